package common

import android.app.Application
import com.bumptech.glide.Glide
import com.dorvinia.app.fennovel.common.utility.FennoVelRequestBuilder
import com.dorvinia.app.fennovel.common.utility.FennoVelRequestManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlideRequestManagerTest {
    /** Home and the video editor cast Glide.with(...) to the app's request manager; its builders are the app's too. */
    @Test
    fun glideHandsOutTheAppsRequestManager() {
        val manager = Glide.with(RuntimeEnvironment.getApplication())
        assertTrue(manager is FennoVelRequestManager)
        assertTrue(manager.asBitmap() is FennoVelRequestBuilder)
    }
}
