// Stand-in for a fragment library list holder under its obfuscated name (o = its entries), which DispatchRunnable
// kind 25 walks.
package androidx.fragment.app

class e_2 {
    @JvmField val o = ArrayList<Any?>()
}
