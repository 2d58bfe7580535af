// Stand-in for a merged class loader helper under an obfuscated core name: getTargetClass loads the class it is for.
package androidx.core.view

interface t_2 {
    fun getTargetClass(): Class<*>
}
