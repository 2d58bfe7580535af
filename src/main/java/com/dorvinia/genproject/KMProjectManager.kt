/*
 * Packs an editor project into one zip for sharing. genProjectFile reads the clips, transitions,
 * effects and background music from a ShareInfo and builds a KMProto header and project from them.
 * While it builds them, each media path it meets is renamed through a local lambda that records
 * the rename in a map. After that, writeProjectZip writes the project entry as a chunked binary
 * stream using writeChunk and writeInt. Each recorded source file is then copied into its own zip
 * entry. The map must be complete before that copy loop runs, so every clip and the music must be
 * turned into timeline items first.
 */
package com.dorvinia.genproject

import android.content.Context
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.editor.ShareInfo
import com.lanlaza.dorvinia.wire.HeaderDelimitedInputStream
import com.lanlaza.dorvinia.wire.KMProto
import com.lanlaza.nexeditorsdk.nexApplicationConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger3
import okio.ByteString.Companion.toByteString
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Date
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Stateless apart from copyBuffer, which every call to addContentEntry shares.
 */
object KMProjectManager {

    /**
     * Tag for the chunk holding the encoded KMProjectHeader, written before that chunk's length.
     */
    @JvmField
    val HEADER_FOURCC  = HeaderDelimitedInputStream.FOURCC('K', 'H', 'D', 'R')
    /**
     * Tag for the chunk holding the encoded KMProject timeline.
     */
    @JvmField
    val TIMELINE_FOURCC = HeaderDelimitedInputStream.FOURCC('T', 'L', 'I', 'N')
    /**
     * Tag for the closing chunk, which is written with a zero length and no payload.
     */
    @JvmField
    val FOOTER_FOURCC  = HeaderDelimitedInputStream.FOURCC('F', 'T', 'R', 'X')

    /**
     * A 32 KiB scratch buffer reused by each asset copy, so large files are streamed rather than
     * loaded whole.
     */
    @JvmField
    val copyBuffer = ByteArray(32 * 1024)

    @JvmStatic
    fun computeChecksum(input: InputStream?, bufferSize: Int): StoreZipEntryOption? {
        if (input == null) return null
        val crc32 = CRC32()
        crc32.reset()
        var total = 0L
        val buf = ByteArray(bufferSize)
        while (true) {
            // Only the n bytes actually read are fed to the CRC and the total, because a short
            // read leaves stale data in the tail of buf.
            val n = input.read(buf, 0, bufferSize)
            if (n == -1) break
            crc32.update(buf, 0, n)
            total += n
        }
        return StoreZipEntryOption(total, total, crc32.value)
    }

    @JvmStatic
    fun writeProjectZip(
        zipFile: File,
        zos: ZipOutputStream,
        header: KMProto.KMProjectHeader,
        project: KMProto.KMProject
    ): Boolean {
        // On any IOException the stack trace is printed and false is returned; genProjectFile
        // turns that false into its own failure path.
        try {
            // The entry takes only the file's name, with no directories, so it sits at the zip
            // root.
            val entry = ZipEntry(zipFile.name)
            Logger3.debug("add project to zip entry: ${entry.name})")
            zos.putNextEntry(entry)

            // Both messages are encoded up front, because their byte lengths must be known before
            // each payload is written.
            val headerBytes = header.encode()
            val projectBytes = project.encode()

            // Four fixed leading bytes are followed by a format number of 1 as a big-endian int; a
            // reader of this entry expects exactly these eight bytes first.
            zos.write(0xf3); zos.write(0x4b); zos.write(0x4d); zos.write(0xea)
            writeInt(zos, 1)

            // The chunk order is header, then timeline, then footer; each chunk is tag, length and
            // payload.
            writeChunk(zos, HEADER_FOURCC, headerBytes)
            writeChunk(zos, TIMELINE_FOURCC, projectBytes)
            writeChunk(zos, FOOTER_FOURCC, null)

            zos.closeEntry()
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    @JvmStatic
    fun writeChunk(zos: ZipOutputStream, fourcc: Int, data: ByteArray?) {
        writeInt(zos, fourcc)
        if (data == null) {
            writeInt(zos, 0)
        } else {
            writeInt(zos, data.size)
            zos.write(data)
        }
    }

    @JvmStatic
    fun writeInt(zos: ZipOutputStream, v: Int) {
        // Writes the int big-endian, one byte per call, because ZipOutputStream.write(int) keeps
        // only the low 8 bits. For example, 1 becomes 00 00 00 01 and 0x01020304 becomes 01 02 03
        // 04.
        zos.write((v shr 24) and 0xff)
        zos.write((v shr 16) and 0xff)
        zos.write((v shr 8) and 0xff)
        zos.write(v and 0xff)
    }

    // Copies a source media file into the zip under the given entry name
    private suspend fun addContentEntry(
        sourcePath: String,
        context: Context,
        entryName: String,
        zos: ZipOutputStream
    ) = withContext(Dispatchers.IO) {
        // The entry is opened on Dispatchers.IO, and the source is read with the shared copyBuffer
        // until read returns -1.
        zos.putNextEntry(ZipEntry(entryName))
        // use closes the source file even when a read or write throws. The zip entry is closed
        // only when the copy succeeds.
        File(sourcePath).inputStream().use { input ->
            while (true) {
                val n = input.read(copyBuffer)
                if (n == -1) break
                zos.write(copyBuffer, 0, n)
            }
        }
        zos.closeEntry()
    }

    /**
     * Returns true once the zip is fully written and closed. It returns false when writing fails
     * with an IOException, and other throwables are rethrown after the stream is closed.
     */
    suspend fun genProjectFile(shareInfo: ShareInfo): Boolean {
        val totalTime = shareInfo.project.getTotalTime()
        // The thumbnail bytes are wrapped as an okio ByteString for jpeg_thumbnail; when
        // shareInfo.data is null, the header carries no thumbnail.
        var thumbnailData =
            shareInfo.data?.let { it.toByteString(0, it.size) }

        // Maps each source path to its in-zip path. mutableMapOf keeps insertion order, so assets
        // are later written in the order they were first met.
        val assetSet = mutableMapOf<String, String>()
        val projectName = shareInfo.projectName
        // Creation time and last edit time are both set to the current epoch milliseconds, and the
        // total play time comes from the shared project.
        val header = KMProto.KMProjectHeader.Builder()
            .theme_id(null)
            .bgm_theme_id(null)
            .jpeg_thumbnail(thumbnailData)
            .creation_time(Date().time)
            .last_edit_time(Date().time)
            .saved_on_platform(KMProto.Platform.PLATFORM_ANDROID)
            .saved_with_km_version(15770)
            .saved_with_km_ver_name("4.12.3.15155")
            .project_version(0)
            .total_play_time(totalTime)
            .projectTitle(projectName)
            .build()

        // Maps a source path to a fresh UUID-based name that keeps the text after the last '.' of
        // its last segment as extension (a content URI's id, e.g. "31", when it has none), so the
        // zip entry (the name after the last '/') is the one referred to. A source path seen
        // before keeps the name drawn on its first call, so every clip refers to the packed entry.
        val addAssetFunction: (String) -> String = { assetPath ->
            assetSet.getOrPut(assetPath) {
                PARENT_PATH.buildPathForZipEntry().toString() +
                        DEFAULT_PREFIX_ZIP_PATH + UUID.randomUUID().toString() + "." +
                        assetPath.substringAfterLast("/").substringAfterLast(".")
            }
        }

        // --------------------------------------------------------------------
        // 클립 생성
        // --------------------------------------------------------------------
        val projectBuilder = KMProto.KMProject.Builder()
        // The list is handed to the builder first, and items are then appended through
        // projectBuilder.primary_items.
        val primaryItems = ArrayList<KMProto.KMProject.TimelineItem>()
        projectBuilder.primary_items  = primaryItems

        // Counts only non-null clips and is compared with lastIndex to find the final clip.
        var clipIndex = 0
        // When getPrimaryItems returns null, no visual clips are written, but the background music
        // is still added below.
        shareInfo.project.getPrimaryItems()?.let { primary ->
            val lastIndex = primary.size - 1
            for (clip in primary) {
                if (clip != null) {
                    val clipInfo = ClipInfo()
                    // Registers the clip's source in assetSet, so the file is copied into the zip
                    // later, and stores the renamed path that media_path will point to.
                    clipInfo.mediaPath = addAssetFunction(clip.getPath())

                    Logger3.tag("KMProjectManager").debug("${clip.getPath()} -> ${clipInfo.mediaPath}")

                    // A video clip uses its full length, while an image clip uses its image clip
                    // duration.
                    clipInfo.duration = when {
                        clip.hasVideo() -> clip.getTotalTime()
                        else -> clip.getImageClipDuration()
                    }
                    clipInfo.width = clip.getWidth()
                    clipInfo.height = clip.getHeight()
                    // A null from hasVideo is treated as no video, which skips the trim and
                    // rotation values below.
                    clipInfo.hasVideo = clip.hasVideo() ?: false

                    if (clipInfo.hasVideo) {
                        // trimEnd is measured back from the end of the clip. For example, a 10000
                        // ms clip with an end trim time of 8000 gives trimEnd 2000, and with no
                        // video edit the whole total time is used.
                        clipInfo.trimStart = clip.getVideoClipEdit()?.getStartTrimTime() ?: 0
                        clipInfo.trimEnd =
                            clip.getTotalTime() - (clip.getVideoClipEdit()?.getEndTrimTime() ?: 0)
                        clipInfo.rotation = clip.getRotateDegree()
                        // Only rotations of 90 and 270 set the rotated right and bottom bounds to
                        // 100000; other rotations keep ClipInfo's own values.
                        when (clipInfo.rotation) {
                            90, 270 -> {
                                clipInfo.rotatedRight = 100000
                                clipInfo.rotatedBottom = 100000
                            }
                        }
                    }

                    clipInfo.volume = clip.getClipVolume()
                    // The clip is muted only when getAudioOnOff returns false; a null is treated
                    // as audio on.
                    clipInfo.mute = !(clip.getAudioOnOff() ?: true)

                    // Crop start and end positions are written into clipInfo's rects, which feed
                    // the start and end position fields below.
                    clip.getCrop().getStartPositionRaw(clipInfo.startRect)
                    clip.getCrop().getEndPositionRaw(clipInfo.endRect)

                    val clipEffectName = clip.getClipEffect().getId()
                    // The effect is recorded only when its id is not exactly "none". Otherwise
                    // effectId stays as ClipInfo holds it, and the effect title block below may
                    // set nothing.
                    if (clipEffectName.compareTo("none") != 0) {
                        clipInfo.effectId = clip.getClipEffect()?.getId()
                        clipInfo.effectMode = shareInfo.mode
                        clipInfo.effectStart = clip.getClipEffect()?.getShowStartTime() ?: 0
                        clipInfo.effectEnd = clip.getClipEffect()?.getShowEndTime() ?: 0
                    }

                    // A transition builder is always made. Its fields are filled only when the
                    // clip's transition effect has an id, and otherwise the defaults are used.
                    val transitionInfo = TransitionItemBuilder().apply {
                        if (clip.getTransitionEffect().getId() != null) {
                            effectName = clip.getTransitionEffect().getId()
                            effectKind = shareInfo.mode
                            offsetPercent = clip.getTransitionEffect().getOffset()
                            overlapPercent = clip.getTransitionEffect().getOverlap()
                            durationMs = clip.getTransitionEffect().getDuration()
                        }
                    }
                    clipInfo.transition = transitionInfo

                    // Marks the final clip, which carries its transition inside itself instead of
                    // as a separate timeline item.
                    if (clipIndex == lastIndex) {
                        clipInfo.isLast = true
                    }

                    // Many VisualClip fields are first given fixed defaults and then set again
                    // from clipInfo further down. The later calls, such as is_image, has_video,
                    // trim times, volume and mute, are the values that end up in the build.
                    projectBuilder.primary_items.add(
                        KMProto.KMProject.TimelineItem.Builder()
                            .clip_type(KMProto.KMProject.ClipType.VISUAL_CLIP)
                            .unique_id_lsb(clipInfo.uuid.leastSignificantBits)
                            .unique_id_msb(clipInfo.uuid.mostSignificantBits)
                            .visual_clip(KMProto.KMProject.VisualClip.Builder()
                                .capture_filename(null)
                                .media_msid(null)
                                .thumb_path(null)
                                .color_effect(null)
                                .unattached_transition(null)
                                .audio_duration(0)
                                .video_duration(0)
                                .brightness(0)
                                .contrast(0)
                                .saturation(0)
                                .tintcolor(0)
                                .vignette(false)
                                .abstract_crop(true)
                                .rotated_start_position_left(0)
                                .rotated_start_position_right(clipInfo.rotatedRight)
                                .rotated_start_position_top(0)
                                .rotated_start_position_bottom(clipInfo.rotatedBottom)
                                .rotated_end_position_left(0)
                                .rotated_end_position_right(clipInfo.rotatedRight)
                                .rotated_end_position_top(0)
                                .rotated_end_position_bottom(clipInfo.rotatedBottom)
                                .rotation(clipInfo.rotation)
                                .fliph(false)
                                .flipv(false)
                                .diff_av_duration(0)
                                .trim_time_start(0)
                                .trim_time_end(0)
                                .trimmed_duration(0)
                                .title_start_time(0)
                                .title_end_time(0)
                                .clip_volume(100)
                                .music_volume(100)
                                .mute_audio(false)
                                .mute_music(false)
                                .title_style(KMProto.KMProject.TitleStyle.TITLE_STYLE_NONE)
                                .is_image(true)
                                .has_audio(false)
                                .has_video(true)
                                .start_matrix(MatrixFactory.createZeroMatrix())
                                .end_matrix(MatrixFactory.createZeroMatrix())
                                .clip_width(204.0f)
                                .playback_speed(0)
                                .crop_link(false)
                                .apply {
                                    // The map starts empty and nothing is added to it, so
                                    // effect_options is built with an empty entry list.
                                    val map = hashMapOf<String, String>()
                                    effect_options(

                                        KMProto.KMProject.StringHashMap.Builder().entries(
                                            ArrayList<KMProto.KMProject.StringHashMapEntry>().apply {
                                                map.forEach { entryPair ->
                                                    add(
                                                        KMProto.KMProject.StringHashMapEntry.Builder()
                                                            .key(entryPair.key)
                                                            .value(entryPair.value)
                                                            .build()
                                                    )
                                                }
                                            }
                                        ).build()
                                    )
                                }
                                .is_reverse(false)
                                .voice_changer(0)
                                .pan_left(0)
                                .pan_right(100)
                                .compressor(0)
                                .pitch_factor(0)
                                .useIFrameOnly(false)
                                .keepPitch(false)
                                .enhancedAudioFilter(null)
                                .equalizer(null)
                                .volume_envelope_time(listOf(0, 4250))
                                .volume_envelope_level(listOf(100, 100))
                                .media_path(clipInfo.mediaPath)
                                .engine_clip_id(clipInfo.engineClipId + 1000)
                                .duration(clipInfo.duration)
                                .pre_trimmed_duration(Int.MAX_VALUE)
                                .original_width(clipInfo.width)
                                .original_height(clipInfo.height)
                                .width(clipInfo.width)
                                .height(clipInfo.height)
                                .is_image(!clipInfo.hasVideo)
                                .has_video(clipInfo.hasVideo)
                                .trim_time_start(clipInfo.trimStart)
                                .trim_time_end(clipInfo.trimEnd)
                                .mute_audio(clipInfo.mute)
                                .clip_volume(clipInfo.volume)
                                .start_position_left(clipInfo.startRect.left)
                                .start_position_right(clipInfo.startRect.right)
                                .start_position_top(clipInfo.startRect.top)
                                .start_position_bottom(clipInfo.startRect.bottom)
                                .end_position_left(clipInfo.endRect.left)
                                .end_position_right(clipInfo.endRect.right)
                                .end_position_top(clipInfo.endRect.top)
                                .end_position_bottom(clipInfo.endRect.bottom)
                                .start_overlap(0)
                                .end_overlap(0)
                                .title_effect_id(null)
                                .effect_start_time(0)
                                .effect_end_time(0).apply {
                                    // The title effect id is formed as mode/id, so mode "m" with
                                    // effect "e1" gives "m/e1". The start and end times are copied
                                    // only in this case.
                                    val clipEffectId = clipInfo.effectId
                                    if (clipEffectId != null) {
                                        title_effect_id("${clipInfo.effectMode}/$clipEffectId")
                                        effect_start_time(clipInfo.effectStart)
                                        effect_end_time(clipInfo.effectEnd)
                                    }
                                }
                                .apply {
                                    if (clipInfo.transition != null) {
                                        // The transition's uniqueId is asserted non-null, so a
                                        // builder without one throws here. end_overlap takes the
                                        // transition's length in ms.
                                        transition_item_uuid_lsb(clipInfo.transition?.uniqueId!!.leastSignificantBits)
                                        transition_item_uuid_msb(clipInfo.transition?.uniqueId!!.mostSignificantBits)
                                        start_overlap(0)
                                        end_overlap(clipInfo.transition?.durationMs)
                                        // For the last clip, the transition is embedded as
                                        // unattached_transition, since no clip follows it.
                                        if (clipInfo.isLast) {
                                            unattached_transition(clipInfo.transition!!.buildTimelineItem())
                                        }
                                    }
                                }
                                .build()
                            )
                            .build()
                    )

                    // Every clip except the last is followed by its transition item. Three clips
                    // therefore give C0, T0, C1, T1, C2, with C2's transition held inside C2.
                    if (clipIndex != lastIndex) {
                        projectBuilder.primary_items.add(transitionInfo.buildTimelineItem())
                    }
                    clipIndex++
                }
            }
        }

        // --------------------------------------------------------------------
        // 음악 생성
        // --------------------------------------------------------------------
        val musicInfo = BackgroundMusicInfo()
        // Background music is always added as one secondary audio item, whether or not there were
        // any clips.
        musicInfo.mode = shareInfo.mode
        musicInfo.title = shareInfo.projectName
        // The music source goes through the same lambda, so its file is packed too. If a clip used
        // the same path, the music reuses that clip's mapped name.
        musicInfo.mediaPath = addAssetFunction(shareInfo.project.getBackgroundMusic().getPath())
        Logger3.tag("KMProjectManager").debug("${shareInfo.project.getBackgroundMusic().getPath()} -> ${musicInfo.mediaPath}")
        musicInfo.audioDuration = shareInfo.project.getBackgroundMusic().getAudioDuration()
        // In my-music mode, the end is the project's total time. Otherwise it is the music's own
        // duration. Both values come from the engine reached through EditorWrapper.cache, and both
        // become 0 when the engine or its project is null.
        musicInfo.relativeEnd =
            if (shareInfo.isMyMusicMode) EditorWrapper.cache.y(shareInfo.context)
                .engine?.project?.getTotalTime() ?: 0
            else EditorWrapper.cache.y(shareInfo.context).engine?.project?.getBackgroundMusic()
                ?.getAudioDuration() ?: 0
        musicInfo.isLocal = shareInfo.isMyMusicMode
        // trimStart starts as shareInfo.flags and is reset to 0 below unless the music is local.
        musicInfo.trimStart = shareInfo.flags
        // In my-music mode, trimEnd is what remains after the flags offset and the project length.
        // For example, music of 60000 with flags 5000 and total 30000 gives 25000; in any other
        // mode it is 0.
        musicInfo.trimEnd = if (shareInfo.isMyMusicMode) (EditorWrapper.cache.y(shareInfo.context)
            .engine?.project?.getBackgroundMusic()?.getAudioDuration() ?: 0) -
                (shareInfo.flags + (EditorWrapper.cache.y(
                    shareInfo.context
                ).engine?.project?.getTotalTime() ?: 0)) else 0

        when {
            // Local music points straight at its packed path. Otherwise the path is prefixed, so
            // mode "a" and path "p" give "@kmasset:a/p".
            musicInfo.isLocal -> musicInfo.clipPath = musicInfo.mediaPath
            else -> {
                musicInfo.clipPath =
                    "@kmasset:" + musicInfo.mode + '/' + musicInfo.mediaPath
                musicInfo.trimStart = 0
            }
        }

        // Like the primary list, this list is attached first and then appended to through the
        // builder.
        val secondaryItems = mutableListOf<KMProto.KMProject.TimelineItem>()
        projectBuilder.secondary_items  = secondaryItems
        projectBuilder.secondary_items.add(
            KMProto.KMProject.TimelineItem.Builder()
                .clip_type(KMProto.KMProject.ClipType.AUDIO_CLIP)
                .unique_id_lsb(musicInfo.uuid.leastSignificantBits)
                .unique_id_msb(musicInfo.uuid.mostSignificantBits)
                .audio_clip(
                    KMProto.KMProject.AudioClip.Builder()
                        .media_title(musicInfo.title)
                        .media_path(musicInfo.clipPath)
                        .extra_relative_start_time(0)
                        .relative_start_time(0)
                        .relative_end_time(musicInfo.relativeEnd)
                        .saved_relative_start_time(0)
                        .saved_relative_end_time(0)
                        .saved_loop_duration(0)
                        .engine_clip_id(musicInfo.engineClipId + 1000)
                        .duration(musicInfo.audioDuration)
                        .trim_time_start(musicInfo.trimStart)
                        .trim_time_end(musicInfo.trimEnd)
                        .saved_trim_time_start(0)
                        .saved_trim_time_end(0)
                        .extend_to_end(false)
                        .clip_volume(100)
                        .mute_audio(false)
                        .pinned(false)
                        .loop(false)
                        .is_voice_recording(false)
                        .is_pending_voice_recording(false)
                        .is_extract_audio(false)
                        .is_bg_music(false)
                        .volume_envelope_time(listOf(0, musicInfo.audioDuration))
                        .volume_envelope_level(listOf(100, 100))
                        .voice_changer(0)
                        .clip_width(0.0f)
                        .pan_left(-100)
                        .pan_right(100)
                        .compressor(0)
                        .pitch_factor(0)
                        .build()

                )
                .build()
        )

        // --------------------------------------------------------------------
        // 프로젝트 설정
        // --------------------------------------------------------------------
        val (aspectRatio, aspectWidth, aspectHeight) = when (nexApplicationConfig.getAspectMode()) {
            // Aspect mode 1 maps to 16:9 at 1280x720, mode 2 to square 720x720, and any other
            // value to 9:16 at 720x1280.
            1 -> Triple(KMProto.KMProject.AspectRatio.ASPECT_R_16_9, 1280, 720)
            2 -> Triple(KMProto.KMProject.AspectRatio.ASPECT_SQUARE, 720, 720)
            else -> Triple(KMProto.KMProject.AspectRatio.ASPECT_R_9_16, 720, 1280)
        }

        // Audio fades are converted from ms to seconds, so 1500 becomes 1.5f. A fade counts as on
        // only when its time is nonzero, and a missing engine gives 0, which means off.
        projectBuilder  .project_ratio(aspectRatio)
            .aspect_ratio_width(aspectWidth)
            .aspect_ratio_height(aspectHeight)
            .timeline_format_version( 6)
            .recent_scroll_time( 0)
            .project_audio_fade_in_time(
                (EditorWrapper.cache.y(
                    shareInfo.context
                ).engine?.project?.getProjectAudioFadeInTime() ?: 0) / 1000f
            )
            .project_audio_fade_out_time(
                (EditorWrapper.cache.y(
                    shareInfo.context
                ).engine?.project?.getProjectAudioFadeOutTime() ?: 0) / 1000f
            )
            .is_project_audio_fade_in_on(
                (EditorWrapper.cache.y(
                    shareInfo.context
                ).engine?.project?.getProjectAudioFadeInTime() ?: 0) != 0
            )
            .is_project_audio_fade_out_on(
                (EditorWrapper.cache.y(
                    shareInfo.context
                ).engine?.project?.getProjectAudioFadeOutTime() ?: 0) != 0
            )
            .project_video_fade_in_time( 2.0f)
            .project_video_fade_out_time( 2.0f)
            .is_project_video_fade_in_on( false)
            .is_project_video_fade_out_on( false)
            .project_default_img_duration( 4500)
            .project_default_layer_duration( 4500)
            .project_default_img_crop_mode( "none")
            .project_auto_master( false)
            .project_master_volume( 100)
            .project_capability_mode( 0)

        // From here the project is complete, so assetSet already holds every source that must be
        // copied.
        val project = projectBuilder.build() ?: return false

        // --------------------------------------------------------------------
        // ZIP 생성
        // --------------------------------------------------------------------
        val tempShareFile = shareInfo.projectKine
        // The share file is scheduled for removal when the VM exits, not right away.
        tempShareFile.deleteOnExit()

        var osZipFOS: ZipOutputStream? = null
        try {
            osZipFOS = ZipOutputStream(FileOutputStream(tempShareFile))
            // DEFLATED at level NO_COMPRESSION leaves the data uncompressed but lets
            // ZipOutputStream work out sizes and CRCs itself. STORED entries would need those set
            // before putNextEntry.
            osZipFOS.setMethod(ZipOutputStream.DEFLATED)
            osZipFOS.setLevel(Deflater.NO_COMPRESSION)

            // The project entry goes first; a false result is raised as an IOException so the
            // catch below handles it like any other write failure.
            val zipResult = writeProjectZip(shareInfo.projectFile, osZipFOS, header, project)
            if (!zipResult) throw IOException()

            // Each distinct source path is copied once, even when several clips or the music share
            // it.
            for (key in assetSet.keys) {
                assetSet[key]?.let {
                    // The entry name is the part of the mapped path after the last '/', so
                    // "dir/abc.mp4" is stored as "abc.mp4".
                    val entryName = it.substring(it.lastIndexOf('/') + 1)
                    com.dorvinia.genproject.addContentEntry(key, shareInfo.context, entryName, osZipFOS)
                }
            }
        } catch (e: IOException) {
            // On an I/O failure the stream is closed and false is returned; a partly written file
            // may remain until the VM exits.
            osZipFOS?.close()
            tempShareFile.deleteOnExit()
            return false
        } catch (e: Throwable) {
            // Any other throwable, including coroutine cancellation, is rethrown after the stream
            // is closed.
            osZipFOS?.close()
            throw e
        }
        // Closing the stream writes the zip's central directory, so the archive can be read only
        // after this call.
        osZipFOS?.close()
        Logger3.info("Project buffer to share is null")
        return true
    }
}
