/*
 * Runs the export screen: it shows a preview image with a watermark laid over it, and three
 * quality buttons that share one touch listener. bindViewModel watches the view model's LiveData
 * to set button labels, show the preview and report errors, and it opens ShareActivity once the
 * export is done. onCreate reads the captured frame and the caller name from the intent, then
 * sizes the preview card from the aspect mode. layoutWatermarkView relies on the editor thumbnail
 * that bindViewModel decodes.
 */
package com.dorvinia.app.fennovel.ui.save

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.common.utility.ScreenUtils
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.share.ShareActivity
import com.lanlaza.nexeditorsdk.nexApplicationConfig
import app.databinding.SaveBinding
import kotlin.jvm.internal.Ref
import app.main.EventObserver
import app.main.PanelTouchListener
import app.analytics.AnalyticsRegistry as AppSignatureHelper
import app.fennovel.template.BaseActivity
import app.fennovel.template.BaseViewModel
import app.fennovel.template.fitViewToRatio
import com.dorvinia.app.fennovel.R
import app.thunk.DispatchThunk
import timber.log.Timber

class SaveActivity : BaseActivity(SaveViewModel::class.java) {
    override val binding: SaveBinding get() = super.binding as SaveBinding
    override val viewModel: SaveViewModel get() = super.viewModel as SaveViewModel
    var selectedActivity = "MainAcitivity"

    override fun getLayoutResId(): Int {
        return R.layout.save
    }

    override fun bindViewModel(model: BaseViewModel?) {
        // A null model returns here, before any observer is registered.
        val viewModel = model as SaveViewModel?
        binding.viewModel = viewModel ?: return

        // While saving, the high-quality button reads "waiting"; otherwise it reads "cancel".
        viewModel.isSaving.observe(this, Observer { isSaving ->
            binding.qualityHighButton.text =
                if (isSaving) resources.getText(R.string.waiting) else resources.getText(
                    R.string.cancel
                )
        })

        viewModel.isExportDone.observe(this, Observer { isExportDone ->
            binding.qualityMidButton.text =
                if (isExportDone) resources.getText(R.string.done) else resources.getText(
                    R.string.stop_recording
                )
        })
        // A finished export goes on to Share.
        viewModel.isExportDone.observe(this, Observer { done -> if (done) openShare() })

        viewModel.previewBitmap.observe(this, Observer { bitmap ->
            binding.exportImg.setImageBitmap(bitmap)
        })

        // Null and NONE are ignored. Any other error is logged with its formatted message and
        // shown in a snackbar built from the same string resource and detail.
        viewModel.errorInfo.observe(this, Observer { errorInfo -> if (errorInfo == null || errorInfo == SaveViewModel.ErrorInfo.NONE) return@Observer
            Timber.e("errorInfo=${getString(errorInfo.errorMessage, errorInfo.detail)}")
            CustomSnackbar.make(binding.root, errorInfo.errorMessage, errorInfo.detail)
                .show()
        })

        // onBackPressed sets isRetryable during an export; this observer receives those changes.
        viewModel.isRetryable.observe(this, EventObserver(viewModel, 1))

        // With inScaled false, the watermark drawable decodes at its own pixel size, with no
        // density scaling.
        val options = BitmapFactory.Options()
        options.inScaled = false
        // Report and close when the watermark resource has been tampered with
        if (!AppSignatureHelper(3).isTrustedResource(resources)) {
            val map = HashMap<String, String>()
            map["found"] = localClassName
            FennoVelEvent.WATERMARK_MANIPULATED.logEvent(map)
            finish()
        }
        // layoutWatermarkView passes this thumbnail to getLetterboxRect, so the watermark's
        // geometry depends on it.
        viewModel.editorWrapper.thumbnail = BitmapFactory.decodeResource(resources, R.drawable.kmwatemark_01_00000, options)
    }

    override fun onResume() {
        super.onResume()
        (viewModel.editorWrapper).callback = viewModel.taskRunner
        viewModel.onExportEnded()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The root is padded by the system bar insets so content stays clear of those bars, and
        // the insets are returned so later handlers still see them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // When this extra is missing, mBitmap is left as it is. openShare forwards the same key
        // unchanged.
        val arbytes = intent.getByteArrayExtra("caputured_frame_bitmap")
        if (arbytes != null) {
            viewModel.mBitmap =
                BitmapFactory.decodeByteArray(arbytes, 0, arbytes.size)
        }

        // A missing extra yields null, and toString turns that into the text "null".
        selectedActivity = intent.getStringExtra("selected_activity").toString()
        dismissOverlay()

        // Aspect mode codes become width and height ratios, so mode 3 gives 9 by 16. Any other
        // code gives null, and the watermark is laid out from the image view instead.
        val pair = when (nexApplicationConfig.getAspectMode()) {
            1 -> Pair(16, 9)
            2 -> Pair(1, 1)
            3 -> Pair(9, 16)
            else -> null
        }
        if (pair != null) {
            binding.cardView.fitViewToRatio(pair.first, pair.second) { DispatchThunk(this, 5)() }
        } else if (binding.exportImg.isLaidOut && !binding.exportImg.isLayoutRequested) {
            layoutWatermarkView(this)
        } else {
            binding.exportImg.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                layoutWatermarkView(this)
            }
        }
        binding.exportImg.clipToOutline = true

        val screenUtils = ScreenUtils.getInstance(binding.root.context)
        // A bound method reference, so PanelTouchListener checks bounds through this ScreenUtils
        // instance.
        val checkBounds = screenUtils::doesViewContainLocationChanged

        // The IntRef boxes let the listener change these coordinates. All three buttons get the
        // same listener, so they share them.
        var previousOn2ndFingerX = Ref.IntRef()
        var previousOn2ndFingerY = Ref.IntRef()
        previousOn2ndFingerX.element = 0
        previousOn2ndFingerY.element = 0
        val panelOnTouchListener =
            PanelTouchListener(
                checkBounds,
                this,
                previousOn2ndFingerX,
                previousOn2ndFingerY,
                1
            )
        binding.qualityMidButton.setOnTouchListener(panelOnTouchListener)
        binding.qualityHighButton.setOnTouchListener(panelOnTouchListener)
        binding.qualityLowButton.setOnTouchListener(panelOnTouchListener)

        val options = BitmapFactory.Options()
        options.inScaled = false
        val watermarkBitmap = BitmapFactory.decodeResource(resources, R.drawable.kmwatemark_01_00000, options)
        binding.waterImg.setImageBitmap(watermarkBitmap)

        // The exporting flag is cleared on every create.
        viewModel.isExporting.value = false
    }

    /** Share shows the saved video; it gets the captured frame and the editor to go back to. */
    private fun openShare() {
        // This forwards the original byte extra, not the decoded bitmap. Calling finish takes this
        // screen off the back stack.
        startActivityWithTransition(Intent(this, ShareActivity::class.java)
            .putExtra("caputured_frame_bitmap", intent.getByteArrayExtra("caputured_frame_bitmap"))
            .putExtra("selected_activity", selectedActivity))
        finish()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        // Sizes and positions the watermark over the letterboxed frame inside the export preview
        fun layoutWatermarkView(activity: SaveActivity) {
            // The letterbox rect is in aspect-profile coordinates and is scaled to the preview's
            // pixels. For example, with a 1280x720 profile and a 640x360 view, scaleX is 0.5, so a
            // rect from left 100 to right 1180 becomes width 540 with a left margin of 50.
            val letterboxRect =
                EditorWrapper.getLetterboxRect((activity.viewModel.editorWrapper).thumbnail)
            val scaleX = activity.binding.exportImg.width.toFloat() /
                    nexApplicationConfig.getAspectProfile().width
            val scaleY = activity.binding.exportImg.height.toFloat() /
                    nexApplicationConfig.getAspectProfile().height

            val lp = (activity.binding.waterImg.layoutParams)
            lp.width = ((letterboxRect.right - letterboxRect.left) * scaleX).toInt()
            lp.height = ((letterboxRect.bottom - letterboxRect.top) * scaleY).toInt()
            activity.binding.waterImg.layoutParams = lp

            // updateLayoutParams casts to MarginLayoutParams, so waterImg's parent must provide
            // margin params. Only the left and top margins position the view.
            activity.binding.waterImg.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(
                    (letterboxRect.left * scaleX).toInt(),
                    (letterboxRect.top * scaleY).toInt(), 0, 0
                )
            }
        }
    }

    override fun onBackPressed() {
        // During an export, back does not leave; it only sets isRetryable. Otherwise back behaves
        // as usual.
        when (viewModel.editorWrapper.isExporting()) {
            true -> {
                viewModel.isRetryable.value = true
            }

            false -> {
                super.onBackPressed()
            }
        }
    }
}
