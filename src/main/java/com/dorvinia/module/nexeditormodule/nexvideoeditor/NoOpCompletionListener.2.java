package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.ErrorCode;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.OnCompletionListener;

/**
 * Completion listener that ignores the result, error codes included.
 */
public final class NoOpCompletionListener extends OnCompletionListener {
    public NoOpCompletionListener() {
    }

    @Override
    public void onComplete(ErrorCode resultCode) {
    }
}
