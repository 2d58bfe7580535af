// Hands on to the served library: androidx.fragment.app.b_2 is Fragment under its obfuscated name.
package androidx.fragment.app

open class b_2 : Fragment()
