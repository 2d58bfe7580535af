/*
 * Serves MediaStore-style content URIs from an in-memory SQLite database with images, video and
 * audio tables, so tests can insert media rows through the content resolver and read them back by
 * id or by query. The provider takes the table from the URI's second path segment and treats a
 * fourth segment as a row id, so the item URI returned by insert is the one query, getType and
 * openFile resolve. Alongside it, top-level helpers open the photo and video editors on freshly
 * written files, register clip metadata and an H.264 decoder, pump the main looper until a
 * condition holds, and lay out a RecyclerView so a given cell exists.
 */
package com.dorvinia.app.fennovel.ui.gallery

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

/** The device's MediaStore images, videos and songs for the picker and My Music tests (one table each, in memory). */
class GalleryMediaStore : ContentProvider() {
    /**
     * SQLiteDatabase.create(null) gives a memory-only database, so each provider instance starts
     * empty and row ids begin at 1; images and video share one schema, while audio has its own
     * columns.
     */
    private val db = SQLiteDatabase.create(null).apply {
        for (table in listOf("images", "video")) {
            execSQL("CREATE TABLE $table (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER, duration INTEGER)")
        }
        execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, artist TEXT, album TEXT, album_id INTEGER, duration INTEGER)")
    }

    /** content://media/external/images/media[/id] → images; .../video/media[/id] → video; .../audio/media[/id] → audio. */
    private fun table(uri: Uri) = uri.pathSegments[1]

    /**
     * Returning true marks the provider as loaded; the database is already built by the field
     * initializer.
     */
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val id = uri.pathSegments.getOrNull(3)
        return if (id != null) db.query(table(uri), projection, "_id = ?", arrayOf(id), null, null, null)
        else db.query(table(uri), projection, selection, args, null, null, sortOrder)
    }

    /**
     * Appends the new rowid to the given collection URI, e.g. .../images/media with rowid 3 gives
     * .../images/media/3, which query then resolves by id.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri =
        Uri.withAppendedPath(uri, db.insert(table(uri), null, values).toString())

    /**
     * Only item URIs with four or more segments get a type: images give image/jpeg, audio gives
     * audio/wav, and any other table falls through to video/mp4.
     */
    override fun getType(uri: Uri): String? =
        if (uri.pathSegments.size < 4) null else mapOf("images" to "image/jpeg", "audio" to "audio/wav")[table(uri)] ?: "video/mp4"

    /**
     * Looks up the row's _data path through query and opens that file read-only whatever mode is
     * asked; the row must exist and its path must point to a real file.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        query(uri, arrayOf("_data"), null, null, null).use { it.moveToFirst(); ParcelFileDescriptor.open(File(it.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY) }

    /**
     * Delete and update change nothing and report zero rows affected.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** The photo editor opened on two made-up photos, a.jpg and b.jpg, as MediaStore rows (their files in filesDir: the first launch wipes cacheDir). */
fun photoEditorOnTwoPhotos(): org.robolectric.android.controller.ActivityController<com.dorvinia.app.fennovel.ui.main.MainActivity> {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    // The instance is fetched before MainActivity is built and the result discarded; only the call
    // matters here.
    com.dorvinia.app.fennovel.editor.EditorWrapper.getInstance(app)
    val photos = listOf("a.jpg", "b.jpg").map { name ->
        val file = File(app.filesDir, name)
        // Each photo is a real 64x48 JPEG, so the file holds a decodable image.
        file.outputStream().use { android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        // Yields item URIs such as .../images/media/1; a GalleryMediaStore must already be
        // registered for MediaStore.AUTHORITY, as the home test does before calling this.
        app.contentResolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put("_data", file.path) })!!
    }
    // The two item URIs go to the editor as the intent_path parcelable list, in the order a.jpg
    // then b.jpg.
    val intent = android.content.Intent(app, com.dorvinia.app.fennovel.ui.main.MainActivity::class.java).putParcelableArrayListExtra("intent_path", ArrayList(photos))
    // setup runs create, start and resume; idling afterwards runs whatever the activity posted, so
    // the editor is settled when returned.
    return org.robolectric.Robolectric.buildActivity(com.dorvinia.app.fennovel.ui.main.MainActivity::class.java, intent).setup()
        .also { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle() }
}

/** The video editor opened, as the video picker opens it, on a 1080p clip.mp4 of the given length (its file in filesDir), with the Home page's template id if one is given. */
fun videoEditorOnAClip(durationMs: Int, templateId: String? = null): org.robolectric.android.controller.ActivityController<com.dorvinia.app.fennovel.ui.video.main.VideoMainActivity> {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    val file = File(app.filesDir, "clip.mp4")
    // clip.mp4 holds JPEG bytes, not video; what the editor learns about it comes from the
    // metadata registered below.
    file.outputStream().use { android.graphics.Bitmap.createBitmap(64, 36, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
    for (source in listOf(file.path, Uri.fromFile(file).toString())) {
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs.toString())
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920")
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080")
    }
    val clip = Uri.fromFile(file)
    // A single MediaItem built from the clip's URI and durationMs is handed on as intent_path; a
    // null templateId is put as a null extra.
    val intent = android.content.Intent(app, com.dorvinia.app.fennovel.ui.video.main.VideoMainActivity::class.java)
        .putParcelableArrayListExtra("intent_path", arrayListOf(com.dorvinia.app.fennovel.ui.video.gallery.MediaItem(clip, 0, clip, durationMs, 1)))
        .putExtra("selected_template_id_in_home", templateId)
    return org.robolectric.Robolectric.buildActivity(com.dorvinia.app.fennovel.ui.video.main.VideoMainActivity::class.java, intent).setup()
        .also { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle() }
}

/** Lets the pickers' background queries and the posted results run. */
fun settle(waitMillis: Long = 10_000, until: () -> Boolean) {
    // Real time is used, not looper time, because the awaited work runs on background threads that
    // idling the main looper does not drive.
    val deadline = System.currentTimeMillis() + waitMillis
    while (System.currentTimeMillis() < deadline) {
        // Each pass runs tasks posted to the main looper before testing until, so results posted
        // by the background work are seen.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        if (until()) break
        // The 20 ms sleep gives background threads time to finish between passes.
        Thread.sleep(20)
    }
    // Runs even when until never held, advancing the looper clock 200 ms for delayed posts; a
    // timeout does not fail here, so callers assert afterwards.
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
}

/** The grid cell at position, the list laid out on a 1080x1920 screen. */
fun cell(list: androidx.recyclerview.widget.RecyclerView, position: Int): android.view.View {
    // Exact 1080x1920 measure and layout make the RecyclerView bind view holders for the cells
    // that fit on screen; without a layout no holder would be found.
    list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    // Throws if position has no bound holder, for example a cell beyond the laid-out screen or an
    // index of -1.
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The device's H.264 decoder (up to 1080p), which the pickers check a clip against. */
fun deviceAvcDecoder() {
    // Registers one decoder for video/avc at 1920x1080, High profile at level 4.2, with flexible
    // YUV420 color.
    org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder().setName("c2.device.avc.decoder")
        .setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(android.media.MediaFormat.createVideoFormat("video/avc", 1920, 1080))
            .setProfileLevels(arrayOf(android.media.MediaCodecInfo.CodecProfileLevel().apply {
                profile = android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileHigh; level = android.media.MediaCodecInfo.CodecProfileLevel.AVCLevel42 }))
            .setColorFormats(intArrayOf(android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)).build()).build())
}
