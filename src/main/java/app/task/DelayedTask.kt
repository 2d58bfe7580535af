package app.task

/** Runs [action] on its own thread after [delayMs] ms (the editors' frame capture before Save). */
class DelayedTask(private val action: () -> Any?, private val delayMs: Long) : Thread() {
    override fun run() {
        if (delayMs > 0) sleep(delayMs)
        action()
    }
}
