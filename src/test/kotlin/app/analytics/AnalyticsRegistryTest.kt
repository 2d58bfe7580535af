/*
 * Checks AnalyticsRegistry under Robolectric with a plain Application. The resource integrity
 * check must fail on the test's resources. logEvent must pass its name and parameters to
 * FirebaseAnalytics for registry kind 5, and must add nothing for kind 1.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsRegistryTest {
    /**
     * A getter, so each use reads the current test's Application rather than one captured when the
     * test object was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun integrityCheckFailsOnThePlaceholderResource() {
        assertFalse(AnalyticsRegistry(3).isTrustedResource(context.resources))
    }

    @Test
    fun eventParametersReachAnalyticsOncePerListener() {
        val events = FirebaseAnalytics.getInstance(context).a.events
        // Counts the events already recorded, since earlier tests in the same process may have
        // logged some.
        val before = events.size

        AnalyticsRegistry(5).logEvent(context, "bs1_main_mode_on_save", mapOf("mode" to "photo", "tempo" to "fast"))
        AnalyticsRegistry(1).logEvent(context, "bs1_not_sent", mapOf("mode" to "video"))

        // Exactly one of the two calls may add an event: the kind 5 call reaches analytics and the
        // kind 1 call adds nothing.
        assertEquals(before + 1, events.size)
        assertEquals("bs1_main_mode_on_save", events.last().name)
        assertEquals("photo", events.last().params.getString("mode"))
        assertEquals("fast", events.last().params.getString("tempo"))
    }
}
