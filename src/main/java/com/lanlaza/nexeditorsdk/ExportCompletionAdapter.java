/*
 * Turns a set-time result into an export completion callback that carries only an error value: 0
 * on success, or the error code's value on failure. Only the failure path clears the engine's
 * cacheSeekMode flag, and it does so even when no completion listener is set.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;

/**
 * Adapter from nexVideoEditor's setTime interface to nexEngine's OnCompletionListener interface.
 */
public final class ExportCompletionAdapter extends TorvaLor.OnSetTimeDoneListener {
    public final nexEngine engine;
    public final nexEngine.OnCompletionListener completionListener;

    public ExportCompletionAdapter(nexEngine engine, nexEngine.OnCompletionListener completionListener) {
        this.engine = engine;
        this.completionListener = completionListener;
    }

    @Override
    public String getSetTimeLabel() {
        // No label is given for this request.
        return null;
    }

    @Override
    public void onSetTimeDone(int videoFrameTime, int audioFrameTime) {
        if (completionListener != null) {
            completionListener.onComplete(0);
        }
    }

    @Override
    public void onSetTimeFail(TorvaLor.ErrorCode code) {
        engine.cacheSeekMode = false;

        if (completionListener != null) {
            completionListener.onComplete(code.getValue());
        }
    }
}
