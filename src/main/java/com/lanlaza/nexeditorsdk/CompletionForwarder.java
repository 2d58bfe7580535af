/*
 * Adapts a TorvaLor completion callback to a nexEngine listener by passing the error's integer
 * value, then sets the engine's mState to 1 once the listener has returned.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;

public final class CompletionForwarder extends TorvaLor.OnCompletionListener {
    public final nexEngine engine;
    public final nexEngine.OnCompletionListener listener;

    public CompletionForwarder(nexEngine engine, nexEngine.OnCompletionListener clbk) {
        this.engine = engine;
        this.listener = clbk;
    }

    public void onComplete(TorvaLor.ErrorCode error) {
        this.listener.onComplete(error.getValue());
        this.engine.mState = 1;
    }
}
