// Hands on to the served library RxJava 2: a disposable container (CompositeDisposable) under its
// obfuscated name (a = add).
package io.reactivex.internal.util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class b_2 {
    private val disposables = CompositeDisposable()

    fun a(disposable: Disposable) = disposables.add(disposable)
}
