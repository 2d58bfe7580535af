// Hands on to the served AppCompat: the menu type its menu callbacks pass.
package menu

typealias ActionMenu = androidx.appcompat.view.menu.MenuBuilder
