// Stand-in for the navigation library's FragmentNavigator internals that a merged lambda
// (MusicTaskAction's last branch) reads: its pending operations and its view-lifecycle observer
// factory. The served FragmentNavigator keeps both internal/private; nothing in the app builds one.
package navigation

class FragmentPageNavigator(
    val pendingOps: List<Any?>,
    val viewObserverFactory: (Any?) -> Any?
)
