// Hands on to the served library RxJava 2: SingleObserveOn under its obfuscated name (the source's
// result delivered on the scheduler; the last argument is the merged class's kind, 0).
package io.reactivex.internal.operators.single

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource

class c_2<T>(private val source: SingleSource<T>, private val scheduler: Scheduler, kind: Int) : A5.s_2<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        Single.wrap(source).observeOn(scheduler).subscribe(observer)
    }
}
