/*
 * Copies bundled music from the app's assets into shared storage and records each track's beat
 * data in the music repository. installFennoVelMusic acts only when checkExclusiveMusicChanged
 * finds the saved fingerprint of asset folders, template ids and version code out of date, then
 * starts both installers in the background. Each installer walks its asset root folder by folder,
 * copies the single .m4a file through a MediaStore Uri or to a file path, reads bpm and beat
 * positions from JSON, asks the media scanner to index the copy and inserts a BeatInformation row.
 * An exception in one folder is printed and only that folder is skipped.
 */
package com.dorvinia.app.fennovel.common.utility

import android.app.Application
import android.content.ContentValues
import android.content.ContextWrapper
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.editor.EditorWrapper as ShareDelegate

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.HashSet

import kotlin.io.FileAlreadyExistsException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import app.fennovel.template.TemplateConfig
import com.dorvinia.app.fennovel.ui.base.FennoVelDefine
import logging.Logger3 as Logger
import app.fennovel.music.BeatInformation
import app.common.MusicRepository
import util.AudioUtil

class AssetIOManager(val context: ContextWrapper) {

    fun installFennoVelMusic() {
        if (checkExclusiveMusicChanged()) {
            Logger.tag("AssetIOManager").info("install FennoVel music")
            val musicFolderName = "FennoVelMusic"
            // The two coroutines run in GlobalScope, independently of each other and of the
            // caller, which returns before either finishes; nothing waits for or cancels them.
            GlobalScope.launch { installExclusiveMusic(musicFolderName) }
            GlobalScope.launch { installTemplateMusic(musicFolderName) }
        }
    }

    /**
     * App 버전, 템플릿 목록 또는 exclusiveMusic/ 경로에 변경 사항이 있는 경우에는 TemplateConfig.prefInstallFennoVelMusicCheck 키값을 업데이트한다.
     */
    fun checkExclusiveMusicChanged(): Boolean {
        val context = this.context
        try {
            val settings = AudioUtil.getPreferences(context)
            val textFormatSet = HashSet<String>().apply {
                FennoVelDefine.Template.values().forEach { template -> add(template.id) }
            }

            // exclusiveMusic/ 디렉터리에 있는 폴더들을 검색하기 위한 프로세스
            val arrayAssetsStaticMusic: Array<String>? = context.assets.list("exclusiveMusic")
            // When the exclusiveMusic listing is null the block is skipped and the method returns
            // false.
            arrayAssetsStaticMusic?.apply {
                // 앱 버전
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val strVersionCode = packageInfo.versionCode.toString()

                // Set union of asset folder names, template ids and the version string, with
                // duplicates collapsed: folders {a, b}, template {t1} and version 42 give {a, b,
                // t1, 42}.
                val newSet = toHashSet() + textFormatSet + strVersionCode
                // On first run the stored set is null, which never equals a set, so the first call
                // returns true.
                if (newSet != settings.getStringSet(TemplateConfig.prefInstallFennoVelMusicCheck, null)) {
                    // The fingerprint is saved before any install runs, so later calls return
                    // false until something changes again, even if an install in this run fails.
                    settings.edit().putStringSet(TemplateConfig.prefInstallFennoVelMusicCheck, newSet).apply()
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    /**
     * exclusiveMusic/ 경로의 음원을 설치해준다.
     */
    fun installExclusiveMusic(strVersionCode: String): Boolean {
        val context = this.context
        // Returns false only when the listing itself is null; otherwise true after the loop,
        // however many folders failed.
        val arrayAssetsStaticMusic: Array<String> = context.assets.list("exclusiveMusic") ?: return false

        // 음원별 폴더명
        for (folderName in arrayAssetsStaticMusic) {
            try {
                val path = "exclusiveMusic/$folderName"
                val musicFileName =
                    context.assets.list(path)?.single { fileName ->
                        return@single fileName.endsWith(".m4a")
                    }
                // single throws when the folder has no .m4a or more than one, and the catch turns
                // that into a skipped folder; this branch covers only a null listing.
                if (musicFileName == null) {
                    Logger.tag("MyRoom").warn("failed to find exclusive audio file in [$path]")
                    continue
                }

                // 음원 파일명
                val srcAudioFullPath = "$path/$musicFileName"

                // 저장 파일명
                val shareDelegate = ShareDelegate.getInstance(context)
                // The pair holds a file path in first and, when present, a content Uri in second,
                // both named after the .m4a file without its suffix.
                val pathInfo = shareDelegate.getSharedMediaUri(
                    EditorWrapper.SharedMediaType.AudioCopyM4A,
                    strVersionCode,
                    musicFileName.removeSuffix(".m4a")
                )

                val dstAudioFullPath = when {
                    // The Uri route needs Android 10 (Q) or later and a non-null Uri; otherwise
                    // the asset is written straight to the file path.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && pathInfo.second != null -> {
                        val inputStream = context.assets.open(srcAudioFullPath)
                        // copyStreamToUri writes nothing when the target file already exists, yet
                        // the pending flag is still cleared and the resolved path still used.
                        copyStreamToUri(inputStream, pathInfo.second!!)
                        clearPendingFlag(pathInfo.second!!)
                        AudioUtil.getFilePath(pathInfo.second!!, context)
                    }

                    else -> {
                        pathInfo.first.also { path ->
                            val inputStream = context.assets.open(srcAudioFullPath)
                            AudioUtil.copyToFile(inputStream, path, true, true)
                        }
                    }
                }

                Logger.tag("MyRoom").debug("find audioPath: ($srcAudioFullPath)  -> done.")

                // [Config] 음원에 대한 정보 파일 로딩하기
                val metadataJSONName =
                    context.assets.list(path)?.single { fileName ->
                        return@single fileName == "BeatMetadata.json"
                    }
                // single throws when there is no BeatMetadata.json, skipping the folder after its
                // audio was already copied, so that copy gets no row.
                if (metadataJSONName == null) {
                    Logger.tag("MyRoom").warn("failed to find BeatMetadata.json in [$path]")
                    continue
                }

                // 음원에 비트별 Metadata 구하는 부분
                val strFennoVelJSON = AudioUtil.readText(context.assets.open("$path/$metadataJSONName"))
                val json = JSONObject(strFennoVelJSON)
                val beatPerMinute = json.getInt("bpm")
                val beatPerSecondArray: JSONArray = json.getJSONArray("beats")

                (0 until beatPerSecondArray.length()).map { beatPerSecondArray.getInt(it) }
                    .toTypedArray().apply Beat@{
                        // Copies the boxed beat values into a primitive IntArray, e.g. [0, 500,
                        // 1000] becomes intArrayOf(0, 500, 1000).
                        val beatPerSecond = IntArray(this.size) { idx ->
                            this@Beat[idx]
                        }

                        /**
                         * 아티스트
                         */
                        val artistName: String = json.getString("artist")

                        /**
                         * 음원 타이틀
                         */
                        val mediaTitle: String = json.getString("title")

                        // MediaScannerConnection.scanFile is asynchronous, so the scan may finish
                        // after the row below is inserted.
                        dstAudioFullPath.scanAudioFile()

                        // Data 삽입을 위한 BeatInfomation 객체 생성
                        BeatInformation(
                            path = dstAudioFullPath,
                            bpm = beatPerMinute,
                            beatPositions = beatPerSecond,
                            isFennoVelMusic = true
                        ).apply {
                            val application =
                                context.applicationContext as Application
                            // A new MusicRepository is built per track; the cast throws if
                            // applicationContext is not an Application, which skips the folder.
                            MusicRepository(application).insert(this)
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        Logger.tag("AssetIOManager").info("install exclusive music Done")
        return true
    }

    /**
     * kmassets/ 경로의 템플릿 음원을 설치해준다.
     */
    fun installTemplateMusic(strVersionCode: String): Boolean {
        val context = this.context
        // Same flow as installExclusiveMusic over kmassets, except each folder's layout comes from
        // its packageinfo.json.
        val arrayAssetsStaticMusic: Array<String> = context.assets.list("kmassets") ?: return false

        // 음원별 폴더명
        for (folderName in arrayAssetsStaticMusic) {
            try {
                val path = "kmassets/$folderName"

                // packageinfo.json 에 정의된 item root name 파싱
                val stringPackageInfo =
                    AudioUtil.readText(context.assets.open("$path/packageinfo.json"))
                // The first itemRoots entry containing "audio" holds the track and the first
                // containing "beattemplate" holds template.json; first throws when none matches.
                val itemRoots = JSONObject(stringPackageInfo).getJSONArray("itemRoots")

                // 음원 audio/ 경로
                val audioRoot = (0 until itemRoots.length()).map { itemRoots.getString(it) }
                    .toTypedArray().first { it.contains("audio") }
                val audioPath = "$path/$audioRoot"

                // A null listing skips the folder silently via continue; zero or several .m4a
                // files throw from single and are printed by the catch.
                val musicFileName =
                    context.assets.list(audioPath)
                        ?.single { fileName ->
                            return@single fileName.endsWith(".m4a")
                        } ?: continue

                val srcAudioFullPath = "$audioPath/$musicFileName"

                // 저장 파일명
                val shareDelegate = ShareDelegate.getInstance(context)
                val pathInfo = shareDelegate.getSharedMediaUri(
                    EditorWrapper.SharedMediaType.AudioCopyM4A,
                    strVersionCode,
                    musicFileName.removeSuffix(".m4a")
                )

                val dstAudioFullPath = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && pathInfo.second != null -> {
                        val inputStream = context.assets.open(srcAudioFullPath)
                        copyStreamToUri(inputStream, pathInfo.second!!)
                        clearPendingFlag(pathInfo.second!!)
                        AudioUtil.getFilePath(pathInfo.second!!, context)
                    }

                    else -> {
                        pathInfo.first.also { path ->
                            val inputStream = context.assets.open(srcAudioFullPath)
                            AudioUtil.copyToFile(inputStream, path, true, true)
                        }
                    }
                }


                Logger.tag("MyRoom").debug("find audioPath: ($srcAudioFullPath)  -> done.")

                // A missing _info.json, bad JSON or absent label.en throws here and skips the
                // folder before any row is written.
                val infoJSONName = context.assets.open("$audioPath/_info.json")

                infoJSONName.let {
                    // 음원에 대한 Music Title 구하는 부분
                    val strFennoVelJSON = AudioUtil.readText(it)
                    val json = JSONObject(strFennoVelJSON)
                    val label = json.getJSONObject("label")
                    label.getString("en")
                }


                // [Config] 음원에 대한 정보 파일 로딩하기
                // beattemplate 경로 안의 template.json
                val templateRoot = (0 until itemRoots.length()).map { itemRoots.getString(it) }
                    .toTypedArray().first { it.contains("beattemplate") }
                val templatePath = "$path/$templateRoot"

                val metadataJSONName =
                    context.assets.list(templatePath)
                        ?.single { fileName ->
                            return@single fileName == "template.json"
                        }

                // Null only when the template folder listing is null, in which case the copied
                // audio gets no row; a listing without template.json throws from single instead.
                if (metadataJSONName != null) {
                    context.assets.open("$templatePath/$metadataJSONName").let {
                        // 음원에 비트별 Metadata 구하는 부분
                        val strFennoVelJSON = AudioUtil.readText(it)
                        val json = JSONObject(strFennoVelJSON)
                        val beatPerMinute = json.getInt("baseBpm")
                        val beatPerSecondArray: JSONArray = json.getJSONArray("positions")

                        (0 until beatPerSecondArray.length()).map { beatPerSecondArray.getInt(it) }
                            .toTypedArray().apply Beat@{
                                val beatPerSecond = IntArray(this.size) { idx ->
                                    this@Beat[idx]
                                }

                                dstAudioFullPath.scanAudioFile()

                                // Data 삽입을 위한 BeatInfomation 객체 생성
                                BeatInformation(
                                    path = dstAudioFullPath,
                                    bpm = beatPerMinute,
                                    beatPositions = beatPerSecond,
                                    isFennoVelMusic = true
                                ).apply {
                                    val application =
                                        context.applicationContext as Application
                                    MusicRepository(application).insert(this)
                                }
                            }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Logger.tag("AssetIOManager").info("install template music Done")
        return true
    }

    fun String.scanAudioFile() {
        val rxFiles = listOf(this).toTypedArray()
        val contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val orderColumns = arrayOf(
            MediaStore.Audio.AudioColumns.ARTIST,
            MediaStore.Audio.AudioColumns.TITLE,
            MediaStore.Audio.AudioColumns._ID,
            MediaStore.Audio.AudioColumns.DATA,
            MediaStore.Audio.AudioColumns.ALBUM,
            MediaStore.Audio.AudioColumns.ALBUM_ID,
            MediaStore.Audio.AudioColumns.DURATION
        )

        // One mime type per path, matching the parallel arrays scanFile takes; with a single path
        // this is [audio/m4a].
        val mimeTypes: Array<String> = ArrayList<String>()
            .apply {
                rxFiles.forEach { _ ->
                    add("audio/m4a")
                }
            }.toTypedArray()

        // Results go to MediaScanListener, which gets the content resolver, the column list and
        // this manager.
        MediaScannerConnection.scanFile(
            context,
            rxFiles,
            mimeTypes,
            MediaScanListener(context.contentResolver, orderColumns, this@AssetIOManager)
        )
    }

    fun clearPendingFlag(uri: Uri) {
        val context = this.context
        val hasQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        if (hasQ) {
            try {
                val values = ContentValues()

                // IS_PENDING is inherited from MediaColumns, so the Video constant names the same
                // column for this audio Uri.
                values.put(MediaStore.Video.Media.IS_PENDING, false)

                // No selection is passed, so the update applies to the item the Uri names; any
                // exception is printed and logged, never rethrown.
                context.contentResolver.update(uri, values, null, null)
            } catch (e: Exception) {
                e.printStackTrace()

                Logger.debug("Failed to set pending.")
            }
        } else {
            Logger.debug("Failed to set pending. Android OS version is lower than Android Q")
        }
    }

    @Throws(IOException::class)
    fun copyStreamToUri(inputStream: InputStream, dstStreamUri: Uri) {
        inputStream.use { inputStream ->
            val dstStreamPath: String = AudioUtil.getFilePath(dstStreamUri, context)
            val destinationFile = File(dstStreamPath)
            // Existing files are never overwritten: the exception is logged rather than thrown and
            // the method returns normally, so callers cannot tell the copy was skipped.
            if (destinationFile.exists()) {
                val exception = FileAlreadyExistsException(
                    destinationFile,
                    null,
                    "The destination file already exists."
                )

                return Logger.error(exception)
            }

            // A null descriptor returns without copying; the input stream is still closed by the
            // enclosing use.
            val fileDescriptor =
                context.contentResolver.openFileDescriptor(dstStreamUri, "w", null) ?: return

            fileDescriptor.use { it ->
                FileOutputStream(it.fileDescriptor).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        }
    }
}
