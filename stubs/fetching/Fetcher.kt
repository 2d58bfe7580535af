// Stand-in for the library type a RegistrationSource hands out (see registry.RegistrationSource).
package fetching

open class Fetcher(@JvmField val entries: List<*>)
