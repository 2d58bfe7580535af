// Stand-in for the editor SDK's native callback hub TorvaLorEventListener (not in the tree): it holds
// the engine and the UI listener that the in-tree event Runnables (EventDispatchRunnable, ...) call.
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

public class TorvaLorEventListener {
    public TorvaLor mEditor;
    public TorvaLorListener mUIListener;
    public TorvaLor.PlayState mPlayState = TorvaLor.PlayState.NONE;

    public TorvaLorEventListener(TorvaLor editor) {
        this.mEditor = editor;
    }

    /** Records the new state and tells the UI listener; entering RUN also reports the play start. */
    public void dispatchStateChangeEvent(TorvaLor.PlayState from, TorvaLor.PlayState to) {
        mPlayState = to;
        if (mUIListener != null) {
            mUIListener.onStateChange(from, to);
        }
        if (to == TorvaLor.PlayState.RUN && from != TorvaLor.PlayState.RUN) {
            if (mEditor != null) {
                mEditor.onPlayStart();
            }
            if (mUIListener != null) {
                mUIListener.onPlayStart();
            }
        }
    }
}
