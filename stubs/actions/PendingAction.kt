// Stand-in for a merged library action that DispatchRunnable kind 23 performs (the tree shows no implementation).
package actions

interface PendingAction {
    fun perform()
}
