/*
 * Configures the shared FirebaseRemoteConfig instance each time this class is constructed, setting
 * a minimum fetch interval and in-app defaults read from an XML resource. It does not start a
 * fetch or an activation.
 */
package com.dorvinia.app.fennovel.common.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.dorvinia.app.fennovel.R
import timber.log.Timber

class FBRemoteConfig : RemoteConfig {

    var remoteConfig:FirebaseRemoteConfig

    init {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        Timber.d("FirebaseRemoteConfig init")

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            // Default minimumFetchInterval: 43200 seconds(12 hours)
            .setMinimumFetchIntervalInSeconds(43200)
            .build()
        // Both setters are asynchronous and their tasks are not awaited, so these settings may not
        // apply yet just after construction.
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

}
