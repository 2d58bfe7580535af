/*
 * Creates threads that all share one given name and the given daemon flag.
 */
package thread

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    @JvmField val name: String,
    @JvmField val daemon: Boolean
) :
    ThreadFactory {

    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable, name).apply {
            isDaemon = daemon
        }
    }
}
