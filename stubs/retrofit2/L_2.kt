// Hands on to the served Retrofit: L_2 is retrofit2.Response under its obfuscated name.
package retrofit2

typealias L_2 = Response<*>
