// Plain stand-in for the fragment library's animation effect (internal to the served fragment library): operation =
// the fragment operation it animates, whose controller completes it.
package transition

class TransitionEffect(val operation: Operation) {
    class Operation(val controller: Any)
}
