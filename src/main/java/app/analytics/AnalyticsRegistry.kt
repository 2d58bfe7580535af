/*
 * Holds one list, loggers, whose contents depend on the constructor kind, and every method reads
 * that same list under its own assumption about the element type. Kind 5 puts in one
 * AnalyticsListener, kind 3 puts in two Base64 strings, and every other kind leaves the list
 * empty. The logging methods run once per element: each builds a Bundle for Firebase Analytics or
 * queues an exception report on Crashlytics. isTrustedResource hashes a raw resource and looks the
 * Base64 digest up in the same list, and the RegistrationSource overrides expose the list or read
 * its first entry as a RegistrationEntry. The no-argument constructor leaves loggers unassigned,
 * so reading it before assignment throws UninitializedPropertyAccessException.
 */
package app.analytics

import dispatch.DispatchTask

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.Base64
import android.util.TypedValue

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore

import entries.RegistrationEntry
import fetching.DirectFetcher
import fetching.Fetcher
import fetching.ListFetcher

import logging.Logger3
import registry.RegistrationSource
import tracking.AnalyticsListener

import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class AnalyticsRegistry : RegistrationSource {
    /**
     * The element type depends on the constructor kind, and each method casts elements to the type
     * it needs.
     */
    lateinit var loggers: ArrayList<Any?>

    constructor()

    /**
     * kind chooses the starting contents, and any value other than 3 or 5 gives an empty list.
     */
    constructor(kind: Int) {
        when (kind) {
            1 -> loggers = ArrayList()
            // Each entry is stored exactly as isTrustedResource builds its string, including the
            // trailing newline that Base64.DEFAULT appends, because the lookup is exact string
            // equality.
            3 -> loggers = arrayListOf(
                "3QSxq7CXLIfwUX67dpZgnklL06nChzd1YXZ8W2/T6Ng=\n",
                "6WfhXbkiLbygjOh16tcQxFKNghNg3bre1v5ac88bMU4=\n"
            )
            // A single AnalyticsListener, so each logEvent or recordException call reaches
            // Firebase exactly once.
            5 -> {
                val list = ArrayList<Any?>()
                loggers = list
                Logger3.log("firbase event logger was registered")

                list.add(AnalyticsListener())
            }
            else -> loggers = ArrayList()
        }
    }

    /**
     * Synchronized on this instance. If type already is a superType, the result is just
     * [superType]. Otherwise each entry is read as a TypeMapping, and its target is kept when
     * source accepts type and superType accepts target, without duplicates and in list order.
     * Example: with an entry mapping Object to String, type Integer and superType CharSequence
     * yield [String].
     */
    @Synchronized
    fun findSubtypes(type: Class<*>, superType: Class<*>): ArrayList<Class<*>> {
        val subtypes = ArrayList<Class<*>>()
        if (superType.isAssignableFrom(type)) {
            subtypes.add(superType)
            return subtypes
        }
        for (subtype in this.loggers) {
            subtype as TypeMapping
            if (subtype.source.isAssignableFrom(type) && superType.isAssignableFrom(subtype.target) && !subtypes.contains(subtype.target)) {
                subtypes.add(subtype.target)
            }
        }
        return subtypes
    }

    /**
     * The loop variable is only cast and never used, so the list size decides how many times the
     * same event is sent. value goes under the single key "value" and may be null.
     */
    fun logEvent(context: Context?, event: String, value: String?) {
        for (i in loggers) {
            i as AnalyticsListener
            val params = HashMap<String, String?>()
            params["value"] = value
            val analytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            for (key in params.keys) {
                bundle.putString(key, params[key])
            }
            analytics.a.zzh(event, bundle)
        }
    }

    fun logEvent(context: Context?, event: String, params: Map<String, String>) {
        // As above, with each map entry as its own event parameter.
        for (i in loggers) {
            i as AnalyticsListener
            val bundle = Bundle()
            for ((key, value) in params) {
                bundle.putString(key, value)
            }
            FirebaseAnalytics.getInstance(context).a.zzh(event, bundle)
        }
    }

    /**
     * Queues one DispatchTask carrying e per list element, and e may be null. Throws
     * NullPointerException when the default FirebaseApp has no Crashlytics component.
     */
    fun recordException(context: Context, e: Exception?) {
        for (i in loggers) {
            i as AnalyticsListener
            val crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            val customKeys: Map<*, *> = Collections.EMPTY_MAP
            val core: CrashlyticsCore = crashlytics.a
            core.o.a.a(DispatchTask(core, e))
        }
    }

    /**
     * Streams the raw resource through SHA-256 in 4096-byte chunks, Base64-encodes the digest and
     * returns whether loggers holds that exact string. Returns false after printing the stack
     * trace if reading fails or SHA-256 is unavailable.
     */
    fun isTrustedResource(resources: Resources): Boolean {
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            val data = ByteArray(4096)
            val inputStream = resources.openRawResource(2131951622, TypedValue())
            while (true) {
                val len = inputStream.read(data)
                // read returns -1 at end of stream. Passing len to update keeps leftover bytes
                // from an earlier, longer chunk out of the hash.
                if (len == -1) {
                    break
                }
                digest.update(data, 0, len)
            }
            inputStream.close()
            val checksum: String = Base64.encodeToString(digest.digest(), Base64.DEFAULT)
            return this.loggers.contains(checksum)
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } catch (e2: NoSuchAlgorithmException) {
            e2.printStackTrace()
            return false
        }
    }

    /**
     * Reads the first entry as a RegistrationEntry, so an empty list throws
     * IndexOutOfBoundsException. An enabled first entry selects DirectFetcher; otherwise
     * ListFetcher gets the whole list.
     */
    override fun getFetcher(): Fetcher = when {
        ((loggers[0] as RegistrationEntry).isEnabled()) -> DirectFetcher(1, loggers)
        else -> ListFetcher(loggers)
    }

    override fun getRegistrations() = loggers

    /**
     * True only when the list has exactly one entry and that entry is enabled. The size check runs
     * first, so an empty list returns false without indexing.
     */
    override fun isSingleEnabled() = loggers.size == 1 && ((loggers[0] as RegistrationEntry).isEnabled())

    companion object {
        // Static slot exposed to Java as a plain field; it starts null and this class never
        // assigns it.
        @JvmField
        var instance: AnalyticsRegistry? = null

    }
}
