// Stand-in for the library owner behind DispatchThunk kind 0 (an owner whose queue takes a
// background task bound to it); the library is not named by the call. Only the called members.
package app.thunk

interface TaskOwner {
    fun queue(): TaskQueue
}

fun interface TaskQueue {
    fun enqueue(task: Runnable)
}

class BackgroundTask(private val owner: TaskOwner) : Runnable {
    override fun run() {}
}
