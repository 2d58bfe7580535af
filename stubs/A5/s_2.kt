// Hands on to the served library RxJava 2: io.reactivex.Single under its obfuscated name A5.s_2
// (a = subscribe).
package A5

import io.reactivex.Single
import io.reactivex.SingleObserver

abstract class s_2<T> : Single<T>() {
    fun a(observer: SingleObserver<in T>) = subscribe(observer)
}
