/*
 * Holds up to maxPoolSize reusable objects in an array used as a stack. release pushes into slot
 * size and acquire pops slot size - 1, so the last object released is the first handed out.
 */
package pool

open class ObjectPool(maxPoolSize: Int) {

    constructor(): this(256)

    val items: Array<Any?>
    var size: Int = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxPoolSize)
    }

    open fun acquire(): Any? {
        return if (size > 0) {
            val lastIndex = size - 1
            val lastItem = items[lastIndex]
            items[lastIndex] = null
            size--
            lastItem
        } else null
    }

    open fun release(item: Any) {
        if (size < items.size) {
            items[size] = item
            size++
        }
    }

    open fun releaseChecked(instance: Any):Boolean {
        // only the occupied slots are searched
        val isFreed = (0 until size).any { items[it] === instance }
        // Releasing an object that is already pooled throws IllegalStateException; when the pool
        // is full, false is returned and the object is dropped.
        check(!isFreed) {
            "Already in the pool!"
        }
        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else {
            false
        }
    }
}
