// Plain stand-ins for a merged media-playback library's session types (not served): a controller that stops, a
// listener whose owner runs tasks on its worker, and a session with a pending task.
package playback

import player.TaskState
import java.util.concurrent.Executor

interface PlaybackController {
    fun stop()
}

class PlaybackOwner(val worker: Executor)

class PlaybackListener(val owner: PlaybackOwner)

class PlaybackTask(val owner: PlaybackOwner, val kind: Int) : Runnable {
    override fun run() {}
}

class PendingPlaybackTask(val state: TaskState) {
    fun cancel() {
        state.cancelled = true
    }
}

class PlaybackSession {
    var pendingTask: PendingPlaybackTask? = null
    var callback: Any? = null
}
