// Plain stand-in: WorkManager's holder of its Processor (DispatchTask kind 2 starts work on it).
package common

class ProcessorHolder(val processor: Any)
