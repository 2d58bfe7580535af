/*
 * Walks one directory bottom-up. On the first call it lists the children, then returns each child
 * in turn, then the directory itself, then null. If listing fails, the listingFailed flag stops
 * any retry, so only the root is returned.
 */
package app.io.files

import java.io.File

class BottomUpFileIterator(
    val walker: FileTreeWalkIterator,
    file: File,
) : FileTreeWalkNode(file) {

    var rootVisited: Boolean = false
    var childFiles: Array<File>? = null
    var childIndex: Int = 0
    /**
     * Set only when listFiles() returned null, so a failed listing is never attempted again.
     */
    var listingFailed: Boolean = false

    override fun nextFile(): File? {
        val snapshot = file
        
        if (listingFailed.not() && childFiles == null) {
            // fails fast when the walk has no sequence
            (walker.walk as FlexibleSequence)
            childFiles = snapshot.listFiles()
            if (childFiles == null) {
                (walker.walk as FlexibleSequence)
                listingFailed = true
            }
        }
        // An empty or failed listing skips straight to returning the root.
        if (childFiles != null && childIndex < childFiles!!.size) {
            return childFiles!![childIndex++]
        }
        if (rootVisited.not()) {
            rootVisited = true
            return snapshot
        }
        (walker.walk as FlexibleSequence)
        return null
    }
}
