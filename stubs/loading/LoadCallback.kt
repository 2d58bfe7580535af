// Plain stand-in for emoji2's metadata load callback: onLoaded when the emoji font is ready, onFailed otherwise.
package loading

interface LoadCallback {
    fun onLoaded()
    fun onFailed(t: Throwable?)
}
