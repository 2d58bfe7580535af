/*
 * Holds a fixed version value and compares, equals and hashes by its packed int, so every instance
 * equals DEFAULT.
 */
package music.version

/**
 * Version 2.1.10, packed as major, minor and patch bytes.
 */
class Version : Comparable<Version> {

    @JvmField
    val value: Int = 0x02010A

    override fun compareTo(other: Version): Int {
        // Every instance holds the same value, so this always returns 0.
        return value - other.value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        val v = other as? Version ?: return false
        return value == v.value
    }

    override fun hashCode(): Int {
        return value
    }

    override fun toString(): String {
        return "2.1.10"
    }

    companion object {
        @JvmField
        val DEFAULT = Version()
    }
}
