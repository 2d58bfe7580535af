// Hands on to the served Navigation: navigation.NavigationController, NavigationGraph and NavigationNode are
// NavController, NavGraph and NavDestination.
package navigation

typealias NavigationController = androidx.navigation.NavController
typealias NavigationGraph = androidx.navigation.NavGraph
typealias NavigationNode = androidx.navigation.NavDestination
