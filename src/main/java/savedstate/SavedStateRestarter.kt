/*
 * Tracks saved-state restoration for an owner and attaches to the owner's lifecycle once, during
 * initialization, by running attachAction and then registering an observer.
 */
package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.compat.Dispatcher
import app.thunk.DispatchThunk
import stateregistry.SavedStateRegistryOwner
import java.util.LinkedHashMap

class SavedStateRestarter(val owner: SavedStateRegistryOwner, val attachAction: DispatchThunk) {

    var restoredState: Bundle? = null

    var restored = false

    val components = Dispatcher(4)

    /**
     * LinkedHashMap keeps providers in insertion order.
     */
    val providers = LinkedHashMap<String, Any>()

    var restoreRequested = true

    var attached = false

    fun attach() {
        // attach is allowed only while the owner's lifecycle is INITIALIZED and only once;
        // attached is set last, so an attachAction that throws leaves it false.
        if (owner.k().d != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        if (attached) {
            throw java.lang.IllegalStateException("SavedStateRegistry was already attached.")
        }

        attachAction.invoke()

        owner.k().a(SavedStateRestarterObserver(this, 0))
        attached = true
    }

}
