// Stand-in for the library entry type of a RegistrationSource (see registry.RegistrationSource).
package entries

interface RegistrationEntry {
    fun isEnabled(): Boolean
}
