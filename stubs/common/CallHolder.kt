// Plain stand-in: the holder of the Retrofit call whose callback DispatchTask kinds 5 and up deliver.
package common

class CallHolder(val call: Any)
