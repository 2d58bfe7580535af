// Stand-in for a merged disk-cache callback; a is the one member the merged class q_2 answers.
package diskcache

interface DiskCallback {
    fun a()
}
