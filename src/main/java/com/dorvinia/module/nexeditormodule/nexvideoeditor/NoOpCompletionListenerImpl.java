/*
 * Completion listener that ignores its result code, usable wherever an OnCompletionListener is
 * required but the outcome is not acted on.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.ErrorCode;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.OnCompletionListener;

public final class NoOpCompletionListenerImpl extends OnCompletionListener {
    public NoOpCompletionListenerImpl() {
    }

    @Override
    public void onComplete(ErrorCode resultCode) {
    }
}
