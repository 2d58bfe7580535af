// Hands on to the served Glide: manager.LifecycleCallback is com.bumptech.glide.manager.LifecycleListener.
package manager

typealias LifecycleCallback = com.bumptech.glide.manager.LifecycleListener
