package crashlytics.analytics

import io.reactivex.functions.Consumer

/**
 * The error consumer of the My Music Room writes: hands the Throwable to its function (the kind is
 * the merged lambda's number and picks nothing here).
 */
class InputCallbackHost(val target: Any?, val kind: Int) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        (target as (Any?) -> Any?).invoke(t)
    }
}
