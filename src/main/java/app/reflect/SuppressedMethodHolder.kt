/*
 * Looks up Throwable's public addSuppressed(Throwable) method by reflection once, when the object
 * is first accessed, and exposes it as a static field. The field is null when no public method of
 * that name takes exactly one Throwable parameter.
 */
package app.reflect

import java.lang.reflect.Method

object SuppressedMethodHolder {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods

        var addMethod: Method? = null

        for (method in methods) {
            if (method.name == "addSuppressed") {
                val clazz = method.parameterTypes.singleOrNull()
                if (clazz == Throwable::class.java) {
                    addMethod = method
                    break
                }
            }
        }

        addSuppressedMethod = addMethod

        // Looks up getSuppressed without keeping the result
        for (method in methods) {
            if (method.name == "getSuppressed") {
                break
            }
        }
    }
}
