// Hands on to the served Retrofit: the Converter interface under its obfuscated name, whose
// obfuscated convert method is c.
package retrofit2

interface j<F, T> : Converter<F, T> {
    fun c(value: F): T

    override fun convert(value: F): T = c(value)
}
