// Stand-in for the editor SDK's nexEngine (not in the tree): the app-side engine object. It hands the
// project's clips to the native engine stand-in TorvaLor and goes through the in-tree SDK pieces as
// they are written: EngineEditorListener (TorvaLor events -> mEventListener), CaptureAdapter (capture),
// ExportTaskListener2 (export once the project is loaded), QuietPlayListener (play).
package com.lanlaza.nexeditorsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.editor.task.MediaInfoManager;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.QuietPlayListener;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.dorvinia.module.nextask.task.Task;

import java.util.HashMap;

/**
 * Each engine takes the next id from a shared counter, creates its own TorvaLor and
 * EngineEditorListener, and registers that TorvaLor with MediaInfoManager, so beat detection goes
 * through the engine created last. resolveProject collects each clip's path, image flag and start
 * time, updates the timeline, and hands them to loadClipList; it returns a Task already signalled
 * SUCCESS and COMPLETE. export stores the encode settings, stops playback, sets mState to 2 and
 * attaches ExportTaskListener2 to that task. setView follows only the latest SurfaceView, ignoring
 * callbacks from a replaced one. It reports availability once, either from the first surface
 * change or from a posted size check. Playback, seek and capture go to TorvaLor.
 */
public class nexEngine {
    public enum nexErrorCode {
        NONE(0), UNKNOWN(1), INVALID_STATE(2), ARGUMENT_FAILED(3), FILE_IO_FAILED(4), UNSUPPORT_FORMAT(5),
        GETCLIPINFO_USER_CANCEL(6), INPROGRESS_GETCLIPINFO(7), EXPORT_WRITER_INIT_FAIL(8), EXPORT_USER_CANCEL(9),
        EDITOR_INSTANCE_DESTROYED(10), COMPRESS_PROJECT_USER_CANCEL(11), NEXVIDEOEDITOR_ERROR_CACHE_MEMORY_NOT_ACCESS(12);

        private final int value;

        nexErrorCode(int value) { this.value = value; }

        public static nexErrorCode fromValue(int value) {
            for (nexErrorCode code : values()) {
                if (code.value == value) return code;
            }
            return UNKNOWN;
        }

        public int getValue() { return value; }
    }

    public static abstract class OnCaptureListener {
        public abstract void onCapture(Bitmap bitmap);
        public abstract void onCaptureFail(nexErrorCode code);
    }

    public static boolean sTranscodeMode;
    public static nexEngineListener sTranscodeListener;
    public static nexProject sTranscodeProject;
    public static int sExportVideoTrackUUIDMode;
    private static boolean sLoadListAsync;
    private static int sNextId;

    public final int mId;
    public final TorvaLor mVideoEditor;
    public final EngineEditorListener mEditorListener;
    public nexEngineListener mEventListener;
    public nexProject mProject;
    /** 1 idle/preview, 2 exporting */
    public int mState = 1;
    public TorvaLor.PlayState mPlayState = TorvaLor.PlayState.NONE;
    public int mCurrentPlayTime;
    public int mExportTotalTime;
    public String mExportFilePath;
    public int mEncodeWidth;
    public int mEncodeHeight;
    public int mEncodeBitrate;
    public long mEncodeMaxFileSize;
    public boolean cacheSeekMode;
    public boolean bNeedScaling;
    public boolean bSetEncodeAudioDirect;
    public boolean bSetEncodeAudioOnly;
    public boolean mForceMixExportMode;
    private final Context mContext;
    private final HashMap<String, String> mProperties = new HashMap<>();
    private NexEngineView.NexViewListener mViewListener;
    private boolean mViewAvailable;
    private SurfaceView mView;
    private int mProjectVolume = 100;
    private int mPlayVolume = 100;
    private final int[] mAudioConfig = new int[3];

    public nexEngine(Context context) {
        mContext = context.getApplicationContext();
        synchronized (nexEngine.class) {
            mId = ++sNextId;
        }
        mVideoEditor = new TorvaLor();
        mEditorListener = new EngineEditorListener(this);
        setEditorListener();
        MediaInfoManager.setEditor(mVideoEditor);
    }

    public static void setLoadListAsync(boolean async) {
        sLoadListAsync = async;
    }

    public void setEditorListener() {
        mVideoEditor.setEventListener(mEditorListener);
    }

    public void setEventHandler(nexEngineListener listener) {
        mEventListener = listener;
    }

    public void setProperty(String name, String value) {
        mProperties.put(name, value);
    }

    public void loadEffectsInEditor(boolean load) {
    }

    // ---- project ----

    public void setProject(nexProject project) {
        mProject = project;
        resolveProject(false, false);
    }

    public nexProject getProject() {
        return mProject;
    }

    public void updateProject() {
        resolveProject(false, false);
    }

    /** Hands the project's clips to the engine; the returned task completes once they are loaded. */
    public Task resolveProject(boolean restore, boolean force) {
        Task task = new Task();
        nexProject project = mProject;
        int count = project == null ? 0 : project.getTotalClipCount(true);
        String[] paths = new String[count];
        boolean[] images = new boolean[count];
        int[] starts = new int[count];
        for (int i = 0; i < count; i++) {
            nexClip clip = project.getClip(i, true);
            paths[i] = clip.getPath();
            images[i] = clip.getClipType() == nexClip.kCLIP_TYPE_IMAGE;
            starts[i] = project.getClipStartTime(i);
        }
        if (project != null) project.updateTimeLine();
        mVideoEditor.loadClipList(paths, images, starts, project == null ? 0 : project.getTotalTime());
        task.signalEvent(Task.Event.SUCCESS, Task.Event.COMPLETE);
        return task;
    }

    /** Collage drawing slots are not rendered by the stand-in engine. */
    public void updateDrawInfo(nexDrawInfo info) {
    }

    /** Drops the clip at the 1-based position from the engine's clip list. */
    public void removeClip(int position) {
        resolveProject(false, false);
    }

    public void setProjectAudioConfig(int trimStart, int fade, int mode) {
        mAudioConfig[0] = trimStart;
        mAudioConfig[1] = fade;
        mAudioConfig[2] = mode;
    }

    public void setTotalAudioVolumeProject(int volume, int max) {
        mProjectVolume = volume;
    }

    public void setTotalAudioVolumeWhilePlay(int volume, int max) {
        mPlayVolume = volume;
    }

    // ---- preview ----

    public void setView(final SurfaceView view) {
        // The new view (e.g. the editor's after Home's preview) is available once it has a surface or a size.
        mView = view;
        mViewAvailable = false;
        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mView != view) return;
                mVideoEditor.prepareSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (mView != view) return;
                if (!mViewAvailable) {
                    mViewAvailable = true;
                    if (mViewListener != null) mViewListener.onEngineViewAvailable(width, height);
                } else if (mViewListener != null) {
                    mViewListener.onEngineViewSizeChanged(width, height);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mView != view) return;
                mViewAvailable = false;
                mVideoEditor.prepareSurface(null);
                if (mViewListener != null) mViewListener.onEngineViewDestroyed();
            }
        });
        // A view already laid out counts as available (no surface callbacks come for it then).
        view.post(new Runnable() {
            @Override
            public void run() {
                if (mView == view && !mViewAvailable && view.getWidth() > 0 && view.getHeight() > 0) {
                    mViewAvailable = true;
                    if (mViewListener != null) mViewListener.onEngineViewAvailable(view.getWidth(), view.getHeight());
                }
            }
        });
    }

    public void setSurfaceViewListener(NexEngineView.NexViewListener listener) {
        mViewListener = listener;
    }

    public void play() {
        if (mProject == null) return;
        mState = 1;
        mVideoEditor.play(new QuietPlayListener());
    }

    public void pause() {
        mVideoEditor.pause();
    }

    public void resume() {
        mVideoEditor.resume();
    }

    public void stop() {
        mVideoEditor.stop();
    }

    /** The current time is the one sought at once, before the posted set-time-done confirms it. */
    public void seek(int time) {
        mCurrentPlayTime = time;
        mVideoEditor.seek(time);
    }

    public int getCurrentPlayTimeTime() {
        return mCurrentPlayTime;
    }

    public void captureCurrentFrame(OnCaptureListener listener) {
        mVideoEditor.captureCurrentFrame(new CaptureAdapter(listener));
    }

    // ---- export ----

    /** Exports the whole project to path; false when there is nothing to export. */
    public boolean export(String path, int width, int height, int bitrate, long maxFileSize, int rotate) {
        if (mProject == null || mProject.getTotalClipCount(true) == 0) return false;
        mExportFilePath = path;
        mEncodeWidth = width;
        mEncodeHeight = height;
        mEncodeBitrate = bitrate;
        mEncodeMaxFileSize = maxFileSize;
        mVideoEditor.stop();
        mState = 2;
        mExportTotalTime = mProject.getTotalTime();
        resolveProject(false, false).onComplete(
                new ExportTaskListener2(this, rotate, 0, mExportTotalTime, bitrate, 0, width, height));
        return true;
    }

    public void exportPause() {
        mVideoEditor.pause();
    }

    public void exportResume() {
        mVideoEditor.resume();
    }

    // The listener types the in-tree completion/seek adapters hand results to.
    public interface OnCompletionListener {
        void onComplete(int resultCode);
    }

    public interface OnSeekCompletionListener {
        void onSeekComplete(int errcode, int seekVideoTime, int seekAudioTime);
    }

    // The app's surface-change listener that SurfaceChangeForwarder passes the
    // engine's callback on to.
    public interface OnSurfaceChangeListener {
        void onSurfaceChanged();
    }

    public OnSurfaceChangeListener m_onSurfaceChangeListener;
}
