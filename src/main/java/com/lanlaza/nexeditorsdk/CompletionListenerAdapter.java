/*
 * Adapts a TorvaLor completion callback to a nexEngine listener by passing only the error's
 * integer value, without touching any engine state.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;

public final class CompletionListenerAdapter extends TorvaLor.OnCompletionListener {
    public final nexEngine.OnCompletionListener listener;

    public CompletionListenerAdapter(nexEngine.OnCompletionListener listener) {
        this.listener = listener;
    }

    public void onComplete(TorvaLor.ErrorCode error) {
        this.listener.onComplete(error.getValue());
    }
}
