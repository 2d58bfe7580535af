// Stand-in for a merged view-state callback that is told a view's measured bounds.
package state

interface StateCallback {
    fun onMeasured(left: Int, top: Int, right: Int, bottom: Int)
}
