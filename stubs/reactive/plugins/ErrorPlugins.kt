// Hands on to the served RxJava 2: reactive.plugins.ErrorPlugins is io.reactivex.plugins.RxJavaPlugins (onError).
package reactive.plugins

typealias ErrorPlugins = io.reactivex.plugins.RxJavaPlugins
