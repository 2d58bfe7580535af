// Stand-in for Glide's manager Lifecycle under its obfuscated member names: f = addListener, e = removeListener.
package manager

interface LifecycleSource {
    fun f(listener: LifecycleCallback)
    fun e(listener: LifecycleCallback)
}
