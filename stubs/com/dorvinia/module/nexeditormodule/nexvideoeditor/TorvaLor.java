// Stand-in for the editor SDK's native engine TorvaLor (not in the tree; its JNI renderer can't be
// had). A plain stand-in that lets the code run: play advances the time and posts the in-tree event
// Runnables (time ticks, play end); seek posts set-time-done; capture returns a Bitmap of the clip at
// the current time (the decoded image, or a solid frame for a video); export writes the output file
// (the bytes of the first clip), posts progress ticks, then done; beat detection reads a PCM WAV file
// and finds its tempo and beats, and fails for anything else.
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.SparseArray;
import android.view.Surface;

import com.dorvinia.module.nextask.task.ResultTask;
import com.dorvinia.module.nextask.task.Task;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Nothing is decoded, rendered or encoded here. Playback and export only advance mCurrentTime on a
 * main-looper Handler: preview moves 40 ms every 40 ms, and export moves a twentieth of the end
 * time every 10 ms (an end of 10000 ms steps 500 ms). The event Runnables are called directly or
 * posted, with no native callbacks behind them. A real editor engine encodes the clips, but export
 * here ignores the width, height, bitrate, frame-rate and file-size arguments and writes a byte
 * copy of the first clip. Export needs loadClipList to have set at least one clip.
 */
public class TorvaLor {
    public enum ErrorCode implements Task.TaskError {
        NONE(0), UNKNOWN(1), INVALID_STATE(2), ARGUMENT_FAILED(3), FILE_IO_FAILED(4), UNSUPPORT_FORMAT(5),
        GETCLIPINFO_USER_CANCEL(6), INPROGRESS_GETCLIPINFO(7), EXPORT_WRITER_INIT_FAIL(8), EXPORT_USER_CANCEL(86),
        EDITOR_INSTANCE_DESTROYED(10), COMPRESS_PROJECT_USER_CANCEL(11), NEXVIDEOEDITOR_ERROR_CACHE_MEMORY_NOT_ACCESS(12);

        private final int value;

        ErrorCode(int value) { this.value = value; }

        public static ErrorCode fromValue(int value) {
            for (ErrorCode code : values()) {
                if (code.value == value) return code;
            }
            return UNKNOWN;
        }

        public int getValue() { return value; }
        public int getIntErrorCode() { return value; }
        public boolean isError() { return this != NONE; }
        @Override public String getMessage() { return name(); }
        @Override public String getLocalizedMessage(Context context) { return name(); }
        @Override public Exception getException() { return null; }
    }

    public enum PlayState {
        NONE(0), IDLE(1), RUN(2), RECORD(3), PAUSE(4), RESUME(5);

        private final int value;

        PlayState(int value) { this.value = value; }

        public static PlayState fromValue(int value) {
            for (PlayState state : values()) {
                if (state.value == value) return state;
            }
            return NONE;
        }

        public int getValue() { return value; }
    }

    public static abstract class OnCompletionListener {
        public abstract void onComplete(ErrorCode resultCode);
    }

    public static abstract class OnSetTimeDoneListener {
        public abstract String getSetTimeLabel();
        public abstract void onSetTimeDone(int time, int currentTime);
        public abstract void onSetTimeFail(ErrorCode errorCode);
    }

    public static abstract class OnCaptureListener {
        public abstract void onCapture(Bitmap bitmap);
        public abstract void onCaptureFail(ErrorCode errorCode);
    }

    public static abstract class OnPlayListener {
        public abstract void onPlayStarted();
        public abstract void onPlayRequestProcessed(ErrorCode resultCode);
    }

    public interface OnAudioFeatureListener {
        void onBeatDetectionDone(ErrorCode errorCode, int taskId);
        void onProgress(int currentTimeMs, int durationMs, int taskId);
    }

    /** Time ticks are posted as EventDispatchRunnable events of this type. */
    static final int EVENT_TIME = 4;
    static final int TICK_MS = 40;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TorvaLorEventListener mEventHub = new TorvaLorEventListener(this);
    private final SparseArray<NexAudioFeatureResultInfo> mBeatResults = new SparseArray<>();
    private OnAudioFeatureListener mAudioFeatureListener;
    private OnCaptureListener mCaptureListener;
    private OnSetTimeDoneListener mSetTimeListener;
    private Object mExportListener;

    private String[] mClipPaths = new String[0];
    private boolean[] mClipIsImage = new boolean[0];
    private int[] mClipStart = new int[0];
    private int mTotalTime;
    private int mCurrentTime;
    private int mEndTime;
    private Runnable mTicker;
    private boolean mPaused;
    private ResultTask<Object> mExportTask;
    private String mExportPath;

    public ImageReader nxcapture;
    public Surface viewSurface;
    public boolean mCaptureInProgress;
    public boolean mCaptureCompleting;
    public boolean m_playRequestPending;
    public boolean m_playRequested;
    public int m_playRequestSerial;
    public final Collection<OnPlayListener> m_onPlayListeners = new ArrayList<>();

    public TorvaLor() {
    }

    public void setEventListener(TorvaLorListener listener) {
        mEventHub.mUIListener = listener;
    }

    public void setOnAudioFeatureListener(OnAudioFeatureListener listener) {
        mAudioFeatureListener = listener;
    }

    /** The clips of the timeline in order: path, image or not, start time; and the total time. */
    public void loadClipList(String[] paths, boolean[] isImage, int[] startTimes, int totalTime) {
        mClipPaths = paths;
        mClipIsImage = isImage;
        mClipStart = startTimes;
        mTotalTime = totalTime;
        if (mCurrentTime > totalTime) mCurrentTime = 0;
        if (mEventHub.mPlayState == PlayState.NONE) {
            mHandler.post(new PlayStateChangeTask(mEventHub, PlayState.NONE.getValue(), PlayState.IDLE.getValue(), 0));
        }
    }

    public void prepareSurface(Surface surface) {
        viewSurface = surface;
    }

    // ---- play ----

    public void play(OnPlayListener listener) {
        m_playRequestPending = true;
        m_playRequestSerial++;
        new PlayRequestCompletion(this, m_playRequestSerial, 0, listener).onComplete(ErrorCode.NONE);
    }

    /** 0 when playback starts; with no clips the play fails through PlayFailRunnable. */
    public int startPlay(int mode) {
        if (mTotalTime <= 0 || mClipPaths.length == 0) {
            mHandler.post(new PlayFailRunnable(mEventHub, ErrorCode.INVALID_STATE.getValue(), 0));
            return ErrorCode.INVALID_STATE.getValue();
        }
        if (mCurrentTime >= mTotalTime) mCurrentTime = 0;
        mPaused = false;
        mHandler.post(new PlayStateChangeTask(mEventHub, PlayState.IDLE.getValue(), PlayState.RUN.getValue(), 0));
        startTicker(mTotalTime, false);
        return 0;
    }

    public void pause() {
        if (mTicker != null) {
            stopTicker();
            mPaused = true;
            mHandler.post(new PlayStateChangeTask(mEventHub, (mExportTask != null ? PlayState.RECORD : PlayState.RUN).getValue(),
                    PlayState.PAUSE.getValue(), 0));
        }
    }

    public void resume() {
        if (mPaused) {
            mPaused = false;
            boolean exporting = mExportTask != null;
            mHandler.post(new PlayStateChangeTask(mEventHub, PlayState.PAUSE.getValue(),
                    (exporting ? PlayState.RESUME : PlayState.RUN).getValue(), 0));
            startTicker(mEndTime, exporting);
        } else if (mTicker == null && mExportTask == null) {
            // A stopped preview has nothing paused: resume plays it again from the current time.
            startPlay(0);
        }
    }

    /** Stops playback; a running export ends with EXPORT_USER_CANCEL (86, the code the export's listener reports as no failure) and its file is removed. */
    public void stop() {
        boolean active = mTicker != null || mPaused;
        stopTicker();
        mPaused = false;
        if (mExportTask != null) {
            new java.io.File(mExportPath).delete();
            ResultTask<Object> task = mExportTask;
            mExportTask = null;
            mHandler.post(new ExportFailRunnable(mEventHub, ErrorCode.EXPORT_USER_CANCEL.getValue()));
            task.sendFailure(ErrorCode.EXPORT_USER_CANCEL);
            return;
        }
        if (active) {
            mHandler.post(new PlayStateChangeTask(mEventHub, PlayState.RUN.getValue(), PlayState.IDLE.getValue(), 0));
        }
    }

    private void startTicker(final int endTime, final boolean export) {
        stopTicker();
        mEndTime = endTime;
        final int step = export ? Math.max(1, endTime / 20) : TICK_MS;
        mTicker = new Runnable() {
            @Override
            public void run() {
                if (mTicker != this) return;
                int next = Math.min(mCurrentTime + step, mEndTime);
                mCurrentTime = next;
                new EventDispatchRunnable(mEventHub, next, EVENT_TIME).run();
                if (next >= mEndTime) {
                    mTicker = null;
                    if (export) {
                        finishExport();
                    } else {
                        new PlayEndRunnable(mEventHub).run();
                    }
                } else {
                    mHandler.postDelayed(this, export ? 10 : TICK_MS);
                }
            }
        };
        mHandler.postDelayed(mTicker, export ? 10 : TICK_MS);
    }

    private void stopTicker() {
        if (mTicker != null) {
            mHandler.removeCallbacks(mTicker);
            mTicker = null;
        }
    }

    // ---- seek ----

    /** Moves the play position; a running playback goes on from there. */
    public void seek(int time) {
        mCurrentTime = Math.max(0, Math.min(time, mTotalTime));
        mHandler.post(new SetTimeRunnable(mEventHub, 0, mCurrentTime, mCurrentTime, 0));
    }

    public void seekFromCache(int time, OnSetTimeDoneListener listener) {
        mSetTimeListener = listener;
        seek(time);
    }

    // ---- capture ----

    public void captureCurrentFrame(OnCaptureListener listener) {
        if (mCaptureInProgress) {
            listener.onCaptureFail(ErrorCode.INVALID_STATE);
            return;
        }
        mCaptureInProgress = true;
        mCaptureListener = new CaptureListenerWrapper(this, listener);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = currentFrame();
                if (bitmap == null) {
                    new CaptureFailRunnable(mEventHub, ErrorCode.UNSUPPORT_FORMAT.getValue()).run();
                } else {
                    OnCaptureListener l = mCaptureListener;
                    mCaptureListener = null;
                    if (l != null) l.onCapture(bitmap);
                }
            }
        });
    }

    private Bitmap currentFrame() {
        int index = -1;
        for (int i = 0; i < mClipStart.length; i++) {
            if (mClipStart[i] <= mCurrentTime) index = i;
        }
        if (index < 0) return null;
        if (mClipIsImage[index]) {
            Bitmap decoded = null;
            try (InputStream in = openInput(mClipPaths[index])) {
                decoded = BitmapFactory.decodeStream(in);
            } catch (IOException ignored) {
            }
            if (decoded != null) return decoded;
        }
        Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        return frame;
    }

    // ---- export ----

    public void setExportListener(Object listener) {
        mExportListener = listener;
    }

    public void setExportVideoTrackUUID(int mode, byte[] uuid) {
    }

    public Task export(String path, int width, int height, int bitrate, long maxFileSize, int fps, boolean flag,
                       int startTime, int endTime, int videoBitrate, int audioBitrate, int maxWidth, int maxHeight, int flags) {
        ResultTask<Object> task = new ResultTask<>();
        if (mClipPaths.length == 0 || mExportTask != null) {
            mHandler.post(new ExportFailRunnable(mEventHub, ErrorCode.INVALID_STATE.getValue()));
            task.sendFailure(ErrorCode.INVALID_STATE);
            return task;
        }
        try (InputStream in = openInput(mClipPaths[0]); OutputStream out = openOutput(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (IOException e) {
            mHandler.post(new ExportFailRunnable(mEventHub, ErrorCode.EXPORT_WRITER_INIT_FAIL.getValue()));
            task.sendFailure(ErrorCode.EXPORT_WRITER_INIT_FAIL);
            return task;
        }
        mExportTask = task;
        mExportPath = path;
        stopTicker();
        mCurrentTime = Math.max(0, startTime);
        int end = endTime > startTime ? Math.min(endTime, mTotalTime) : mTotalTime;
        mPaused = false;
        mHandler.post(new PlayStateChangeTask(mEventHub, PlayState.IDLE.getValue(), PlayState.RECORD.getValue(), 0));
        startTicker(end, true);
        return task;
    }

    private void finishExport() {
        ResultTask<Object> task = mExportTask;
        mExportTask = null;
        new ExportDoneRunnable(mEventHub, 0, 0, 0, 0).run();
        if (task != null) {
            task.sendResult(mExportPath);
        }
    }

    // ---- beat detection ----

    /** Reads the PCM WAV at path; the result (or failure) is reported through OnAudioFeatureListener. */
    public ErrorCode startBeatDetection(String path, int taskId) {
        NexAudioFeatureResultInfo info = null;
        try (InputStream in = openInput(path)) {
            info = BeatDetector.detect(in);
        } catch (IOException ignored) {
        }
        ErrorCode result = info != null ? ErrorCode.NONE : ErrorCode.UNSUPPORT_FORMAT;
        if (info != null) {
            mBeatResults.put(taskId, info);
        }
        mHandler.post(new BeatDetectionDoneTask(mEventHub, result.getValue(), taskId));
        return ErrorCode.NONE;
    }

    public boolean getBeatDetectionDoneResult(NexAudioFeatureResultInfo out, int taskId) {
        NexAudioFeatureResultInfo info = mBeatResults.get(taskId);
        if (info == null) return false;
        mBeatResults.remove(taskId);
        out.bpm = info.bpm;
        out.beatPositions = info.beatPositions;
        return true;
    }

    // ---- event sinks called by the event Runnables ----

    public void onTimeChange(int time) {
        mCurrentTime = time;
    }

    public boolean onExportProgress(int time) {
        return false;
    }

    public boolean onExportDone() {
        return false;
    }

    public boolean onExportFail(ErrorCode errorCode) {
        return false;
    }

    public void onEncodingDone(ErrorCode errorCode, int value) {
        mCurrentTime = 0;
    }

    public void onSetTimeDone(int time, int currentTime) {
        OnSetTimeDoneListener l = mSetTimeListener;
        mSetTimeListener = null;
        if (l != null) l.onSetTimeDone(time, currentTime);
    }

    public void onSetTimeIgnored() {
    }

    public void onPlayStart() {
        for (OnPlayListener l : new ArrayList<>(m_onPlayListeners)) {
            l.onPlayStarted();
            l.onPlayRequestProcessed(ErrorCode.NONE);
        }
        m_onPlayListeners.clear();
    }

    public void onPlay(ErrorCode errorCode) {
        for (OnPlayListener l : new ArrayList<>(m_onPlayListeners)) {
            l.onPlayRequestProcessed(errorCode);
        }
        m_onPlayListeners.clear();
        m_playRequested = false;
    }

    public void onPlayError(ErrorCode errorCode) {
    }

    public void onCaptureFail(ErrorCode errorCode) {
        OnCaptureListener l = mCaptureListener;
        mCaptureListener = null;
        if (l != null) l.onCaptureFail(errorCode);
    }

    public void onBeatDetectionDone(ErrorCode errorCode, int taskId) {
        if (mAudioFeatureListener != null) {
            mAudioFeatureListener.onBeatDetectionDone(errorCode, taskId);
        }
    }

    public void onDeleteClipDone(int clipId) {
    }

    public void onAsyncLoadListDone(int result) {
    }

    public void onHighLightError(int error) {
    }

    public void onCommandMarker(ErrorCode errorCode, int marker) {
    }

    public void onDiagnosticEvent(int type, int p1, int p2, int p3) {
    }

    public void onAddClipDone(int result, int clipId, int p1, int p2) {
    }

    public void onThumbDone(int index, int trackId, int time, int format, int pitch, byte[] pixels, int offset, int width, int height) {
    }

    public void onTranscodingProgress(int progress, int p1, int p2) {
    }

    // ---- file access: plain paths and the resolver's sharedfd:// / writefd:// forms ----

    static InputStream openInput(String path) throws IOException {
        if (path == null) throw new IOException("no path");
        if (path.startsWith("sharedfd://")) {
            String[] parts = path.substring("sharedfd://".length()).split(":");
            ParcelFileDescriptor pfd = ParcelFileDescriptor.fromFd(Integer.parseInt(parts[0]));
            InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(pfd);
            if (parts.length > 1) in.skip(Long.parseLong(parts[1]));
            return in;
        }
        if (path.startsWith("content://")) {
            // A content URI (the chosen song) is read through the app's resolver.
            InputStream in = com.lanlaza.nexeditorsdk.nexApplicationConfig.getApplicationContext()
                    .getContentResolver().openInputStream(android.net.Uri.parse(path));
            if (in == null) throw new IOException("no stream for " + path);
            return in;
        }
        return new FileInputStream(path);
    }

    static OutputStream openOutput(String path) throws IOException {
        if (path == null) throw new IOException("no path");
        if (path.startsWith("writefd://")) {
            // The descriptor stays the resolver's (its ParcelFileDescriptor closes it): write through
            // the number itself, neither duplicated nor closed here.
            java.io.FileDescriptor fd = new java.io.FileDescriptor();
            try {
                java.lang.reflect.Field field;
                try {
                    field = java.io.FileDescriptor.class.getDeclaredField("fd");
                } catch (NoSuchFieldException e) {
                    field = java.io.FileDescriptor.class.getDeclaredField("descriptor");
                }
                field.setAccessible(true);
                field.setInt(fd, Integer.parseInt(path.substring("writefd://".length())));
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new IOException("writefd: " + e);
            }
            return new java.io.FilterOutputStream(new FileOutputStream(fd)) {
                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    out.write(b, off, len);
                }

                @Override
                public void close() throws IOException {
                    flush();
                }
            };
        }
        return new FileOutputStream(path);
    }

    /** Tempo and beats of 8/16-bit PCM WAV audio, from the autocorrelation of its onset envelope. */
    static final class BeatDetector {
        static final int HOP_MS = 10;

        static NexAudioFeatureResultInfo detect(InputStream stream) throws IOException {
            DataInputStream in = new DataInputStream(stream);
            byte[] header = new byte[12];
            in.readFully(header);
            if (!"RIFF".equals(new String(header, 0, 4, "US-ASCII")) || !"WAVE".equals(new String(header, 8, 4, "US-ASCII"))) {
                return null;
            }
            int channels = 0, sampleRate = 0, bits = 0, format = 0;
            byte[] data = null;
            byte[] id = new byte[4];
            while (data == null) {
                in.readFully(id);
                int size = Integer.reverseBytes(in.readInt());
                String chunk = new String(id, "US-ASCII");
                if (chunk.equals("fmt ")) {
                    byte[] fmt = new byte[size];
                    in.readFully(fmt);
                    format = (fmt[0] & 0xff) | (fmt[1] & 0xff) << 8;
                    channels = (fmt[2] & 0xff) | (fmt[3] & 0xff) << 8;
                    sampleRate = (fmt[4] & 0xff) | (fmt[5] & 0xff) << 8 | (fmt[6] & 0xff) << 16 | (fmt[7] & 0xff) << 24;
                    bits = (fmt[14] & 0xff) | (fmt[15] & 0xff) << 8;
                } else if (chunk.equals("data")) {
                    data = new byte[size];
                    in.readFully(data);
                } else {
                    in.skipBytes(size + (size & 1));
                }
            }
            if (format != 1 || channels < 1 || sampleRate <= 0 || (bits != 8 && bits != 16)) return null;
            int frameBytes = channels * bits / 8;
            int samples = data.length / frameBytes;
            int hop = sampleRate * HOP_MS / 1000;
            int frames = samples / hop;
            if (frames < 4) return null;
            // energy per hop, then its rise (onset strength)
            double[] energy = new double[frames];
            for (int f = 0; f < frames; f++) {
                double sum = 0;
                for (int s = f * hop; s < (f + 1) * hop; s++) {
                    int off = s * frameBytes;
                    double v = bits == 16 ? (short) ((data[off] & 0xff) | (data[off + 1] << 8)) / 32768.0 : ((data[off] & 0xff) - 128) / 128.0;
                    sum += v * v;
                }
                energy[f] = sum / hop;
            }
            double[] onset = new double[frames];
            onset[0] = energy[0];
            for (int f = 1; f < frames; f++) onset[f] = Math.max(0, energy[f] - energy[f - 1]);
            // best lag between 60 and 200 bpm
            int minLag = 60000 / 200 / HOP_MS, maxLag = Math.min(60000 / 60 / HOP_MS, frames - 1);
            int bestLag = -1;
            double best = 0;
            for (int lag = minLag; lag <= maxLag; lag++) {
                double sum = 0;
                for (int f = lag; f < frames; f++) sum += onset[f] * onset[f - lag];
                sum /= (frames - lag);
                if (sum > best * 1.1) {
                    best = sum;
                    bestLag = lag;
                }
            }
            if (bestLag <= 0 || best <= 0) return null;
            // phase: the offset whose beat grid collects the most onset strength
            int bestPhase = 0;
            double bestPhaseSum = -1;
            for (int phase = 0; phase < bestLag; phase++) {
                double sum = 0;
                for (int f = phase; f < frames; f += bestLag) sum += onset[f];
                if (sum > bestPhaseSum) {
                    bestPhaseSum = sum;
                    bestPhase = phase;
                }
            }
            // each beat snaps to the strongest onset near its grid point, so the grid follows drift
            ArrayList<Integer> beats = new ArrayList<>();
            int window = Math.max(1, bestLag / 5);
            for (int f = bestPhase; f < frames; ) {
                int peak = f;
                for (int g = Math.max(0, f - window); g <= Math.min(frames - 1, f + window); g++) {
                    if (onset[g] > onset[peak]) peak = g;
                }
                beats.add((int) ((long) peak * hop * 1000 / sampleRate));
                f = peak + bestLag;
            }
            NexAudioFeatureResultInfo info = new NexAudioFeatureResultInfo();
            info.bpm = Math.round(60f * sampleRate / ((float) bestLag * hop));
            info.beatPositions = new int[beats.size()];
            for (int i = 0; i < beats.size(); i++) info.beatPositions[i] = beats.get(i);
            return info;
        }
    }

    // Where the in-tree ImageReader capture listener hands the pixels; the stand-in
    // renderer keeps no capture request, so it drops them.
    public void onCaptureDone(int width, int height, int size, byte[] pixels, boolean isExport) {
    }

    // The surface-change callback type the in-tree SurfaceChangeForwarder extends.
    public abstract static class OnSurfaceChangeListener {
        public abstract void onSurfaceChanged();
    }

    /** A system property of the device (the native engine reads it for its device info). */
    public static String getSysProperty(String name) {
        return android.os.SystemProperties.get(name);
    }
}
