/*
 * Completion callback that turns a pending play request into an actual start of playback. It acts
 * only while the editor still has a pending request whose serial matches the one captured at
 * construction. It then clears the pending flag, marks play as requested and calls startPlay with
 * the stored mode.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.ErrorCode;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.OnCompletionListener;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.OnPlayListener;

public final class PlayRequestCompletion extends OnCompletionListener {
    public final TorvaLor editor;
    public final int requestSerial;
    public final int mode;
    public final OnPlayListener listener;

    public PlayRequestCompletion(TorvaLor editor, int requestSerial, int mode, OnPlayListener listener) {
        this.editor = editor;
        this.requestSerial = requestSerial;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void onComplete(ErrorCode resultCode) {
        int initPlay;
        // Ignore completions of play requests that were superseded or cancelled
        if (!this.editor.m_playRequestPending || this.editor.m_playRequestSerial != this.requestSerial) {
            return;
        }
        // The incoming result code is not checked; once the serial matches, playback is attempted
        // whatever that code was.
        this.editor.m_playRequestPending = false;
        this.editor.m_playRequested = true;
        initPlay = this.editor.startPlay(this.mode);
        // A return of zero from startPlay means playback started, and the listener is kept in
        // m_onPlayListeners; any other value goes straight to onPlayRequestProcessed as an
        // ErrorCode.
        if (initPlay == 0) {
            this.editor.m_onPlayListeners.add(this.listener);
        } else {
            this.listener.onPlayRequestProcessed(ErrorCode.fromValue(initPlay));
        }
    }
}
