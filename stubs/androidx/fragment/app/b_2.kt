// Hands on to the served library: androidx.fragment.app.b_2 is Fragment under its obfuscated name.
package androidx.fragment.app

open class b_2 : Fragment() {
    /** P = the fragment's tag. */
    val P: String? get() = tag

    /** v = getViewLifecycleOwner, its lifecycle read as initialize() then lifecycleRegistry. */
    fun v() = ViewOwner(viewLifecycleOwner)

    class ViewOwner(private val owner: androidx.lifecycle.LifecycleOwner) {
        fun initialize() { owner.lifecycle }
        val lifecycleRegistry get() = Registry(owner.lifecycle)
    }

    /** The view lifecycle: d = currentState, a = addObserver. */
    class Registry(private val lifecycle: androidx.lifecycle.Lifecycle) {
        val d: androidx.lifecycle.Lifecycle.State get() = lifecycle.currentState
        fun a(observer: androidx.lifecycle.LifecycleObserver) = lifecycle.addObserver(observer)
    }

    /** f = the saved state of the fragment's view registry, handed to h0 once. */
    @JvmField var f: android.os.Bundle? = null

    /** h0 = the fragment's view lifecycle owner, whose saved-state controller C (performRestore) takes that state. */
    val h0 = ViewStateOwner()

    class ViewStateOwner {
        val savedStateController = Controller()
    }

    class Controller {
        var restored: android.os.Bundle? = null
        fun C(state: android.os.Bundle?) { restored = state }
    }

    /** s = getChildFragmentManager, whose A is its primary navigation fragment. */
    fun s() = ChildManager(childFragmentManager)

    class ChildManager(private val manager: FragmentManager) {
        val A: Fragment? get() = manager.primaryNavigationFragment
    }

    /** M = the parent fragment, Y = the fragment's view. */
    val M: b_2? get() = parentFragment as? b_2
    val Y: android.view.View? get() = view
}
