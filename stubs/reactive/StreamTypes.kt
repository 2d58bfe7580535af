// Hands on to the served RxJava 2: reactive.StreamObserver is io.reactivex.Observer and reactive.StreamSource is
// io.reactivex.ObservableSource.
package reactive

typealias StreamObserver = io.reactivex.Observer<Any>
typealias StreamSource = io.reactivex.ObservableSource<Any>
