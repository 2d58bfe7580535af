// Plain stand-in for a merged media-playback library's task state (not served).
package player

class TaskState {
    var finished = false
    var cancelled = false
}
