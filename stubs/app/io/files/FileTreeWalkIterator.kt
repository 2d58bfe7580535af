// Hands on to the served Kotlin stdlib (kotlin.io FileTreeWalk): the file-walk iterator of a
// FlexibleSequence of kind 0/2 (source = start directory, parameter = FileWalkDirection).
package app.io.files

import java.io.File

class FileTreeWalkIterator(@JvmField val walk: FlexibleSequence) :
    Iterator<File> by (walk.source as File).walk(walk.parameter as FileWalkDirection).iterator() {
    constructor(walk: FlexibleSequence, marker: Byte) : this(walk)
}
