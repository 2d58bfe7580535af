package com.dorvinia.module.nexeditormodule.nexvideoeditor;

/**
 * Completion listener that ignores the result.
 */
public final class NoOpCompletionListener extends TorvaLor.OnCompletionListener {
    public NoOpCompletionListener() {
    }

    /**
     * Every error code, failures included, is dropped.
     */
    @Override
    public final void onComplete(TorvaLor.ErrorCode errorCode) {
    }
}
