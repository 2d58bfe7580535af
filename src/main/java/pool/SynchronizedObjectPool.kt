package pool

/**
 * acquire, release and releaseChecked share one lock, so the duplicate check and push happen together.
 */
class SynchronizedObjectPool(maxPoolSize: Int):ObjectPool(maxPoolSize) {
    val lock = Any()

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(item: Any) {
        synchronized(lock) {
            super.release(item)
        }
    }

    override fun releaseChecked(instance: Any): Boolean {
        synchronized(lock) {
            return super.releaseChecked(instance)
        }
    }
}
