/*
 * Adapts one wrapped object, target, to five callback interfaces, so a single class can serve as a
 * navigation bar item listener, a component factory, a completion listener and two task
 * continuations. Each callback casts target to the one type it needs, so an instance fits only the
 * callbacks that match the object it wraps. Any other call throws ClassCastException. Item
 * selection builds navigation options and asks the router to navigate. The task continuation hands
 * a task's ConfigContainer result to a FirebaseRemoteConfig's A/B testing and rollouts handlers.
 */
package app.listeners

import android.util.Log
import android.view.MenuItem
import androidx.navigation.ui.R
import app.common.ViewUtils
import callbacks.CallbackTask
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.abt.AbtException
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import handlers.RxErrorHandler
import navcontext.NavigationContext
import navigation.ActivityDestination
import navigation.NavigationOptions
import navigation.NavigationRouter
import navui.DestinationMatcher
import remoteconfig.rollouts.RolloutsStateNotifier
import org.json.JSONException

class ListenerAdapter (val target: Any?) : NavigationBarView.OnItemSelectedListener, ComponentFactory<Any?>, Continuation<Any?, Any?>, OnCompleteListener<Any?>, SuccessContinuation<Any?, Any?> {

    /**
     * Looks up the menu item id only among the nodes of the current destination's parent graph.
     * The current destination and its parent must both be non-null, or the !! operators throw.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val router = (this.target as NavigationRouter)
        val navState = router.state
        val currentDestination = navState.currentDestination()!!
        val parentGraph = currentDestination.parent!!
        val activityDestination = parentGraph.findNode(menuItem.itemId) as? ActivityDestination

        val nav_default_enter_anim: Int
        val nav_default_exit_anim: Int
        val nav_default_pop_enter_anim: Int
        val nav_default_pop_exit_anim: Int
        // Only an ActivityDestination takes the anim resources; any other node, or an id not
        // found, takes the animator resources.
        if (activityDestination != null) {
            nav_default_enter_anim = R.anim.nav_default_enter_anim
            nav_default_exit_anim = R.anim.nav_default_exit_anim
            nav_default_pop_enter_anim = R.anim.nav_default_pop_enter_anim
            nav_default_pop_exit_anim = R.anim.nav_default_pop_exit_anim
        } else {
            nav_default_enter_anim = R.animator.nav_default_enter_anim
            nav_default_exit_anim = R.animator.nav_default_exit_anim
            nav_default_pop_enter_anim = R.animator.nav_default_pop_enter_anim
            nav_default_pop_exit_anim = R.animator.nav_default_pop_exit_anim
        }

        val popUpToId: Int
        val saveState: Boolean
        // 0x30000 is Menu.CATEGORY_SECONDARY
        if ((menuItem.order and 196608) == 0) {
            popUpToId = ViewUtils.lastElement(navState.graph()).node.id
            saveState = true
        } else {
            popUpToId = -1
            saveState = false
        }
        val options = NavigationOptions(true, true, popUpToId, false, saveState, nav_default_enter_anim, nav_default_exit_anim, nav_default_pop_enter_anim, nav_default_pop_exit_anim)
        // If the router cannot reach the id, it throws IllegalArgumentException, which is logged
        // at info level, and the method returns false. A navigation that leaves a destination
        // DestinationMatcher rejects also returns false, so the item is not shown as selected.
        try {
            router.navigate(menuItem.itemId, null, options)
            val destination = navState.currentDestination()
            if (destination != null && DestinationMatcher.matches(menuItem.itemId, destination)) {
                return true
            }
        } catch (ignored: IllegalArgumentException) {
            val logIgnore = "NavigationUI"
            val logMessage = "Ignoring onNavDestinationSelected for MenuItem ${RxErrorHandler.displayName(NavigationContext(router.context, 1), menuItem.itemId)} as it cannot be found from the current destination ${navState.currentDestination()}"
            Log.i(logIgnore, logMessage, ignored)
        }
        return false
    }

    /**
     * Ignores the container and returns target unchanged.
     */
    override fun create(container: ComponentContainer): Any? {
        return target
    }

    /**
     * Ignores result and passes target, cast to ConfigFetchHandler.FetchResponse, to Tasks.e.
     */
    override fun then(result: Any?): Task<Any?> {
        return Tasks.e(target as ConfigFetchHandler.FetchResponse)
    }

    override fun onComplete(task: Task<Any?>) {
        if (task != null) {
            val callbackTask = target as CallbackTask
            callbackTask.onComplete(task)
        }
    }

    /**
     * Does all the work below only when task.n() is true, and returns false otherwise. The true
     * result stands even when the configs are null or the later steps fail, because those failures
     * are logged and not thrown.
     */
    override fun then(task: Task<Any?>): Any? {
        val remoteConfig = target as FirebaseRemoteConfig
        return if (task.n()) {
            val container = remoteConfig.d
            synchronized(container) {
                container.c = Tasks.e(null)
            }
            val container2 = container.b
            synchronized(container2) {
                container2.a.deleteFile(container2.b)
            }
            // A null result skips both the A/B testing and the rollouts updates.
            val activatedConfigs = task.k() as ConfigContainer?
            if (activatedConfigs == null) {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            } else {
                val conf = activatedConfigs.d
                val firebaseABTesting = remoteConfig.b
                if (firebaseABTesting != null) {
                    try {
                        firebaseABTesting.c(FirebaseRemoteConfig.c(conf))
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                    } catch (e: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                    }
                }
                val rolloutsHandler = remoteConfig.l
                try {
                    // The rollouts state is computed once, and one RolloutsStateNotifier per
                    // subscriber is handed to rolloutsHandler.c. If computing the state throws, no
                    // subscriber is notified.
                    val rolloutsState = rolloutsHandler.b.a(activatedConfigs)
                    val iterator = rolloutsHandler.d.iterator()
                    while (iterator.hasNext()) {
                        val rolloutsStateSubscriber = iterator.next()
                        val executor = rolloutsHandler.c
                        executor.execute(RolloutsStateNotifier(rolloutsStateSubscriber, rolloutsState, 1))
                    }
                } catch (e: FirebaseRemoteConfigException) {
                    Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e)
                }
            }
            true
        } else {
            false
        }
    }
}
