// Plain stand-ins for Firebase Installations' id-and-token pair and the combiner that builds it (Firebase is not
// rebuilt).
package installations

import com.google.firebase.installations.InstallationTokenResult

interface InstallationCombiner

class InstallationInfo(val id: String, val token: InstallationTokenResult)
