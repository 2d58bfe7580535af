package app.widget

/**
 * A view part that reacts to taps (TouchListener kind 2): the time of the last tap and whether the
 * current tap follows it within 300 ms.
 */
abstract class TapTracker {
    var lastTapTime: Long = 0L
    var isPressed: Boolean = false

    abstract fun onTap()
}
