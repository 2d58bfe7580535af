// Hands on to the served RxJava 2: E5.c_2 is io.reactivex.functions.Consumer under its obfuscated name.
package E5

typealias c_2 = io.reactivex.functions.Consumer<Any?>
