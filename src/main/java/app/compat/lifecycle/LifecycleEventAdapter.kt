/*
 * Packs several unrelated lifecycle observers into one class; a type code fixed at construction
 * picks what onStateChanged does, and target and delegate hold different objects for each code.
 * Code 0 attaches a presenter's host once its manager has no saved state. Code 1 cancels a
 * runnable on destroy. Code 2 posts a startup task on resume, then forwards every event. Code 3
 * enables state recreation on start. Any other code calls reflective handlers from androidx
 * ClassesInfoCache. Codes 0, 1 and 3 remove the observer after acting once.
 */
package app.compat.lifecycle

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import tasks.dispatch.DispatchRunnable
import emoji.EmojiInitObserver
import emoji.HandlerFactory
import presentation.Presenter
import startup.StartupTask
import app.common.TypedHolder

class LifecycleEventAdapter : LifecycleEventObserver {
    // selects which behaviour onStateChanged runs
    private val type:Int
    private val target:Any?
    private val delegate:Any?

    constructor(presenter: Presenter, host: ViewHost) {
        type = 0
        delegate = presenter
        target = host
    }

    /**
     * This is the only way to build codes 1 and 3; a code outside 0 to 3 falls into the reflective
     * branch, which casts delegate to CallbackInfo.
     */
    constructor(type: Int, target: Any?, delegate: Any?) {
        this.type = type
        this.target = target
        this.delegate = delegate
    }

    constructor(defaultLifecycleObserver: EmojiInitObserver, receiver: LifecycleEventObserver?) {
        type = 2
        target = defaultLifecycleObserver
        delegate = receiver
    }

    constructor(observer: LifecycleObserver){
        type = 4
        target = observer
        // Reuses cached callback info for the observer's class and builds it with createInfo only
        // on a cache miss.
        val reflectiveDelegate = androidx.lifecycle.ClassesInfoCache.sInstance
        val klass: Class<*> = observer.javaClass
        var info = reflectiveDelegate.mCallbackMap[klass] as androidx.lifecycle.ClassesInfoCache.CallbackInfo?
        if (info == null) {
            info = reflectiveDelegate.createInfo(klass, null)
        }
        delegate = info
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(type) {
            0 -> {
                val presenter = delegate as Presenter
                // While state is saved nothing happens and the observer stays registered, so the
                // check runs again on the next event.
                if (!presenter.manager.isStateSaved()) {
                    source.lifecycle.removeObserver(this)
                    val host = target as ViewHost
                    if ((host.layout as FrameLayout).isAttachedToWindow) {
                        presenter.attachHost(host)
                    }
                }
            }
            1 -> {
                if (event == Event.ON_DESTROY) {
                    (target as Handler).removeCallbacks(delegate as DispatchRunnable)
                    source.lifecycle.removeObserver(this)
                }
            }
            2 -> {
                val autoHandler = target as EmojiInitObserver
                when (event) {
                    Event.ON_CREATE -> {}
                    Event.ON_START -> {}
                    Event.ON_RESUME -> {
                        // From API 28 the main-thread handler comes from
                        // HandlerFactory.createAsync; older versions use a plain Handler.
                        val handler = if (Build.VERSION.SDK_INT >= 28) {
                            HandlerFactory.createAsync(Looper.getMainLooper())
                        } else {
                            Handler(Looper.getMainLooper())
                        }
                        handler.postDelayed(StartupTask(1), 500L)
                        // This removes the EmojiInitObserver from its own lifecycle, not this
                        // adapter from the source lifecycle.
                        autoHandler.lifecycle.removeObserver(autoHandler)
                    }
                    Event.ON_PAUSE -> {}
                    Event.ON_STOP -> {}
                    Event.ON_DESTROY -> {}
                    // ON_ANY throws before the event reaches the delegate.
                    Event.ON_ANY -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
                }
                (delegate as LifecycleEventObserver?)
                    ?.onStateChanged(
                        source,
                        event
                    )
            }
            3 -> {
                if (event == Event.ON_START) {
                    (target as Lifecycle).removeObserver(this)
                    (delegate as TypedHolder).enableStateRecreation()
                }
            }
            else -> {
                val info = delegate as androidx.lifecycle.ClassesInfoCache.CallbackInfo
                // Handlers registered for the concrete event run first, then those registered for
                // ON_ANY, both with the real event.
                var method = info.mEventToHandlers[event] as List<androidx.lifecycle.ClassesInfoCache.MethodReference?>?
                androidx.lifecycle.ClassesInfoCache.CallbackInfo.invokeMethodsForEvent(method, source, event, target as LifecycleObserver)
                method = info.mEventToHandlers[Event.ON_ANY] as List<androidx.lifecycle.ClassesInfoCache.MethodReference?>?
                androidx.lifecycle.ClassesInfoCache.CallbackInfo.invokeMethodsForEvent(method, source, event, target as LifecycleObserver)
            }
        }
    }
}
