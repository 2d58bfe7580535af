// Hands on to the served WorkManager: h_2 is androidx.work.impl.StartStopToken under its obfuscated name.
package androidx.work.impl

typealias h_2 = StartStopToken
