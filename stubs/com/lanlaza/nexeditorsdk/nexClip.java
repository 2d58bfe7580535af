// Stand-in for the editor SDK's nexClip (not in the tree): one media item of a project. It knows its
// path, its type from the file (1 image, 3 audio, 4 video), duration, size and rotation, and its crop
// and trim; beat detection runs through the in-tree MediaInfoManager/EditorTask chain on the engine.
package com.lanlaza.nexeditorsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import app.editor.task.MediaInfoManager;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexAudioFeatureResultInfo;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexEngineAudioFeatureListener;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.dorvinia.module.nextask.task.ResultTask;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Builds a clip from a file path or content URI. The MIME type comes from the content resolver, or
 * from the extension with a fallback table. Images are measured with bounds-only BitmapFactory
 * decoding; video and audio are read through MediaMetadataRetriever, and any metadata it can't
 * read becomes 0. A clip keeps its editing state (rotation, audio switch, image duration, volume,
 * crop, and trim through nexVideoClipEdit), which copy() duplicates. Beat detection asks
 * MediaInfoManager for a task and keeps it in a list until popAudioFeatureTaskId removes it by id;
 * cancelBeatDetection sends the user-cancel failure to every listed task. The public constructor
 * reuses getSupportedClip, so an unsupported path gives a clip of type NONE with zero sizes and a
 * null codec.
 */
public class nexClip {
    public static final int kCLIP_TYPE_NONE = 0;
    public static final int kCLIP_TYPE_IMAGE = 1;
    public static final int kCLIP_TYPE_AUDIO = 3;
    public static final int kCLIP_TYPE_VIDEO = 4;
    /** How long an image stays on screen when nothing else sets it. */
    public static final int DEFAULT_IMAGE_DURATION = 3000;

    public interface OnLoadVideoClipThumbnailListener {
        int kEvent_Ok = 0;
        int kEvent_loadFail = 1;
        int kEvent_mustRetry = 2;

        void onLoadThumbnailResult(int event);
    }

    private final String mPath;
    private final int mClipType;
    private final int mTotalTime;
    private final int mWidth;
    private final int mHeight;
    private final int mRotateInMeta;
    private final String mVideoCodecType;
    private int mRotateDegree;
    private boolean mAudioOn = true;
    private int mImageDuration = DEFAULT_IMAGE_DURATION;
    private int mClipVolume = 100;
    private final nexCrop mCrop = new nexCrop();
    private final nexVideoClipEdit mVideoClipEdit;
    private final ArrayList<ResultTask<NexAudioFeatureResultInfo>> mAudioFeatureTasks = new ArrayList<>();

    nexClip(String path, int type, int totalTime, int width, int height, int rotate, String codec) {
        mPath = path;
        mClipType = type;
        mTotalTime = totalTime;
        mWidth = width;
        mHeight = height;
        mRotateInMeta = rotate;
        mVideoCodecType = codec;
        mVideoClipEdit = new nexVideoClipEdit(this);
    }

    /** A copy that shares nothing with this clip but the file. */
    nexClip copy() {
        nexClip c = new nexClip(mPath, mClipType, mTotalTime, mWidth, mHeight, mRotateInMeta, mVideoCodecType);
        c.mRotateDegree = mRotateDegree;
        c.mAudioOn = mAudioOn;
        c.mImageDuration = mImageDuration;
        c.mClipVolume = mClipVolume;
        c.mVideoClipEdit.setTrim(mVideoClipEdit.getStartTrimTime(), mVideoClipEdit.getEndTrimTime());
        c.mVideoClipEdit.setKeepPitch(1);
        System.arraycopy(mCrop.startPosition, 0, c.getCrop().startPosition, 0, 4);
        System.arraycopy(mCrop.endPosition, 0, c.getCrop().endPosition, 0, 4);
        return c;
    }

    /** The clip for a file path or content URI, or null when the file is no image, video or audio. */
    public static nexClip getSupportedClip(String path) {
        if (path == null || path.isEmpty()) return null;
        String mime = mimeOf(path);
        if (mime == null) return null;
        Context context = nexApplicationConfig.getApplicationContext();
        if (mime.startsWith("image/")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = open(context, path)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (Exception e) {
                return null;
            }
            if (options.outWidth <= 0 || options.outHeight <= 0) return null;
            return new nexClip(path, kCLIP_TYPE_IMAGE, DEFAULT_IMAGE_DURATION, options.outWidth, options.outHeight, 0, mime);
        }
        int duration = 0, width = 0, height = 0, rotation = 0;
        String codec = mime;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("content://") && context != null) {
                retriever.setDataSource(context, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            String type = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            if (type != null) codec = type;
        } catch (Exception ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (mime.startsWith("video/")) {
            return new nexClip(path, kCLIP_TYPE_VIDEO, duration, width, height, rotation, codec);
        }
        if (mime.startsWith("audio/")) {
            return new nexClip(path, kCLIP_TYPE_AUDIO, duration, 0, 0, 0, codec);
        }
        return null;
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String mimeOf(String path) {
        Context context = nexApplicationConfig.getApplicationContext();
        if (path.startsWith("content://")) {
            return context == null ? null : context.getContentResolver().getType(Uri.parse(path));
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0) return null;
        String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) {
            switch (ext) {
                case "jpg": case "jpeg": return "image/jpeg";
                case "png": return "image/png";
                case "webp": return "image/webp";
                case "mp4": case "m4v": return "video/mp4";
                case "3gp": return "video/3gpp";
                case "mov": return "video/quicktime";
                case "mp3": return "audio/mpeg";
                case "m4a": case "aac": return "audio/mp4";
                case "wav": return "audio/x-wav";
                default: return null;
            }
        }
        return mime;
    }

    static InputStream open(Context context, String path) throws Exception {
        if (path.startsWith("content://")) {
            return context.getContentResolver().openInputStream(Uri.parse(path));
        }
        return new java.io.FileInputStream(path);
    }

    public String getPath() { return mPath; }
    public int getClipType() { return mClipType; }
    public int getTotalTime() { return mTotalTime; }
    public int getAudioDuration() { return mTotalTime; }
    public int getVideoDuration() { return mClipType == kCLIP_TYPE_VIDEO ? mTotalTime : 0; }
    public int getWidth() { return mWidth; }
    public int getHeight() { return mHeight; }
    public String getVideoCodecType() { return mVideoCodecType; }
    public int getRotateInMeta() { return mRotateInMeta; }
    public int getRotateDegree() { return mRotateDegree; }
    public void setRotateDegree(int degree) { mRotateDegree = degree; }
    public boolean getAudioOnOff() { return mAudioOn; }
    public void setAudioOnOff(boolean on) { mAudioOn = on; }
    public boolean hasVideo() { return mClipType == kCLIP_TYPE_VIDEO; }
    public int getImageClipDuration() { return mImageDuration; }
    public void setImageClipDuration(int duration) { mImageDuration = duration; }
    public int getClipVolume() { return mClipVolume; }
    public nexCrop getCrop() { return mCrop; }
    public nexVideoClipEdit getVideoClipEdit() { return mVideoClipEdit; }

    /** The time the clip takes on the timeline: an image its display time, else its trimmed span. */
    int getProjectDuration() {
        if (mClipType == kCLIP_TYPE_IMAGE) return mImageDuration;
        return mVideoClipEdit.getDuration();
    }

    /** Starts beat detection of this (PCM WAV) audio; returns the task id, below 0 when it can't start. */
    public int startBeatDetection(NexEngineAudioFeatureListener listener) {
        if (MediaInfoManager.getEditor() == null) return -1;
        ResultTask<NexAudioFeatureResultInfo> task = MediaInfoManager.getBeatInfo(mPath);
        mAudioFeatureTasks.add(task);
        task.onResultAvailable(new BeatDetectionResultListener(this, listener))
                .onProgress(new AudioFeatureProgressHandler(listener))
                .onFailure(new BeatDetectionFailHandler(this, listener));
        return task.getTaskId();
    }

    /** Cancels the running detections; their listeners get onBeatDetectionCancelled. */
    public void cancelBeatDetection() {
        for (ResultTask<NexAudioFeatureResultInfo> task : new ArrayList<>(mAudioFeatureTasks)) {
            task.sendFailure(TorvaLor.ErrorCode.GETCLIPINFO_USER_CANCEL);
        }
    }

    public void popAudioFeatureTaskId(int taskId) {
        for (int i = mAudioFeatureTasks.size() - 1; i >= 0; i--) {
            if (mAudioFeatureTasks.get(i).getTaskId() == taskId) mAudioFeatureTasks.remove(i);
        }
    }

    /** Thumbnails are plain frames here; the listener is told they are ready. */
    public void loadVideoClipThumbnails(final OnLoadVideoClipThumbnailListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadThumbnailResult(OnLoadVideoClipThumbnailListener.kEvent_Ok);
            }
        });
    }

    /**
     * In this stub it returns a flat dark-gray bitmap scaled to the clip's aspect, unlike the SDK,
     * whose thumbnails come from the clip's own frames; with a height of 90 and a 1920x1080 clip,
     * the width is 90*1920/1080 = 160, and a clip with no height gives a square.
     */
    public Bitmap getMainThumbnail(float height, float density) {
        int h = Math.max(1, (int) height);
        int w = mHeight > 0 ? Math.max(1, h * mWidth / mHeight) : h;
        return frame(w, h);
    }

    /**
     * In this stub every call gives the same 160x90 dark-gray bitmap, ignoring the rotation, time
     * and both flags, unlike the SDK, which returns the frame at that time.
     */
    public Bitmap getVideoClipTimeLineThumbnail(int rotate, int time, boolean flag1, boolean flag2) {
        return frame(160, 90);
    }

    private static Bitmap frame(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        return bitmap;
    }

    // The clip's effect and its transition to the next clip.
    private final nexClipEffect mClipEffect = new nexClipEffect();
    private final nexTransitionEffect mTransitionEffect = new nexTransitionEffect();

    public nexClipEffect getClipEffect() { return mClipEffect; }
    public nexTransitionEffect getTransitionEffect() { return mTransitionEffect; }

    // The thumbnail result listeners the in-tree thumbnail handlers call.
    public interface OnGetVideoClipDetailThumbnailsListener {
        int kEvent_Ok = 0;
        int kEvent_Completed = 1;
        int kEvent_Fail = -1;
        int kEvent_UserCancel = -2;

        void onGetDetailThumbnailResult(int event, android.graphics.Bitmap bitmap, int index, int totalCount, int timestamp);
    }

    public interface OnGetVideoClipIDR2YOnlyThumbnailsListener {
        int kEvent_Ok = 0;
        int kEvent_Completed = 1;
        int kEvent_Fail = -1;
        int kEvent_UserCancel = -2;

        void onGetVideoClipIDR2YOnlyThumbnailsResult(int event, byte[] yData, int index, int totalCount, int timestamp);
    }

    // Thumbnail-load state the in-tree ThumbnailLoadFailListener sets.
    public boolean m_gettingThumbnails;
    public boolean m_getThumbnailsFailed;

    // The public constructor VideoMainActivity calls; it reads the file as getSupportedClip does.
    public nexClip(String path) {
        this(path, getSupportedClip(path));
    }

    private nexClip(String path, nexClip probe) {
        this(path, probe == null ? kCLIP_TYPE_NONE : probe.mClipType, probe == null ? 0 : probe.mTotalTime,
                probe == null ? 0 : probe.mWidth, probe == null ? 0 : probe.mHeight,
                probe == null ? 0 : probe.mRotateInMeta, probe == null ? null : probe.mVideoCodecType);
    }
}
