// Hands on to the served library: androidx.lifecycle.LifecycleOwner under its obfuscated name s_2.
package androidx.lifecycle

interface s_2 : LifecycleOwner
