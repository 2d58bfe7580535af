// Stand-in for Firebase Remote Config's settings task (firebase-config; a service stand-in), a merged
// Callable picked by kind; kind 4 applies the settings to the remote config.
package tasks

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.Callable

class SettingsTask(
    private val kind: Int,
    private val remoteConfig: FirebaseRemoteConfig,
    private val settings: FirebaseRemoteConfigSettings
) : Callable<Void?> {
    override fun call(): Void? {
        remoteConfig.settings = settings
        return null
    }
}
