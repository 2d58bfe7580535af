// Stand-in for a merged menu model type (the tree names no member of it).
package menu

interface MenuModel
