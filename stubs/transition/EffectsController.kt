// Plain stand-in for the fragment library's SpecialEffectsController (internal to the served fragment library):
// keeps the running effects; completeEffect ends one.
package transition

class EffectsController {
    val running = LinkedHashSet<TransitionEffect>()

    fun completeEffect(effect: TransitionEffect) {
        running.remove(effect)
    }
}
