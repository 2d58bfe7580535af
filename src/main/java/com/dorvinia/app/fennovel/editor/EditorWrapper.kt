/*
 * Wraps one video-editor engine and its project for the app's screens. A process-wide singleton
 * holds the engine, the base nexProject, beat-template state and flags for preview and export
 * status. Pickers check URIs with getFilePath, isSupportedClip, isCodecSupported and
 * isResolutionSupported, and setImages then builds a new project of image clips and hands it to
 * the engine. applyBgm gives the engine a clone of that base project and lets the beat-template
 * manager rewrite the clone, so the base stays unchanged when templates are switched. Playback and
 * export share pause, resume and stop, which check exportStatus before previewStatus, and
 * exportProject writes to a MediaStore URI or a plain file path depending on scoped storage.
 */
package com.dorvinia.app.fennovel.editor

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.RectF
import android.media.ExifInterface
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.SurfaceView

import com.dorvinia.app.fennovel.ui.home.HomeCallbacks
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import com.lanlaza.nexeditorsdk.nexApplicationConfig
import com.lanlaza.nexeditorsdk.nexBeatTemplateManager
import com.lanlaza.nexeditorsdk.nexBeatTemplateManager.BeatTemplate
import com.lanlaza.nexeditorsdk.nexBeatTemplateManager.BeatType
import com.lanlaza.nexeditorsdk.nexBeatTemplateManager.MyMusicTempo
import com.lanlaza.nexeditorsdk.nexClip
import com.lanlaza.nexeditorsdk.nexConfig
import com.lanlaza.nexeditorsdk.nexCrop
import com.lanlaza.nexeditorsdk.nexEngine
import com.lanlaza.nexeditorsdk.nexEngineListenerImpl
import com.dorvinia.module.nexeditormodule.nexvideoeditor.ContentPathResolver
import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexAudioFeatureResultInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.lanlaza.nexeditorsdk.nexProject

import java.io.ByteArrayInputStream
import java.io.File

import app.fennovel.template.TemplateConfig
import lifecycle.MusicModeState
import wrapper.DispatchWrapper
import app.media.codec.CodecResolution
import app.delegate.DelegatingWrapper
import logging.Logger3 as Logger
import network.ServiceBuilder
import adapter.AdapterFactory
import converter.ConverterFactory
import dci.DciApi

import kotlinx.coroutines.F_2
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

/**
 * Instances come from getInstance with the application context, and the HomeCallbacks lifecycle
 * events below map onto the pause, resume and stop logic.
 */
class EditorWrapper(val context: Context) : HomeCallbacks {
    companion object {
        @Volatile
        private var instance: EditorWrapper? = null

        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                // The application context is stored rather than the caller's context, so a screen
                // that passes itself is not held by the singleton.
                instance ?: EditorWrapper(context.applicationContext).also { instance = it }
            }

        /** The wrapper for a context, under the names the screens use. */
        val factory get() = cache

        fun getPathFromUri(context: Context, uri: Uri): String? = getFilePath(context, uri)

        /**
         * When both the target SDK and the device are Q or later, the URI string is returned as
         * is. Otherwise the _data column of the first row is read; a cursor with no rows gives
         * null, and a null cursor falls back to uri.path.
         */
        fun getFilePath(context: Context, contentUri: Uri): String? {
            if (context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                return contentUri.toString()

            // 래핑된 컨텐츠 uri에서 data 컬럼에 해당하는 path를 얻어내기 위해 쿼리한다.
            var cursor: Cursor? = context.contentResolver.query(contentUri, null, null, null, null)
            // The return inside use closes the cursor on both the empty path and the found path.
            cursor?.use {
                if (!it.moveToFirst()) {
                    return null
                }
                val document_id = it.getString(it.getColumnIndex("_data"))
                it.close()
                return document_id
            }
            return contentUri.path
        }

        /**
         * A null bitmap gives an empty RectF. Otherwise the rect is a box with the bitmap's aspect
         * ratio, placed at fixed fractional offsets of the current aspect profile.
         */
        fun getLetterboxRect(bitmap: Bitmap?): RectF {
            val letterRect = RectF()

            if (bitmap != null) {
                val imageRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
                var heightPercent: Float
                var widthPercent: Float
                val aspectRatio = nexApplicationConfig.getAspectRatio()
                val defaultWidth = 960
                val defaultHeight = 540
                // The base area is the 960x540 frame. It is multiplied by the aspect ratio for
                // landscape and divided by it for portrait, e.g. 518400 * 16/9 = 921600.
                val m_defaultPixels = (defaultWidth * defaultHeight).toFloat()

                if (aspectRatio > 1) {
                    heightPercent = m_defaultPixels * aspectRatio
                } else {
                    heightPercent = m_defaultPixels / aspectRatio
                }
                val allPixels = heightPercent
                // The box keeps the bitmap's ratio and covers 1% of that area: height =
                // sqrt(area*0.01/ratio) and width = ratio*height. For 921600 and a square bitmap
                // both come out as sqrt(9216) = 96.
                val letterWidthPercent = imageRatio * Math.sqrt((allPixels * 0.01f / imageRatio).toDouble()).toFloat()
                val letterHeightPercent = Math.sqrt((allPixels * 0.01f / imageRatio).toDouble()).toFloat()

                // heightPercent is reused here for the vertical offset, because the area it held
                // is no longer needed. An aspect ratio of exactly 1 takes the portrait width
                // fraction 110/1800 and the landscape height fraction 120/1800.
                widthPercent = if (aspectRatio > 1) {
                    (66 / 1920.0).toFloat()
                } else {
                    (110 / 1800.0).toFloat()
                }
                heightPercent = if (aspectRatio < 1) {
                    (90 / 2400.0).toFloat()
                } else {
                    (120 / 1800.0).toFloat()
                }
                // Left and top are the offsets. Right and bottom add the box size to those
                // offsets, so the box size is in the same units as the profile pixels.
                letterRect.set(
                    nexApplicationConfig.getAspectProfile().getWidth().toFloat() * widthPercent,
                    nexApplicationConfig.getAspectProfile().getHeight().toFloat() * heightPercent,
                    letterWidthPercent + nexApplicationConfig.getAspectProfile()
                        .getWidth().toFloat() * widthPercent,
                    letterHeightPercent + nexApplicationConfig.getAspectProfile()
                        .getHeight().toFloat() * heightPercent
                )
            }
            return letterRect
        }

        /**
         * A content URI is swapped for a file path only when the image is EXIF-rotated by 90 or
         * 270 degrees. Before Q, getFilePath already returns a file path, and that path comes back
         * at once.
         */
        fun resolveImagePath(context: Context, contentUri: Uri): String? {
            val path = getFilePath(context, contentUri) ?: return null

            // 이미 file path가 반환된 경우 그대로 사용
            if (!path.startsWith("content://")) {
                return path
            }

            // Orientation 태그가 없거나 회전(90, 270)이 아니면 content URI를 그대로 반환.
            val orientation = try {
                // Non-image or unknown MIME types skip EXIF reading. A null stream gives a null
                // orientation, which fails both rotation checks below, so the content URI is
                // returned.
                if (context.contentResolver.getType(contentUri)?.startsWith("image/") != true) return path
                context.contentResolver.openInputStream(contentUri)?.use { stream ->
                    ExifInterface(stream).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED
                    )
                }
            } catch (e: Exception) {
                Logger.root.warn("Rotated image has no readable path, fallback to content URI. [$contentUri]")
                return path
            }

            if (orientation != ExifInterface.ORIENTATION_ROTATE_90 &&
                orientation != ExifInterface.ORIENTATION_ROTATE_270
            ) return path

            // content → file path 변환을 시도하여 성공하면 파일 시스템 경로, 실패 시 content URI 반환.
            return try {
                // The DATA column is used only if it names an existing, readable file. A null
                // column, an empty cursor, a query exception or an unreadable file all fall back
                // to the content URI string. The trailing also binds to path alone, so the warning
                // is logged only when that fallback is taken.
                context.contentResolver.query(
                    contentUri, arrayOf(MediaStore.Images.Media.DATA), null, null, null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getString(0)
                    else null
                }
            } catch (e: Exception) { null }
                ?.takeIf { File(it).let { f -> f.isFile && f.canRead() } }
                ?: path
                .also { Logger.root.warn("Rotated image has no readable path, fallback to content URI. [$contentUri]") }
        }

        /**
         * The directory sits under the external storage root and is created with its parents if
         * missing. The path is returned whether or not mkdirs succeeded.
         */
        fun ensureExternalDir(dirName: String): String {
            val dir =
                Environment.getExternalStorageDirectory().absolutePath + "/" + dirName
            //create directory if not exist
            if (!File(dir).exists()) {
                File(dir).mkdirs()
            }
            return dir
        }

        /**
         * Scans all regular codecs, encoders and decoders alike, for a video type that starts with
         * mimeType. video/h264 and video/avc count as the same type, and video/mpeg4v also matches
         * video/mp4v. The first match that reports video capabilities ends the scan with true; no
         * such match gives false.
         */
        fun isCodecSupported(mimeType: String): Boolean {
            var result = false
            var bMatch = false
            var bHWDecoder = false
            var codec: MediaCodecInfo?
            val allCodecCount = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
            loop@ for (i in allCodecCount.indices) {
                codec = allCodecCount[i]
                for (j in codec.supportedTypes.indices) {
                    val codecCap = codec.getCapabilitiesForType(codec.supportedTypes[j])
                    if (codec.supportedTypes[j].startsWith("video/")) {
                        // The plain prefix test is case-sensitive, while the h264/avc alias tests
                        // ignore case.
                        if (codec.supportedTypes[j].startsWith(mimeType) ||
                            (mimeType.equals(
                                "video/h264",
                                ignoreCase = true
                            ) && codec.supportedTypes[j].startsWith(
                                "video/avc",
                                ignoreCase = true
                            )) ||
                            (mimeType.equals(
                                "video/avc",
                                ignoreCase = true
                            ) && codec.supportedTypes[j].startsWith(
                                "video/h264",
                                ignoreCase = true
                            )) ||
                            (mimeType.equals(
                                "video/mpeg4v",
                                ignoreCase = true
                            ) && codec.supportedTypes[j].startsWith("video/mp4v"))
                        ) {
                            Log.d(
                                "EditorWrapper",
                                String.format(
                                    "Codec = [%s,%s,%s]",
                                    if (codec.isEncoder) "Encoder" else "Decoder",
                                    codec.name,
                                    codec.supportedTypes[j]
                                )
                            )
                            // bMatch and bHWDecoder are always set together, so the result is true
                            // exactly when some matching type reported video capabilities. Nothing
                            // here tests whether the codec is hardware or a decoder.
                            if (codecCap.videoCapabilities != null) {
                                bMatch = true
                                bHWDecoder = true
                                break@loop
                            }
                        }
                    }
                }
            }
            result = bMatch && bHWDecoder
            return result
        }
    }

    /**
     * exportStatus starts at EXPORT_ENDED. isExporting treats every other value, EXPORT_INITED and
     * EXPORT_PAUSE included, as exporting.
     */
    enum class ExportStatus {
        EXPORT_INITED, EXPORTING, EXPORT_PAUSE, EXPORT_ENDED
    }

    /**
     * play sets PREVIEW_STARTED, resume moves PREVIEW_PAUSE to PREVIEW_PLAYING, and pause acts on
     * PREVIEW_PLAYING alone. seek resumes after both PLAYING and STARTED.
     */
    enum class PreviewStatus {
        PREVIEW_PLAYING, PREVIEW_PAUSE, PREVIEW_STARTED, PREVIEW_STOPED
    }

    /**
     * Each type gives the MIME type and extension of the output and, for the MediaStore cases, the
     * root of RELATIVE_PATH. On Q and later, KmProject files go to app-specific external storage
     * instead.
     */
    enum class SharedMediaType(val mimeType: String, val extension: String, val parentDirectory: String) {
        VideoExportMP4("video/mp4", "mp4", Environment.DIRECTORY_MOVIES + "/media-editor"),
        AudioCopyM4A("audio/mp4", "m4a", Environment.DIRECTORY_MUSIC + "/media-editor"),
        KmProject("application/octet-stream", "km", ""),
    }

    var scheduler: DispatchWrapper? = null
    var player: DelegatingWrapper? = null
    var musicState: MusicModeState? = null

    var ready: Boolean = false
        private set
    var clip: nexClip? = null
    var thumbnail: Bitmap? = null
    @JvmField var engine: nexEngine? = null
    var beatTemplateManager: nexBeatTemplateManager? = null
    var templates: List<BeatTemplate>? = null
    @JvmField var callback: EditorStateListener? = null
    /** One-shot: the next seek completion captures a frame (EngineListener). */
    var isReady = false
    var updateListener: Any? = null

    /**
     * Set by exportProject before the engine starts writing. While it is null, getOutputPath logs
     * an error and returns an empty string.
     */
    private var outputPath: String? = null
    /**
     * The base project built by setImages. applyBgm hands the engine a fresh clone each time, so
     * template edits land on the engine's copy and this object stays as setImages left it.
     */
    var project: nexProject = nexProject()

    var clipPaths: Array<String> = arrayOf()

    /**
     * A percentage that setVolume accepts in 0..200. play and resume reapply it to the engine.
     */
    var volume = 100
        private set

    /**
     * Updated only after a template has been applied with both an engine and a template manager
     * present.
     */
    var currentBgmId: String = ""
        private set

    /**
     * previewWidth and previewHeight are also the output size used by exportProject.
     */
    var previewWidth = 1080

    var previewHeight = 1920

    /**
     * 12 * 1024 * 1024 = 12,582,912, passed as the export bitrate.
     */
    var bitrate = 12 * 1024 * 1024
    val maxDuration = 3000
    /**
     * Handed to setAppAssetPackageVersionCode in initSdk, before the SDK's init call.
     */
    val assetPackageVersionCode = 1790911908333L

    var exportStatus = ExportStatus.EXPORT_ENDED

    var previewStatus = PreviewStatus.PREVIEW_STOPED

    init {
        val thumbnailResIds = TemplateConfig.thumbnailResIds
    }

    val progressListener = CaptureListener(this)
    val timelineListener = DispatchWrapper(this, 21)
    val surfaceListener = EngineListener(this)

    /**
     * applyMusicAudioConfig writes the computed trim start into flags.
     */
    val beatMeta = ShareInfo(context)


    /**
     * Static entry points for the screens; each path here ends in the companion's getInstance.
     * forEngine ignores its argument and throws NullPointerException if no instance has been
     * created yet.
     */
    object cache {
        fun y(context: Context) = getInstance(context)

        // The call is qualified because an unqualified getInstance here would resolve to this
        // object's own method and recurse.
        fun getInstance(context: Context) = EditorWrapper.getInstance(context)

        // Creates the singleton only. No engine is built and initSdk is not called.
        fun initialize(context: Context) {
            getInstance(context)
        }

        /** Clip checks for the engine the pickers use; the wrapper owns the one engine. */
        fun forEngine(engine: Any?): EditorWrapper = instance!!
    }

    /**
     * PreviewCallbackAdapter has no counterpart for onSizeChanged or onViewportChanged, so those
     * two are never driven through setPreviewCallback.
     */
    interface PreviewCallback {
        fun onSizeChanged(width: Int, height: Int)
        fun onEngineReady(isReady: Boolean)
        fun onPreviewBitmap(bitmap: Bitmap?)
        fun onPlayStarted()
        fun onProgressChanged(tick: Int)
        fun onSetTimeDone()
        fun onErrorOccurred(errorCode: Int)
        fun onSetTimeFailed(res: Int)
        fun onViewportChanged(i: Int, i2: Int)
        fun onPlayFinished()
    }

    interface BeatDetectionListener {
        fun onBeatDetectionFailed()
        fun onBeatDetectionCancelled()
        fun onBeatDetectionDone(resultInfo: NexAudioFeatureResultInfo)
        fun onProgress(curProgress: Int)
    }

    /** Hands the engine events that EngineListener reports on to a PreviewCallback. */
    private class PreviewCallbackAdapter(val target: PreviewCallback) : EditorStateListener {
        override fun onSetTimeDone() = target.onSetTimeDone()
        override fun onEngineViewStateChanged(available: Boolean) = target.onEngineReady(available)
        override fun onPlaybackFinished() = target.onPlayFinished()
        override fun onPlaybackStarted() = target.onPlayStarted()
        override fun onPlayTimeChanged(timeMs: Int) = target.onProgressChanged(timeMs)
        override fun onEngineError(errorCode: Int) = target.onErrorOccurred(errorCode)
        override fun onSetTimeFailed(errorCode: Int) = target.onSetTimeFailed(errorCode)
        override fun onThumbnailReady(thumbnail: Bitmap?) = target.onPreviewBitmap(thumbnail)
    }

    /**
     * templateManager and beatTemplates are aliases that read and write the same backing fields,
     * beatTemplateManager and templates.
     */
    var templateManager: nexBeatTemplateManager?
        get() = beatTemplateManager
        set(value) {
            beatTemplateManager = value
        }

    /** Setting these (the tracker does, once loaded) is what lets applyBgm apply music. */
    var beatTemplates: List<BeatTemplate>?
        get() = templates
        set(value) {
            templates = value
        }

    /**
     * Read-only aliases over the getters below, read live on each access. projectDuration and
     * totalTime read the engine's project and are null without an engine. videoTotalTime,
     * clipDuration and startTrimTime read the first clip of the stored project.
     */
    val eventHandler: nexEngineListenerImpl get() = surfaceListener
    val processingListener: DispatchWrapper? get() = scheduler
    val status: ExportStatus get() = exportStatus
    val projectDuration: Int? get() = getProjectTotalTime()
    val totalTime: Int? get() = getProjectTotalTime()
    val tempoValue: Int get() = getTempoIndex()
    val musicInfo: MusicModeState? get() = getActiveMusicState()
    val videoTotalTime: Int get() = getClipTotalTime()
    val clipDuration: Int get() = getClipTotalTime()
    val startTrimTime: Int get() = getStartTrimTime2()

    fun getValidMusicInfo(): MusicModeState? = getActiveMusicState()

    fun prepare() = initSdk()

    fun seekTo(milliseconds: Int) = seek(milliseconds)

    /**
     * Returns 0 when no engine exists.
     */
    fun currentTime(): Int = engine?.getCurrentPlayTimeTime() ?: 0

    // the trim timeline's whole length (DispatchWrapper kind 22): the clip, of which the trim keeps a part
    fun maxTime(): Int? = getClipTotalTime()

    fun startOffset(): Int = getStartTrimTime2()

    fun select(index: Int) = playTemplate(index)

    /**
     * Counts clips in the engine's project when there is an engine, and in the stored project
     * otherwise.
     */
    fun getTotalClipCount(): Int = (engine?.project ?: project).getTotalClipCount(true)

    fun getCurrentProject(): nexProject? = engine?.project

    fun setActive(active: Boolean) {
        isReady = active
    }

    /**
     * Java callers see this method as setEditorCallback.
     */
    @JvmName("setEditorCallback")
    fun setCallback(listener: EditorStateListener) {
        callback = listener
    }

    /**
     * The adapter lets the engine listener, which reports to callback, reach a PreviewCallback.
     * Because both setters share the one field, this replaces any listener set through
     * setCallback, and the reverse.
     */
    fun setPreviewCallback(listener: PreviewCallback) {
        callback = PreviewCallbackAdapter(listener)
    }

    fun isAvailable(uri: Uri): Boolean = isSupportedClip(uri)

    fun isVideo(uri: Uri): Boolean {
        val path = getFilePath(context, uri) ?: return false
        // clipType 4 is the video type, per the comment in isSupportedClip. The result is false
        // when the path cannot be resolved or the SDK rejects the clip.
        return nexClip.getSupportedClip(path)?.clipType == 4
    }

    /**
     * Exports the engine's project as an MP4 under Movies at the chosen preview size and bitrate;
     * outputPath is the file (or MediaStore URI) written. False when there is nothing to export.
     */
    fun exportProject(name: String?): Boolean {
        val engine = engine ?: return false
        // Without a name, the file is stamped with the local time in yyyyMMdd_HHmmss form.
        val fileName = name ?: SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // getSharedMediaUri throws when a MediaStore insert yields no URI; that exception is
        // logged and reported as false.
        val (path, uri) = try {
            getSharedMediaUri(SharedMediaType.VideoExportMP4, "FennoVel", fileName)
        } catch (e: Exception) {
            Logger.root.exception(e)
            return false
        }
        outputPath = path
        // On Q and later, the new MediaStore entry is turned into a native path through
        // ContentPathResolver before the engine writes to it. Before Q, the file path is used as
        // is.
        val nativePath = if (uri != null) {
            ContentPathResolver.getCreateContentPath(context, uri).getNativePath(context)
        } else path
        // EXPORTING is set before the export starts, so pause and stop see it while the export
        // runs. If the engine refuses the export, the status goes back to EXPORT_ENDED.
        exportStatus = ExportStatus.EXPORTING
        if (!engine.export(nativePath, previewWidth, previewHeight, bitrate, Long.MAX_VALUE, 0)) {
            exportStatus = ExportStatus.EXPORT_ENDED
            return false
        }
        return true
    }

    /**
     * Returns musicState only when it has music data and isMyMusic is true. The !! throws if
     * isMyMusic is null while musicData is present.
     */
    fun getActiveMusicState(): MusicModeState? =
        musicState?.let { it.takeIf { state -> state.musicData as MusicData? != null && state.isMyMusic!! } }

    /**
     * Uses the same index scheme as setTempo: 1 for Fast, 2 for Medium, 3 for Slow. It returns 0
     * when there is no manager or no tempo.
     */
    fun getTempoIndex(): Int {
        val tempo: MyMusicTempo? = beatTemplateManager?.myMusicTempo
        return when (tempo) {
            MyMusicTempo.Fast -> 1
            MyMusicTempo.Medium -> 2
            MyMusicTempo.Slow -> 3
            else -> 0
        }
    }

    /**
     * Builds a new engine on each call and does not store it in engine, so the caller must assign
     * it. setLoadListAsync is a static setting and is applied again on every creation.
     */
    @Synchronized
    fun createEngine(): nexEngine {
        val engine = nexEngine(context)
        nexEngine.setLoadListAsync(true)
        Logger.debug("Engin=$engine")
        return engine
    }

    /**
     * Wraps the first length bytes of data. A length past data.size is clamped by
     * ByteArrayInputStream to the end of the array.
     */
    suspend fun genKMProjectStream(name: String, length: Int, data: ByteArray): Any? =
        withContext(F_2.b) {
            ByteArrayInputStream(data, 0, length)
        }

    /**
     * A missing manager, a missing template list or an out-of-range index does nothing.
     */
    fun playTemplate(index: Int) {
        if (beatTemplateManager != null) {
            templates?.getOrNull(index)?.let {
                applyBgm(it.getBGMId())
            }
        }
    }

    /**
     * Returns early when no templates are loaded. The engine is stopped and rewound before it gets
     * a fresh clone of the base project, so each template starts from the clips setImages added
     * and not from the previous template's edits.
     */
    fun applyBgm(bgm: String) {
        val currentTemplates = templates
        if (currentTemplates.isNullOrEmpty()) return

        engine?.stop()
        engine?.seek(0)
        engine?.setProject(nexProject.clone(project))

        val nEngine = engine
        // mgr is null whenever the engine is null, so the block below runs only when both are
        // present.
        val mgr = nEngine?.let { beatTemplateManager }
        if (nEngine != null && mgr != null) {
            // Audio offsets are set on the engine before the template is applied to its project.
            applyMusicAudioConfig(mgr, nEngine, beatMeta)

            // My-music mode applies the template with BeatType.General and other modes use
            // BeatType.Specific. In both cases the result is only logged, so a failed apply still
            // leads to updateProject and a new currentBgmId.
            if (mgr.myMusicMode) {
                Logger.tag("BeatMeta").debug("music bpm -> ${mgr.getMyMusicProperty(0).bpm}")
                val res = mgr.applyTemplateToProjectByAudioId(
                    nEngine.project,
                    bgm,
                    BeatType.General
                )
                Logger.tag("tototo").debug("apply -> $res")
            } else {
                val res = mgr.applyTemplateToProjectByAudioId(
                    nEngine.project,
                    bgm,
                    BeatType.Specific
                )
                Logger.tag("tototo").debug("apply -> $res")
            }

            // The engine plays the project the template built.
            nEngine.updateProject()
            currentBgmId = bgm
        }
    }

    /**
     * In my-music mode, py is one eighth of a beat in ms: (60/bpm)*1000/8. At 120 bpm that is 62.
     * If the second beat is at 1500 ms and the music is not a trim part, flags = 1438 and the
     * config becomes (1438, 31, 500). Any other mode zeroes everything.
     */
    fun applyMusicAudioConfig(
        manager: nexBeatTemplateManager,
        engine: nexEngine,
        beatMeta: ShareInfo,
    ) {
        if (manager.myMusicMode) {
            // A null music property leaves flags and the engine's audio config as they were. The
            // index [1] needs at least two beat positions.
            manager.getMyMusicProperty(0)?.let { mm ->
                val py = ((60f / mm.bpm) * 1000f / 8f).toInt()
                beatMeta.flags =
                    if (mm.beatPositions[1] - py > 0 && musicState?.isTrimPart == false) {
                        mm.beatPositions[1] - py
                    } else 0

                Logger.tag("tototo").debug("1st Beat -> ${py}, trimStart -> ${beatMeta.flags}")
                if (beatMeta.flags != 0) {
                    engine.setProjectAudioConfig(beatMeta.flags, py / 2, 500)
                } else {
                    engine.setProjectAudioConfig(0, 0, 500)
                }
            }
        } else {
            beatMeta.flags = 0
            engine.setProjectAudioConfig(0, 0, 0)
        }
    }

    /**
     * Leaving my-music mode also clears isMyMusic on the active state, resets the tempo to Medium
     * and turns the upbeat off. Entering the mode changes only the manager's setting.
     */
    fun setMyMusicMode(myMusic: Boolean) {
        beatTemplateManager?.setMyMusicMode(myMusic)

        if (!myMusic) {
            getActiveMusicState()?.isMyMusic = myMusic
            setTempo(2)
            beatTemplateManager?.setMyMusicUpbeat(false)
        }
    }

    /**
     * Any index other than 1, 2 or 3 falls back to Medium. Without a manager, nothing happens.
     */
    fun setTempo(index: Int) {
        val manager = beatTemplateManager ?: return
        when (index) {
            1 -> manager.setMyMusicTempo(MyMusicTempo.Fast)
            2 -> manager.setMyMusicTempo(MyMusicTempo.Medium)
            3 -> manager.setMyMusicTempo(MyMusicTempo.Slow)
            else -> manager.setMyMusicTempo(MyMusicTempo.Medium)
        }
    }

    /**
     * Each call attaches a new EngineViewListener. Without an engine, the view is ignored.
     */
    fun setView(view: SurfaceView) {
        engine?.setView(view)
        engine?.setSurfaceViewListener(EngineViewListener(this))
    }

    /**
     * Values outside 0..200 are dropped silently. The stored project always takes the value; the
     * engine project's total volume changes only when that project exists, and the live mix only
     * when the preview is not stopped. setVolume(150) with a paused preview updates all three.
     */
    fun setVolume(value: Int) {
        if (value !in 0..200) return

        volume = value
        project.setProjectVolume(value)

        if (engine?.project != null)
            engine?.setTotalAudioVolumeProject(value, 100)

        if (previewStatus != PreviewStatus.PREVIEW_STOPED)
            engine?.setTotalAudioVolumeWhilePlay(value, 100)
    }

    /**
     * Pauses before seeking and resumes only when the preview was playing or had just started. A
     * paused or stopped preview stays that way at the new time, and previewStatus is not changed.
     */
    fun seek(milliseconds: Int) {
        engine?.pause()
        engine?.seek(milliseconds)

        Logger.tag("EditorWrapper").debug("Seek : $milliseconds")
        when (previewStatus) {
            PreviewStatus.PREVIEW_PLAYING,
            PreviewStatus.PREVIEW_STARTED -> {
                engine?.resume()
            }

            else -> {
            }
        }
    }

    /**
     * Clears the engine's old project, then builds a new one from image clips only (clipType 1),
     * each with a random pan crop. Videos and unsupported paths are logged and skipped. The
     * current volume carries over, and an array holding only videos returns false.
     */
    fun setImages(listOfPaths: Array<String>): Boolean {
        val engine = this.engine
        val oldProject = engine?.project

        if (oldProject != null) {
            if (oldProject.getTotalClipCount(true) != 0) {
                oldProject.allClear(true)
            }
        }
        // clipPaths keeps every path passed in, including those skipped below.
        clipPaths = listOfPaths

        val newProject = nexProject().also { it.setProjectVolume(volume) }

        for (path: String in clipPaths) {
            val newClip = nexClip.getSupportedClip(path)
            if (newClip != null && newClip.clipType == 1) {
                Logger.tag("CCC").debug("setImages add TRUE $path")
                newProject.add(newClip)
                (newProject.lastPrimaryClip).crop.randomizeStartEndPosition(
                    false,
                    nexCrop.CropMode.PAN_RAND
                )
            } else {
                Logger.tag("CCC").debug("setImages add FALSE ${newClip?.clipType} // $path")
            }
        }


        // The wrapper and the engine share this same project object until applyBgm replaces the
        // engine's copy with a clone.
        this.project = newProject
        engine?.setProject(this.project)
        return this.project.getTotalClipCount(true) > 0
    }

    /**
     * Works on the first clip of the stored project and stops the preview first; an empty project
     * is left alone. A negative bound keeps its current value, so setTrim2(-1, 5000) moves only
     * the end to 5000 ms.
     */
    fun setTrim2(start_milliseconds: Int, end_milliseconds: Int) {
        if (this.project.getTotalClipCount(true) > 0) {
            engine?.stop()
            previewStatus = PreviewStatus.PREVIEW_STOPED
            val clip: nexClip = this.project.getClip(0, true)
            val nCurStartTime = clip.videoClipEdit.startTrimTime
            val nCurEndTime = clip.videoClipEdit.endTrimTime

            var nextSt = start_milliseconds
            var nextEt = end_milliseconds

            if (nextSt < 0) {
                nextSt = nCurStartTime
            }
            if (nextEt < 0) {
                nextEt = nCurEndTime
            }
            clip.videoClipEdit.setTrim(nextSt, nextEt)
            // The project timeline is rebuilt before the engine is told to reload the project.
            this.project.updateTimeLine()
            engine?.updateProject()
        }
    }

    /**
     * Only the first clip counts. An empty project gives 0.
     */
    fun getClipTotalTime(): Int {
        val clip = this.project.getClip(0, true)
        return if (clip != null) clip.totalTime else 0
    }

    /**
     * Gives 0 when there is no first clip or when that clip has no videoClipEdit.
     */
    fun getStartTrimTime2(): Int {
        val curClip = this.project.getClip(0, true)
        var nCurStartTime = 0
        if (curClip != null) {
            curClip.videoClipEdit?.let { nCurStartTime = it.startTrimTime }
        }
        return nCurStartTime
    }

    fun getOutputPath(): String {
        val path = outputPath
        if (path != null) {
            return path
        }
        Logger.error("output path is not initialized.")
        return ""
    }

    /**
     * On Q and later, returns the URI string together with the URI, and throws when an insert
     * yields no URI. Before Q, returns a file path under external storage with a null URI.
     */
    fun getSharedMediaUri(
        mediaType: SharedMediaType,
        projectName: String,
        fileName: String,
    ): Pair<String, Uri?> {
        val context = context

        if (context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        ) {
            val uri: Uri? = when (mediaType) {
                SharedMediaType.VideoExportMP4 -> {
                    // Called from exportProject with fileName x, this gives FennoVel_x.mp4 under
                    // Movies/media-editor/FennoVel.
                    val name = "${projectName}_${fileName}.${mediaType.extension}"
                    val editPath = "${mediaType.parentDirectory}/$projectName"

                    ContentValues().also {
                        it.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                        it.put(MediaStore.MediaColumns.MIME_TYPE, mediaType.mimeType)
                        // Entries are inserted as pending, and MediaStore hides pending items from
                        // other apps while IS_PENDING is set.
                        it.put(MediaStore.MediaColumns.IS_PENDING, true)
                        it.put(MediaStore.MediaColumns.RELATIVE_PATH, editPath)
                    }.let { contentValues ->
                        context.contentResolver.insert(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            contentValues
                        )
                    }
                }

                SharedMediaType.AudioCopyM4A -> {
                    val name = "${fileName}.${mediaType.extension}"
                    val editPath = "${mediaType.parentDirectory}/$projectName"

                    val contentValues = ContentValues().also {
                        it.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                        it.put(MediaStore.MediaColumns.MIME_TYPE, mediaType.mimeType)
                        it.put(MediaStore.MediaColumns.IS_PENDING, true)
                        it.put(MediaStore.MediaColumns.RELATIVE_PATH, editPath)
                    }

                    // 같은 경로와 이름으로 이미 등록된 오디오가 있으면 그 uri를 재사용
                    var uri: Uri? = null
                    val selection =
                        "${MediaStore.MediaColumns.RELATIVE_PATH} like ? and ${MediaStore.MediaColumns.DISPLAY_NAME} like ?"
                    val selectionArgs =
                        arrayOf("%$editPath%", "%$name%")

                    val proj: Array<String> = arrayOf(MediaStore.Audio.Media._ID)
                    context.contentResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, selection,
                        selectionArgs, null
                    )?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val columnIndex = cursor.getColumnIndex(proj[0])
                            val id = cursor.getInt(columnIndex)

                            cursor.close()
                            uri = ContentUris.withAppendedId(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                id.toLong()
                            )

                            Logger.tag("sstest")
                                .debug("found displaName: $name, uri -> $uri")
                        }
                    }

                    // A new row is inserted only when the lookup above found no match.
                    if (uri == null)
                        context.contentResolver.insert(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            contentValues
                        )
                    else
                        uri
                }

                // Not stored in MediaStore. A file path under app-specific external storage is
                // parsed as a Uri, so the pair holds that path string.
                SharedMediaType.KmProject -> {
                    val dir = context.getExternalFilesDir(null).toString() + "/KmProject/"
                    if (!File(dir).exists()) {
                        File(dir).mkdir()
                    }

                    Uri.parse("$dir$fileName." + mediaType.extension)
                }
            }

            Logger.tag("SharedStoragePath").info("output uri : ${uri?.toString()} [supports scoped storage]")

            if (uri == null) {
                Logger.tag("sstest")
                    .error("uri is null for ${mediaType.parentDirectory}/$projectName/" + "$fileName")
                throw Exception("Failed to get shared Uri for ${mediaType.parentDirectory}/${projectName}/" + fileName)
            }

            Logger.tag("sstest").debug(
                "full uri (" +
                        "$fileName" + ") " + "is -> " +
                        "$fileName"
            )

            return Pair(uri.toString(), uri)
        } else {
            // Uses the same names as the Q branch, built as paths under the external storage root,
            // e.g. <root>/FennoVel/FennoVel_x.mp4 for an export.
            val path: String = when (mediaType) {
                SharedMediaType.VideoExportMP4 -> {
                    val videoDir = ensureExternalDir(projectName)
                    val videoName = "${projectName}_${fileName}"
                    val videoExt = mediaType.extension

                    "$videoDir/$videoName.$videoExt"
                }

                SharedMediaType.AudioCopyM4A -> {
                    ensureExternalDir(projectName).let { dir: String ->
                        "$dir/${fileName}.${mediaType.extension}"
                    }
                }

                SharedMediaType.KmProject -> {
                    val dir = ensureExternalDir("$projectName/${mediaType.parentDirectory}")
                    val fmt = "$dir/${fileName}.${mediaType.extension}"
                    fmt
                }
            }

            Logger.tag("SharedStoragePath").info("output file : $path [not support scoped storage]")
            return Pair(path, null)
        }
    }

    /**
     * Returns null when there is no engine or the engine has no project.
     */
    fun getProjectTotalTime(): Int? = engine?.project?.totalTime

    /**
     * Sets global SDK state, which getLetterboxRect later reads through the aspect settings.
     * createApp runs first, and the config values and the asset package version code are set
     * before init is called.
     */
    fun initSdk() {
        context.let { ctx ->
            /*
             * Initialize the torvaLor SDK global parameter.
             */
            nexApplicationConfig.createApp(ctx)

            nexConfig.set(24883200, 4, 250, false, 8294400)

            nexConfig.setProperty(9, 600)
            nexConfig.setProperty(10, 2400)
            nexConfig.setProperty(11, 0)

            nexApplicationConfig.setAppAssetPackageVersionCode(assetPackageVersionCode)

            nexApplicationConfig.init(ctx, "nexdemo")
            nexApplicationConfig.setDefaultLetterboxEffect(nexApplicationConfig.letterbox_effect_black)
            nexApplicationConfig.setAspectMode(1)

            Logger.debug("Completed init TorvaLorSDK")
        }
    }

    fun isExporting(): Boolean = when (exportStatus) {
        ExportStatus.EXPORT_ENDED -> false
        else -> true
    }

    /**
     * Applies the music without starting playback; onTagChanged below also calls play.
     */
    override fun onSelectTag(id: String) {
        applyBgm(id)
    }

    override fun onTagChanged(id: String) {
        Logger.tag("CCC").debug("EditorWrapper Ready")
        applyBgm(id)
        play()
    }

    /**
     * Volume is reapplied before playback. The status becomes PREVIEW_STARTED, not
     * PREVIEW_PLAYING.
     */
    fun play() {
        setVolume(volume)
        previewStatus = PreviewStatus.PREVIEW_STARTED
        engine?.play()
    }

    /**
     * Stops the preview in any state other than stopped. An export that is running or paused also
     * stops the engine, and exportStatus is left as it was.
     */
    fun stop() {
        when (previewStatus) {
            PreviewStatus.PREVIEW_PAUSE, PreviewStatus.PREVIEW_PLAYING, PreviewStatus.PREVIEW_STARTED -> {
                engine?.stop()
                previewStatus = PreviewStatus.PREVIEW_STOPED
            }

            PreviewStatus.PREVIEW_STOPED -> {
            }
        }
        if (isExporting()) {
            engine?.stop()
        }
    }

    /**
     * Export comes first: a paused export resumes and the preview is left alone. Otherwise only a
     * paused preview resumes. Volume is reapplied in every case.
     */
    fun resume() {
        if (exportStatus == ExportStatus.EXPORT_PAUSE) {
            engine?.exportResume()
            exportStatus = ExportStatus.EXPORTING
        } else if (previewStatus == PreviewStatus.PREVIEW_PAUSE) {
            engine?.resume()
            previewStatus = PreviewStatus.PREVIEW_PLAYING
        }
        setVolume(volume)
    }

    /**
     * Pauses a running export if there is one; otherwise pauses the preview only while it is
     * PREVIEW_PLAYING.
     */
    fun pause() {
        if (exportStatus == ExportStatus.EXPORTING) {
            engine?.exportPause()
            exportStatus = ExportStatus.EXPORT_PAUSE
        } else if (previewStatus == PreviewStatus.PREVIEW_PLAYING) {
            engine?.pause()
            previewStatus = PreviewStatus.PREVIEW_PAUSE
        }
    }

    override fun onCreateView3() {
        pause()
    }

    override fun onRefresh() {
        resume()
    }

    override fun onClear() {
        stop()
    }

    /**
     * A paused preview resumes. Any other state, stopped or playing, goes through play.
     */
    override fun onResume() {
        if (previewStatus == PreviewStatus.PREVIEW_PAUSE) {
            resume()
        } else {
            play()
        }
    }

    override fun onPause() {
        pause()
    }

    /**
     * Images always pass. A video passes only if it lasts over 10 * 1000 ms, isCodecSupported
     * accepts its codec type and isResolutionSupported accepts its size: 10000 ms is refused,
     * while 10001 ms goes on to the codec check. Other clip types, unresolvable paths and
     * exceptions give false.
     */
    fun isSupportedClip(uri: Uri): Boolean {
        try {
            val path = getFilePath(context, uri) ?: return false

            val clip: nexClip? = nexClip.getSupportedClip(path)

            if (clip != null) {
                // 1: 이미지, 4: 비디오
                if (clip.clipType == 1) {
                } else if (clip.clipType == 4) {
                    var clipTime = clip.totalTime

                    val maxMillis = TemplateConfig.thumbnailResIds
                    if (clipTime <= 10 * 1000) {
                        return false
                    } else if (clipTime > 10 * 1000) {
                        val codecType = clip.videoCodecType
                        if (!isCodecSupported(codecType)) {
                            return false
                        }
                    }

                    if (!isResolutionSupported(clip.width, clip.height)) {
                        return false
                    }
                } else {
                    return false
                }

                return true
            }

        } catch (e: Exception) {
            Logger.error("Invalid clip path. -> $uri")
            e.printStackTrace()
        }

        return false
    }

    /**
     * Builds a new API client on each call and asks it for a resolution height. A null or blank
     * answer and an IllegalStateException both use CodecResolution.maxHeight(). A non-numeric
     * answer and any other exception use 1080.
     */
    fun isResolutionSupported(w: Int, h: Int): Boolean {
        val context = context
        val result: Boolean

        val builder = ServiceBuilder(8)
        builder.addAdapterFactory(AdapterFactory(0))
        builder.addConverterFactory(ConverterFactory.create())
        builder.baseUrl("https://dci-api.example/")
        builder.client = OkHttpClient.Builder().build()
        val api = builder.build().create(DciApi::class.java)
        val service = com.google.common.reflect.w_2(api, context)

        // DCI 설정의 high resolution 값을 읽고, 없으면 기기 코덱 기준 값을 사용
        var highDef = try {
            val resolution = service.A()
            if (resolution == null || resolution.isBlank()) {
                CodecResolution.maxHeight()
            } else {
                resolution.toIntOrNull() ?: 1080
            }
        } catch (e: IllegalStateException) {
            Logger.root.exception(e)
            CodecResolution.maxHeight()
        } catch (e: Exception) {
            Logger.root.report(e, "Error getting DCI high resolution, fallback to default")
            1080
        }

        Logger.debug("available Resolution Area In : $highDef")
        // Each height maps to the area of the matching frame. Unlisted heights give 0, which turns
        // the limit off.
        highDef = when (highDef) {
            360 -> 640 * 360
            480 -> 854 * 480
            540 -> 960 * 540
            720 -> 1280 * 720
            1080 -> 1920 * 1080
            1440 -> 2560 * 1440
            1800 -> 3200 * 1800
            2160 -> 3840 * 2160
            2880 -> 5120 * 2880
            4320 -> 7680 * 4320
            else -> 0
        }

        // Adds a 10% margin: 1080 gives 2073600 and then 2280960.
        highDef += (highDef * 0.1).toInt()
        Logger.debug("available Resolution Area Out : $highDef")

        val videoAreaSize = w * h

        Logger.debug("[isSupportedResolutionFromDci] DCI High Resolution: $highDef Clip Resolution: $videoAreaSize")

        // A clip fails only when the limit is known and its area exceeds it. Under a 1080 limit,
        // 2560x1440 = 3686400 fails while 1920x1080 passes.
        result = !(highDef > 0 && videoAreaSize > highDef)

        Logger.debug("isSupportedResolutionFromDci result: $result")
        return result
    }
}
