/*
 * Drives the save screen: it estimates output size and free storage for a chosen quality, starts
 * or cancels an export through EditorWrapper, and publishes screen state through LiveData fields.
 * onExportEnded resets the screen and applies the current quality, or MEDIUM if none is chosen,
 * via updateQualityInfo. That method writes preview size and bitrate into the wrapper and sets
 * mQuality and hasEnoughStorage. startExport reads both values, so updateQualityInfo must run
 * first, or the lateinit mQuality throws on access.
 */
package com.dorvinia.app.fennovel.ui.save

import app.fennovel.template.BaseViewModel
import app.delegate.DelegatingWrapper
import common.MediaCallbacks
import resolution.ResolutionCalculator
import android.app.Application
import android.graphics.Bitmap
import android.os.Environment
import android.os.StatFs
import androidx.lifecycle.MutableLiveData
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.common.utility.SingleLiveEvent
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.editor.EditorWrapper.ExportStatus
import com.lanlaza.nexeditorsdk.nexApplicationConfig
import kotlin.math.max

/**
 * Quality drives both the size estimate and the analytics event; ErrorInfo is raised only by
 * startExport when it refuses to begin an export.
 */
class SaveViewModel(context: Application) : BaseViewModel(context) {
    enum class Quality {
        NONE,
        HIGH,
        MEDIUM,
        LOW
    }

    enum class ErrorInfo {
        NONE,
        EXCEPTION,
        NO_FREE_MEMORY
    }

    val editorWrapper: EditorWrapper = EditorWrapper.getInstance(context)
    val context: Application = context

    val isSaving: MutableLiveData<Boolean> = MutableLiveData(false)
    val isExportDone: MutableLiveData<Boolean> = MutableLiveData(false)
    val previewBitmap: MutableLiveData<Bitmap?> = MutableLiveData(null)
    val message: MutableLiveData<String?> = MutableLiveData(context.resources.getString(R.string.save_txt_size))
    val title: MutableLiveData<String?> = MutableLiveData(context.resources.getString(R.string.save_txt_rework))
    private val exportRewardTitle: MutableLiveData<String?> = MutableLiveData("REWARD OK")
    val progress: MutableLiveData<Int?> = MutableLiveData(0)
    val isFinished: MutableLiveData<Boolean> = MutableLiveData(true)
    val isRetryable: MutableLiveData<Boolean?> = MutableLiveData(false)
    val qualityLiveData: SingleLiveEvent<Quality?> = SingleLiveEvent()
    var mBitmap: Bitmap? = null
    /**
     * Assigned only in updateQualityInfo; startExport and showSaveResult(false) read it, and throw
     * UninitializedPropertyAccessException if it has not been set yet.
     */
    lateinit var mQuality: Quality
    val errorInfo: SingleLiveEvent<ErrorInfo?> = SingleLiveEvent()
    /**
     * Starts true and is recomputed on every updateQualityInfo call; startExport reports
     * NO_FREE_MEMORY instead of exporting while it is false.
     */
    private var hasEnoughStorage = true

    init {
        errorInfo.setValue(ErrorInfo.NONE)
        hasEnoughStorage = true
    }

    val isExporting: MutableLiveData<Boolean?> = MutableLiveData(true)

    /** Shows the watermark over the preview where the export stamps it. */
    val exportingLayoutVisibility: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Installed as editorWrapper.player right before exportProject is called in startExport.
     */
    private val exportCallback = DelegatingWrapper(this, 11)
    val taskRunner = MediaCallbacks(15)

    /**
     * Acts as a toggle keyed on the wrapper's status. EXPORTING cancels and restores the idle
     * screen. EXPORT_ENDED checks storage, then requires at least one clip, then starts a new
     * export. Every other status does nothing.
     */
    fun startExport() {
        isExporting.value = false

        when (editorWrapper.exportStatus) {
            ExportStatus.EXPORTING -> {
                isFinished.value = true
                editorWrapper.stop()
                showSaveResult(false)
            }

            ExportStatus.EXPORT_ENDED -> {
                if (!hasEnoughStorage) {
                    errorInfo.setValue(ErrorInfo.NO_FREE_MEMORY)
                } else if (editorWrapper.getTotalClipCount() <= 0) {
                    errorInfo.setValue(ErrorInfo.EXCEPTION)
                } else {
                    isFinished.value = false
                    showSaveResult(true)
                    editorWrapper.player = exportCallback
                    // A false return rolls the UI back the same way a cancel does and skips every
                    // analytics event.
                    if (!editorWrapper.exportProject(null)) {
                        isFinished.value = true
                        editorWrapper.stop()
                        showSaveResult(false)
                        return
                    }

                    FennoVelEvent.SAVE_OK_SAVE.logEvent()

                    // One quality event is logged per successful start; NONE logs only
                    // SAVE_OK_SAVE.
                    when (mQuality) {
                        Quality.HIGH -> {
                            FennoVelEvent.SAVE_HIGH_QUALITY.logEvent()
                        }

                        Quality.MEDIUM -> {
                            FennoVelEvent.SAVE_MEDIUM_QUALITY.logEvent()
                        }

                        Quality.LOW -> {
                            FennoVelEvent.SAVE_LOW_QUALITY.logEvent()
                        }
                        Quality.NONE -> {
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Acts only in EXPORT_ENDED. With no quality chosen, it defaults to MEDIUM. A stored NONE
     * leaves mQuality, message and storage state as they were.
     */
    fun onExportEnded() {
        when (editorWrapper.exportStatus) {
            ExportStatus.EXPORT_ENDED -> {
                if (qualityLiveData.getValue() == null) {
                    qualityLiveData.setValue(Quality.MEDIUM)
                    updateQualityInfo(Quality.MEDIUM)
                } else {
                    val value = qualityLiveData.getValue()
                    when (value) {
                        Quality.HIGH, Quality.MEDIUM, Quality.LOW -> {
                            qualityLiveData.setValue(value)
                            updateQualityInfo(value!!)
                        }

                        Quality.NONE,
                        null -> {
                        }
                    }
                }

                // Returns every progress and state flag to the idle, not-yet-saved screen and
                // restores the cached preview bitmap.
                progress.value = 0
                isFinished.value = true
                isSaving.value = false
                isRetryable.value = false
                isExportDone.value = false
                title.value = context.resources.getString(R.string.save_txt_rework)
                previewBitmap.value = mBitmap
            }

            else -> {
            }
        }
    }

    /**
     * The size estimate uses integer arithmetic: duration / 1000 times a rate factor, then / 1024
     * / 8, gives megabytes. Each bitrate constant equals its rate factor times 1024.
     */
    fun updateQualityInfo(quality: Quality) {
        val sizePrefix: String = context.resources.getString(R.string.save_txt_size)
        val sizePostfix: String = context.resources.getString(R.string.save_txt_right)
        val duration = editorWrapper.totalTime ?: 0
        val resolutionCalculator = ResolutionCalculator()

        // Each entry: estimated size in MB, width, height, bitrate
        val list = when (quality) {
            Quality.HIGH -> {
                // Example for totalTime 60000: 60000 / 1000 = 60, times 18432 gives 1105920, /
                // 1024 gives 1080, / 8 gives 135. Any duration under 1000 divides to 0, and max
                // then lifts it to 1.
                val size = max(1, duration / 1000 * 18432 / 1024 / 8)
                val (kmWidth, kmHeight) = resolutionCalculator(nexApplicationConfig.getAspectMode(), 1080, 1920)
                listOf(size, kmWidth, kmHeight, 18874368)
            }

            Quality.MEDIUM -> {
                val size = max(1, duration / 1000 * 12288 / 1024 / 8)
                val (kmWidth, kmHeight) = resolutionCalculator(nexApplicationConfig.getAspectMode(), 1080, 1920)
                listOf(size, kmWidth, kmHeight, 12582912)
            }

            Quality.LOW -> {
                val size = max(1, duration / 1000 * 7680 / 1024 / 8)
                // LOW scales from a 720 x 1280 base, while HIGH and MEDIUM share 1080 x 1920 and
                // differ only in size estimate and bitrate.
                val (kmWidth, kmHeight) = resolutionCalculator(nexApplicationConfig.getAspectMode(), 720, 1280)
                listOf(size, kmWidth, kmHeight, 7864320)
            }

            else -> {
                // NONE writes a 0 x 0 preview and the LOW bitrate into the wrapper; with size 0,
                // the storage check then passes whenever any space is free.
                listOf(0, 0, 0, 7864320)
            }

        }

        val sizeValue = list[0]
        val widthValue = list[1]
        val heightValue = list[2]
        val bitrateValue = list[3]

        val editorWrapper = editorWrapper
        // These three wrapper settings are what the next exportProject call reads, so a quality
        // change takes effect only through this method.
        editorWrapper.previewWidth = widthValue
        editorWrapper.previewHeight = heightValue
        editorWrapper.bitrate = bitrateValue

        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        // Free space in MB on external storage. Example: an estimate of 135 becomes 148.5,
        // truncates to 148, and needs diskFree of at least 149.
        val diskFree = stat.blockSizeLong * stat.availableBlocksLong / 1024 / 1024
        // Require 10% headroom over the estimated size
        hasEnoughStorage = ((sizeValue * 1.1).toLong() < diskFree)
        val result = "$sizePrefix $sizeValue$sizePostfix"

        message.value = result
        this.mQuality = quality


    }

    /**
     * true shows the saving title and OK message and returns early. false restores the rework
     * title, recomputes the size message through updateQualityInfo and shows the cached preview
     * again.
     */
    fun showSaveResult(isSaving: Boolean) {
        progress.value = 0
        context.apply {
            if(isSaving){
                title.value = resources.getString(R.string.save_txt_save)
                message.value = resources.getString(R.string.save_txt_ok)
                resources.getString(R.string.save_txt_ok)
                return
            }
            title.value = resources.getString(R.string.save_txt_rework)
            updateQualityInfo(mQuality)
            previewBitmap.value = mBitmap
        }
    }


}
