// Hands on to the served RxJava 2: rxdisposable.Disposable is io.reactivex.disposables.Disposable.
package rxdisposable

typealias Disposable = io.reactivex.disposables.Disposable
