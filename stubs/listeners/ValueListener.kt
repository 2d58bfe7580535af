// Stand-in for a merged listener that is attached to a menu model.
package listeners

import menu.MenuModel

interface ValueListener {
    fun onAttach(menu: MenuModel)
}
