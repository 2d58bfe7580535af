// Hands on to the served RxJava 2: reactive.functions.ValueConsumer is io.reactivex.functions.Consumer.
package reactive.functions

typealias ValueConsumer = io.reactivex.functions.Consumer<Any?>
