// Stand-in for the editor SDK's nexTranscode (not in the tree): only the job state, last error,
// progress and result listener that the in-tree transcode task listeners update.
package com.lanlaza.nexeditorsdk;

public class nexTranscode {
    public enum State { IDLE, RUNNING, COMPLETE }

    public enum Error { NONE, CANCEL, RUNFAIL }

    public interface OnProgressListener {
        void onProgress(int progress, int maxProgress);

        void onTransCodeDone(Error error, int suberror);
    }

    public State state = State.IDLE;
    public Error lastError = Error.NONE;
    public int progressPercent;
    public OnProgressListener listener;
}
