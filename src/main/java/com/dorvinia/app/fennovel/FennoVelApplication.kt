/*
 * Sets up process-wide state when the application starts. It gives a Firebase Remote Config
 * instance to a RemoteConfigHolder, applies fetch settings, loads in-app defaults from the bundled
 * remote_config_defaults XML, and publishes the holder through the ConfigProvider singleton. It
 * then makes sure an AnalyticsRegistry singleton exists, registers an activity lifecycle tracker,
 * and adds a LogTree to Logger3's tree list. Code that reads
 * ConfigProvider.instance!!.configHolder, such as AdManager, needs onCreate to have run first.
 */
package com.dorvinia.app.fennovel

import app.analytics.AnalyticsRegistry
import remoteconfig.RemoteConfigHolder
import analytics.ActivityLifecycleTracker
import logging.Logger3
import logs.LogTree
import provider.ConfigProvider
import tasks.SettingsTask

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.util.Log

import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.concurrent.FirebaseExecutors
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.sessions.j

import java.io.IOException
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class FennoVelApplication : Application() {
    @JvmField
    val launchCounter = AtomicInteger()

    /**
     * The assignment is in the initializer, not onCreate, so the static instance exists as soon as
     * Android constructs the Application object.
     */
    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        // This holder is the object later handed to ConfigProvider, and AdManager reads
        // remoteConfig back from it.
        val remoteConfigHolder = RemoteConfigHolder()
        val firebaseRemoteConfig: FirebaseRemoteConfig =
            (FirebaseApp.c().b(RemoteConfigComponent::class.java) as RemoteConfigComponent).b()

        remoteConfigHolder.remoteConfig = firebaseRemoteConfig

        Logger3.debug("FirebaseRemoteConfig init")

        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        settingsBuilder.a = 43200L
        val remoteConfigSettings = FirebaseRemoteConfigSettings(settingsBuilder)

        // Tasks.call hands the settings work to an executor, so onCreate does not wait for it and
        // goes straight on to loading defaults.
        Tasks.call(firebaseRemoteConfig.c, SettingsTask(4, firebaseRemoteConfig, remoteConfigSettings))

        val context: Context = firebaseRemoteConfig.a

        // Read the key/value entries of the bundled defaults XML
        val hashMap = HashMap<String, String>()
        // Parse errors are logged and swallowed. hashMap keeps the entries read before the error,
        // and those are still pushed as defaults below.
        try {
            val resourceManager: Resources? = context.resources
            if (resourceManager == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {

                val xmlPullParser: XmlPullParser = resourceManager.getXml(R.xml.remote_config_defaults)

                var currentTag: String? = null
                var currentKey: String? = null
                var currentValue: String? = null
                // START_TAG remembers the element name, TEXT stores text under key or value, and
                // the END_TAG of entry commits the pair. For example,
                // <entry><key>a</key><value>1</value></entry> yields hashMap["a"] = "1".
                var eventType = xmlPullParser.eventType

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    when (eventType) {
                        XmlPullParser.START_TAG -> currentTag = xmlPullParser.name
                        XmlPullParser.TEXT -> if (currentTag != null) {
                            when (currentTag) {
                                "key" -> currentKey = xmlPullParser.text
                                "value" -> currentValue = xmlPullParser.text
                                else -> Log.w(
                                    "FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML."
                                )
                            }
                        }
                        // Each end tag clears currentTag, so whitespace text between elements is
                        // not taken as a key or a value.
                        XmlPullParser.END_TAG -> {
                            if (xmlPullParser.name == "entry") {
                                // An entry missing either child is dropped, and a repeated key
                                // overwrites the earlier value in the map.
                                if (currentKey != null && currentValue != null) {
                                    hashMap[currentKey] = currentValue
                                } else {
                                    Log.w(
                                        "FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag."
                                    )
                                }
                                // The reset after each entry stops a key from one entry pairing
                                // with a value from the next.
                                currentKey = null
                                currentValue = null
                            }
                            currentTag = null
                        }
                    }
                    eventType = xmlPullParser.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                e
            )
        } catch (e: IOException) {
            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                e
            )
        }

        try {
            val date = ConfigContainer.h
            val configContainerBuilder = ConfigContainer.Builder(0)
            // JSONObject(hashMap) turns the string map into the JSON content of the defaults
            // container.
            configContainerBuilder.a = JSONObject(hashMap)
            val configContainer = configContainerBuilder.a()
            firebaseRemoteConfig.f.d(configContainer)
                .onSuccessTask(FirebaseExecutors.a(), j(7))
        } catch (e: JSONException) {
            Log.e(
                "FirebaseRemoteConfig",
                "The provided defaults map could not be processed.",
                e
            )
            Tasks.forResult(null)
        }

        // Only the first run creates the provider. If one already exists, it keeps its own holder
        // and the holder built above is not published.
        if (ConfigProvider.instance == null) {
            val configProvider = ConfigProvider(23, false)
            configProvider.configHolder = remoteConfigHolder
            ConfigProvider.instance = configProvider
        }

        // Get the instance of AnalyticsRegistry
        if (AnalyticsRegistry.instance == null) {
            AnalyticsRegistry.instance = AnalyticsRegistry(5)
        }
        val analyticsRegistry = AnalyticsRegistry.instance as AnalyticsRegistry

        // The body runs once per entry in loggers, so an empty collection skips the analytics call
        // entirely.
        for (listener in analyticsRegistry.loggers) {
            val appContext = applicationContext
            FirebaseApp.f(appContext)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)

            firebaseAnalytics.a.zzq(true)
        }

        // Callbacks registered on the Application fire for every activity in the process from here
        // on.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this, 1))

        // Plant the log tree
        val logTree = LogTree()
        if ((logTree as Any) === Logger3.rootTree) {
            throw IllegalArgumentException("Cannot plant Timber into itself.")
        }
        // The add and the rebuild of treeArray share one lock, so the array snapshot stays
        // consistent with the list when trees are planted from several threads.
        val trees = Logger3.trees
        synchronized(trees) {
            trees.add(logTree)
            Logger3.treeArray = trees.toTypedArray()
        }
    }

    companion object {
        /**
         * Set in init, so it is null only until the Application object is constructed.
         */
        @JvmField
        var instance: FennoVelApplication? = null
    }
}
