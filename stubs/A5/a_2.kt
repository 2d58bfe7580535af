// Hands on to the served library RxJava 2: io.reactivex.Completable under its obfuscated name A5.a_2
// (c = subscribe).
package A5

import io.reactivex.Completable
import io.reactivex.CompletableObserver

abstract class a_2 : Completable() {
    fun c(observer: CompletableObserver) = subscribe(observer)
}
