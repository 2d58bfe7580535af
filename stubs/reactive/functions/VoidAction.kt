// Hands on to the served RxJava 2: reactive.functions.VoidAction is io.reactivex.functions.Action.
package reactive.functions

typealias VoidAction = io.reactivex.functions.Action
