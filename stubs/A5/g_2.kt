// Stand-in for RxJava 2's FlowableOnSubscribe under its obfuscated name (a = subscribe), over the A5.f_2 emitter.
package A5

interface g_2 {
    fun a(emitter: f_2)
}
