/*
 * Walks one directory top-down. The first call returns the directory itself, the second lists its
 * children, and later calls hand them out in order. It returns null once they run out, or at once
 * when listing fails or finds nothing.
 */
package app.io.files

import java.io.File

class TopDownFileIterator(
    val walker: FileTreeWalkIterator,
    file: File,
) : FileTreeWalkNode(file) {

    var rootVisited: Boolean = false
    var childFiles: Array<File>? = null
    var childIndex: Int = 0

    override fun nextFile(): File? {
        val snapshot = file
        if (rootVisited.not()) {
            // fails fast when the walk has no sequence
            (walker.walk as FlexibleSequence)
            rootVisited = true
            return snapshot
        } else if (childFiles != null && childIndex >= childFiles!!.size) {
            (walker.walk as FlexibleSequence)
            return null
        } else if (childFiles == null) {
            childFiles = snapshot.listFiles()
            if (childFiles == null) {
                (walker.walk as FlexibleSequence)
            }
            // Null covers a failed listing and isEmpty covers an empty one; both end the walk
            // without indexing.
            if (childFiles == null || childFiles!!.isEmpty()) {
                (walker.walk as FlexibleSequence)
                return null
            }
        }
        return childFiles!![childIndex++]
    }
}
