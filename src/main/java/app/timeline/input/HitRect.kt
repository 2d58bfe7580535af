package app.timeline.input

/** A touch area of the trim timeline and the grip part it belongs to. */
class HitRect {
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0
    var part = 0
}
