package pool

/**
 * acquire and releaseChecked share one lock, so the duplicate check and push happen together.
 */
class SynchronizedObjectPool(maxPoolSize: Int):ObjectPool(maxPoolSize) {
    val lock = Any()

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun releaseChecked(instance: Any): Boolean {
        synchronized(lock) {
            return super.releaseChecked(instance)
        }
    }
}
