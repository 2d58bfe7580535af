// Hands on to the served RxJava 2: A5.f_2 is io.reactivex.FlowableEmitter under its obfuscated name.
package A5

typealias f_2 = io.reactivex.FlowableEmitter<Any?>
