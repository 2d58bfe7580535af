/*
 * Implements one iterator over five kinds of source, selected by mode: 0 for a ReadOnlyList, 1 for
 * a ViewGroup's children, 2 for an array, 3 for a wrapped iterator after skipping leading
 * elements, and any other value for an IndexedCollection. In the indexed modes, position is the
 * next index to read; in mode 3 it counts the elements still to drop. Only mode 1 supports remove,
 * which deletes the last returned child from the ViewGroup.
 */
package app.collections.readonly

import android.view.ViewGroup
import indexed.IndexedCollection
import sequences.IndexedIterable

class ViewOrArrayIterator : MutableIterator<Any?> {

    /**
     * Fixed at construction, and every method switches on it, so source must be of the type the
     * mode casts to.
     */
    val mode: Int
    val source: Any?
    var position: Int = 0

    /**
     * The caller must pair source with mode; ReadOnlyList, for example, passes itself with 0.
     */
    constructor(source: Any?, mode: Int) {
        this.mode = mode
        this.source = source
    }

    /** Array iterator */
    constructor(array: Array<Any?>) {
        this.mode = 2
        this.source = array
    }

    /** Iterator that skips the first [IndexedIterable.index] elements */
    constructor(indexed: IndexedIterable) {
        this.mode = 3
        this.source = indexed.iterable.iterator()
        // For example, an index of 2 over [a,b,c] makes the first next return c.
        this.position = indexed.index  // remaining to drop
    }

    override fun hasNext(): Boolean = when (mode) {
        0 -> position < (source as ReadOnlyList).size       // ReadOnlyList
        1 -> position < (source as ViewGroup).childCount     // ViewGroup children
        2 -> position < (source as Array<*>).size            // Array iterator
        3 -> {                                                 // drop(n)
            // The drop runs lazily in whichever of hasNext or next is called first; once position
            // reaches 0, the loop is skipped.
            while (position > 0 && (source as Iterator<*>).hasNext()) {
                (source as Iterator<*>).next()
                position--
            }
            (source as Iterator<*>).hasNext()
        }
        else -> position < (source as IndexedCollection).size()    // IndexedCollection
    }

    override fun next(): Any? = when (mode) {
        0 -> {                                                 // ReadOnlyList
            // Only mode 0 checks hasNext before reading.
            if (!hasNext()) throw NoSuchElementException()
            (source as ReadOnlyList)[position++]
        }
        1 -> {                                                 // ViewGroup children
            // getChildAt gives null past the end, and that becomes IndexOutOfBoundsException, not
            // NoSuchElementException; position has already advanced by then.
            val view = (source as ViewGroup).getChildAt(position++)
                ?: throw IndexOutOfBoundsException()
            view
        }
        2 -> {                                                 // Array iterator
            try {
                (source as Array<*>)[position++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                // Undoes the increment, so repeated failed reads leave position at the array size.
                position--
                throw NoSuchElementException(e.message)
            }
        }
        3 -> {                                                 // drop(n)
            while (position > 0 && (source as Iterator<*>).hasNext()) {
                (source as Iterator<*>).next()
                position--
            }
            (source as Iterator<*>).next()
        }
        else -> {                                              // IndexedCollection
            (source as IndexedCollection).get(position++)
        }
    }

    override fun remove(): Unit = when (mode) {
        0 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")  // ReadOnlyList
        // Decrementing first removes the child just returned and lets the next child slide into
        // position; after reading child 2, position 3 drops to 2, which now refers to the old
        // child 3.
        1 -> (source as ViewGroup).removeViewAt(--position)     // ViewGroup children
        2 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")  // Array iterator
        3 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")  // drop(n)
        else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")  // IndexedCollection
    }
}
