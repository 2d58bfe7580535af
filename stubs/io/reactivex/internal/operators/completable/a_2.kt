// Hands on to the served library RxJava 2: CompletableObserveOn under its obfuscated name (the
// source's events delivered on the scheduler; the last argument is the merged class's kind, 1).
package io.reactivex.internal.operators.completable

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Scheduler

class a_2(private val source: CompletableSource, private val scheduler: Scheduler, kind: Int) : A5.a_2() {
    override fun subscribeActual(observer: CompletableObserver) {
        Completable.wrap(source).observeOn(scheduler).subscribe(observer)
    }
}
