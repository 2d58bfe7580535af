// stand-in for the directory state of kotlin.io's FileTreeWalk (its internal WalkState), which the
// bottom-up and top-down directory iterators extend.
package app.io.files

import java.io.File

abstract class FileTreeWalkNode(@JvmField val file: File) {
    abstract fun nextFile(): File?
}
