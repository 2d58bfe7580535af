/*
 * Provides a List base whose indexed add, addAll, removeAt and set always throw
 * UnsupportedOperationException. Reads work by index: iteration uses ViewOrArrayIterator in mode
 * 0, which calls back into this list's size and get, while listIterator and subList hand off to
 * ReadOnlyListIterator and ReadOnlySubList. equals and hashCode follow the java.util.List
 * contract, so an instance equals any List holding the same elements in the same order.
 */
package app.collections.readonly

abstract class ReadOnlyList() : RxCollectionHolder(), MutableList<Any?> {

    companion object {}

    /**
     * The Int argument is ignored.
     */
    constructor(i: Int) : this()

    override fun listIterator(): MutableListIterator<Any?> = ReadOnlyListIterator(this, 0)

    override fun listIterator(index: Int): MutableListIterator<Any?> = ReadOnlyListIterator(this, index)

    override fun add(index: Int, element: Any?) {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*>) return false
        // The size check comes first because zip stops at the shorter list; without it, [1,2]
        // would equal [1,2,3].
        return this.size == other.size && this.zip(other).all { (a, b) -> a == b }
    }

    override fun hashCode(): Int {
        var result = 1
        // Uses the java.util.List formula: an empty list gives 1 and [null] gives 31, so equal
        // lists hash equally.
        for (element in this) result = 31 * result + (element?.hashCode() ?: 0)
        return result
    }

    override fun indexOf(element: Any?): Int {
        val iter = iterator()
        var index = 0
        // Returns the first match from the front; == makes a null element match a null argument.
        while (iter.hasNext()) if (iter.next() == element) return index else index++
        return -1
    }

    /**
     * Mode 0 iterators throw on remove, so removing through iteration is rejected as well.
     */
    override fun iterator(): MutableIterator<Any?> = ViewOrArrayIterator(this, 0)

    override fun lastIndexOf(element: Any?): Int {
        // Starting at size and walking back, nextIndex after previous is the index just returned;
        // for [a,b,a], lastIndexOf(a) gives 2.
        val iter = listIterator(this.size)
        while (iter.hasPrevious()) {
            if (iter.previous() == element) return iter.nextIndex()
        }
        return -1
    }

    override fun removeAt(index: Int): Any? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun set(index: Int, element: Any?): Any? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> = ReadOnlySubList(this, fromIndex, toIndex)
}
