package util

object BinarySearchUtils {
    @JvmField
    val EMPTY_INT_ARRAY: IntArray = IntArray(0)
    @JvmField
    val EMPTY_LONG_ARRAY: LongArray = LongArray(0)
    @JvmField
    val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

    // Returns the index of key, or the bitwise complement of its insertion point.
    @JvmStatic
    fun binarySearchInt(size: Int, key: Int, array: IntArray): Int {
        var low = 0
        // Only the first size elements are searched, and they must be sorted ascending. A size of
        // 0 returns -1.
        var high = size - 1
        while (low <= high) {
            // Using ushr keeps the midpoint non-negative even if low + high overflows Int.
            val mid = (low + high) ushr 1
            val midVal = array.get(mid)
            if (midVal < key) {
                low = mid + 1
            } else if (midVal <= key) {
                return mid
            } else {
                high = mid - 1
            }
        }
        // A miss is always negative. For key 5 in [1, 3, 7] this returns inv(2) = -3, and inv
        // again recovers 2.
        return low.inv()
    }

    // Returns the index of value, or the bitwise complement of its insertion point.
    @JvmStatic
    fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
        var low = 0
        var high = size - 1

        while (low <= high) {
            val mid = (low + high) ushr 1

            val midVal = array.get(mid)

            if (midVal < value) {
                low = mid + 1
            } else if (midVal <= value) {
                return mid
            } else {
                high = mid - 1
            }
        }

        return low.inv()
    }
}
