// Stand-in for a merged layout callback that is told a layout change.
package layout

interface LayoutCallback {
    fun onLayoutChanged(changed: Boolean, left: Int, top: Int, right: Int)
}
