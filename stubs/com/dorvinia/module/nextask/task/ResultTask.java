// Stand-in for the editor SDK's task framework class ResultTask (com.dorvinia.module.nextask.task),
// which is not in the tree: a Task that carries one result to its result listeners.
package com.dorvinia.module.nextask.task;

import java.util.ArrayList;
import java.util.List;

public class ResultTask<T> extends Task {
    public interface OnResultAvailableListener<T> {
        void onResultAvailable(ResultTask<T> task, Task.Event event, T result);
    }

    private T mResult;
    private boolean mHasResult;
    private final List<OnResultAvailableListener<T>> mResultListeners = new ArrayList<>();

    public ResultTask() {
    }

    public T getResult() { return mResult; }

    public void setResult(T result) {
        mResult = result;
        mHasResult = true;
    }

    /** Stores the result and signals RESULT_AVAILABLE, SUCCESS and COMPLETE. */
    public void sendResult(T result) {
        setResult(result);
        signalEvent(Event.RESULT_AVAILABLE, Event.SUCCESS, Event.COMPLETE);
    }

    @Override
    public void signalEvent(Event... events) {
        for (Event event : events) {
            if (event == Event.RESULT_AVAILABLE && mHasResult) {
                for (OnResultAvailableListener<T> l : new ArrayList<>(mResultListeners)) {
                    l.onResultAvailable(this, event, mResult);
                }
            }
            super.signalEvent(event);
        }
    }

    public ResultTask<T> onResultAvailable(OnResultAvailableListener<T> listener) {
        mResultListeners.add(listener);
        if (mHasResult && didSignalEvent(Event.RESULT_AVAILABLE)) {
            listener.onResultAvailable(this, Event.RESULT_AVAILABLE, mResult);
        }
        return this;
    }

    @Override
    public ResultTask<T> onFailure(OnFailListener listener) {
        super.onFailure(listener);
        return this;
    }

    @Override
    public ResultTask<T> onProgress(OnProgressListener listener) {
        super.onProgress(listener);
        return this;
    }
}
