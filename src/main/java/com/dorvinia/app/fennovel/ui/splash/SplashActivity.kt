/*
 * Runs the launch screen: it pads the root below the system bars and empties the fragment back
 * stack. If the consent preference is not yet stored, it shows the terms and privacy dialog and
 * stops there. Otherwise it installs bundled music and posts a DispatchRunnable after
 * splashDelayMs when w_2.m returns true, and a granted result for code 1000 takes the same path. A
 * denied result stores whether the system may still ask again and shows a two-button dialog.
 * onCancel builds the exit prompt, and checkIntegrity can end the process wherever it is called.
 */
package com.dorvinia.app.fennovel.ui.splash

import app.analytics.AnalyticsRegistry
import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import util.AudioUtil
import com.google.common.reflect.w_2
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.common.utility.AssetIOManager
import com.dorvinia.app.fennovel.common.utility.FennoVelCommonMsgDialog
import app.common.ViewUtils
import app.databinding.ResourceBinding
import logging.Logger3
import app.splash.SplashClickListener
import app.splash.SplashClickListener2
import app.splash.StartupViewModel
import app.tasks.DispatchRunnable
import app.fennovel.template.BaseActivity
import app.fennovel.template.BaseViewModel
import app.fennovel.template.TemplateConfig
import java.util.HashMap
import java.util.regex.Pattern

class SplashActivity : BaseActivity(StartupViewModel::class.java), DialogInterface.OnCancelListener {

    override fun getLayoutResId(): Int = R.layout.fennovel_activity_startup

    @JvmField val splashDelayMs = 700L
    /**
     * onRequestPermissionsResult handles only this code; VideoGalleryActivity checks the same
     * literal 1000.
     */
    private val permissionRequestCode = 1000

    /**
     * A null view model returns before binding, while a non-null one of another type makes the
     * cast throw ClassCastException.
     */
    override fun bindViewModel(viewModel: BaseViewModel?) {
        (binding as ResourceBinding).item = viewModel as StartupViewModel? ?: return
    }

    /**
     * Builds a registry with argument 3 and asks it about this activity's resources. On a negative
     * answer it logs WATERMARK_MANIPULATED with the activity's class name under "found", finishes
     * the activity and kills the current process.
     */
    private fun checkIntegrity() {
        val registry = AnalyticsRegistry(3)
        if (!registry.isTrustedResource(resources)) {
            FennoVelEvent.WATERMARK_MANIPULATED.logEvent(HashMap<String, String>().apply {
                put("found", localClassName)
            })
            finish()
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

    /**
     * The Agree button uses SplashClickListener tag 3, and each term label is paired with its URL
     * in the dialog view model's extras, keyed by a Pattern.
     */
    private fun showTermsDialog() {
        val dialog = a_2.u(
            this, R.string.terms_of_service_and_privacy_policy, R.string.terms_of_service_and_privacy_policy_summary)
        dialog.setPrimaryButton(R.string.agree, SplashClickListener(this, 3), true)
        dialog.setTextAlign(FennoVelCommonMsgDialog.TextAlign.Center)

        // The localized label is compiled as a regular expression, so regex metacharacters in a
        // translation change what it matches. If the view model or its extras is null, the put is
        // skipped.
        resources.getString(R.string.term_of_service).let {
            val link = ViewUtils.termsOfServiceUrl(this)
            dialog.viewModel?.extras?.put(Pattern.compile(it), link)
        }
        resources.getString(R.string.privacy_policy).let {
            val link = ViewUtils.privacyPolicyUrl(this)
            dialog.viewModel?.extras?.put(Pattern.compile(it), link)
        }
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pads only the top by the system-bar inset and returns the insets unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.setPadding(0, top, 0, 0)
            insets
        }
        dismissOverlay()

        // FragmentManager에 남아 있는 프래그먼트가 있을 경우 모두 제거
        supportFragmentManager.run {
            // Each popBackStackImmediate call pops one entry synchronously, so the loop runs until
            // the count reaches zero.
            while (backStackEntryCount != 0) {
                popBackStackImmediate()
            }
        }

        // Without the stored consent flag (default false), the terms dialog is shown and the rest
        // of onCreate, checkIntegrity included, is skipped.
        if (!AudioUtil.getPrefs(this).getBoolean(TemplateConfig.prefPrivacyPolicyCheck, false)) {
            showTermsDialog()
            return
        }
        // Only a true result installs the music and schedules DispatchRunnable tag 8 on this
        // thread's looper. On false, the same two steps are left to a granted result in
        // onRequestPermissionsResult.
        w_2.m(w_2(this), false, 1).also {
            if (it) {
                AssetIOManager(this).installFennoVelMusic()
                android.os.Handler().postDelayed(
                    DispatchRunnable(this, 8), splashDelayMs
                )
            }
        }
        // Runs synchronously after the post, so a failed check kills the process before the 700 ms
        // delay elapses.
        checkIntegrity()
    }

    /**
     * Pops the top fragment entry, logging rather than rethrowing any failure, then shows the exit
     * prompt with No as tag 0 and Yes as tag 1.
     */
    override fun onCancel(dialog: DialogInterface?) {
        try {
            supportFragmentManager.popBackStackImmediate()
        } catch (e: Exception) {
            Logger3.logError(e.message)
        }
        Logger3.logInfo("showCloseAppPopup")
        val dialog = a_2.u(this, "NoTitle", R.string.do_you_want_to_exit_dorvinia_beat_sync)
        dialog.setPrimaryButton(
            R.string.no, SplashClickListener(
                this, 0
            ),
            false
        )
        dialog.setSecondaryButton(
            R.string.yes, SplashClickListener(
                this, 1
            ),
            true
        )
        // The prompt is marked non-cancelable and its footer is hidden, leaving only the two
        // buttons.
        dialog.viewModel?.cancelable = false
        dialog.viewModel?.footerVisibility?.set(View.GONE)
        dialog.setTextAlign(FennoVelCommonMsgDialog.TextAlign.Center)
        dialog.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            // If request is cancelled, the result arrays are empty.
            if ((grantResults.isEmpty()) || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                // On API 33 and later the flag is true unless the rationale would be shown for
                // both video and images. For example, video true and images false gives !(true &&
                // false) = true. Earlier versions look only at WRITE_EXTERNAL_STORAGE, and the
                // platform returns false for the rationale after a permanent denial.
                val neverShowAgain = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    !(shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO) &&
                            shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES))
                } else {
                    !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                // VideoGalleryActivity reads this preference and passes it into w_2.m.
                AudioUtil.getPrefs(this).edit().putBoolean(
                    TemplateConfig.prefNeverShowPermission,
                    neverShowAgain
                ).apply()
                val dialog = a_2.u(
                    this,
                    R.string.permission_required,
                    R.string.common_need_permission_storage
                )
                // Exit uses tag 2, and the dialog is marked non-cancelable below.
                dialog.setPrimaryButton(R.string.exit, SplashClickListener(
                    this, 2
                ), false)
                // The app settings button receives the inverse of the flag, true while the system
                // may still ask again.
                dialog.setSecondaryButton(R.string.app_settings, SplashClickListener2(
                    this, !neverShowAgain
                ), true)
                dialog.setTextAlign(FennoVelCommonMsgDialog.TextAlign.Center)
                dialog.viewModel?.cancelable = false
                dialog.show()
            } else {
                // Same launch steps as onCreate's true branch, reached only when the first result
                // is PERMISSION_GRANTED.
                AssetIOManager(this).installFennoVelMusic()
                android.os.Handler().postDelayed(
                    DispatchRunnable(this, 8), splashDelayMs
                )
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onRestart() {
        super.onRestart()
    }

    /** "No" on the exit prompt: the terms dialog comes back. */
    fun onDialogConfirmed() {
        showTermsDialog()
    }

    /** After the consent is stored, the launch goes on with the step that follows it in onCreate. */
    fun continueLaunch() {
        // Only checkIntegrity runs here; the music install and delayed dispatch from onCreate are
        // not repeated.
        checkIntegrity()
    }

    companion object {
        const val INITIAL_VALUE = 0
        const val DEFAULT_INT = 0
    }
}
