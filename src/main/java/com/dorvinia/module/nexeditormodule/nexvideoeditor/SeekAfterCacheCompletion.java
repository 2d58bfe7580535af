/*
 * Completion callback that asks the editor to seek to the stored time from its cache, whatever
 * result code it receives, and passes the stored set-time listener on. This lets a seek run only
 * after an earlier asynchronous step has finished.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.ErrorCode;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.OnCompletionListener;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.OnSetTimeDoneListener;

public final class SeekAfterCacheCompletion extends OnCompletionListener {
    public final TorvaLor editor;
    public final int time;
    public final OnSetTimeDoneListener listener;

    public SeekAfterCacheCompletion(TorvaLor editor, int time, OnSetTimeDoneListener listener) {
        this.editor = editor;
        this.time = time;
        this.listener = listener;
    }

    @Override
    public void onComplete(ErrorCode resultCode) {
        this.editor.seekFromCache(this.time, this.listener);
    }
}
