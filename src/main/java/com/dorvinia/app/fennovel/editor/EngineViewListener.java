/*
 * Relays engine view lifecycle events to the owning EditorWrapper. When the view becomes
 * available, it logs the size, seeks the engine to its current play time and tells the wrapper's
 * callback the view is usable. When the view is destroyed, it reports the view unusable. Size
 * changes are only logged.
 */
package com.dorvinia.app.fennovel.editor;

import com.lanlaza.nexeditorsdk.NexEngineView;
import com.lanlaza.nexeditorsdk.nexEngine;

import logging.Logger3;

public final class EngineViewListener implements NexEngineView.NexViewListener {
    public final EditorWrapper owner;

    public EngineViewListener(EditorWrapper editorWrapper) {
        this.owner = editorWrapper;
    }

    @Override // com.lanlaza.nexeditorsdk.NexEngineView.NexViewListener
    public final void onEngineViewAvailable(int width, int height) {
        Logger3.log("onEngineViewAvailable: " + width + " x " + height);
        Logger3.tag("CCC").log("EngiveViewAvaiable");
        EditorWrapper editorWrapper = this.owner;
        nexEngine engine = editorWrapper.engine;
        // Seeking to the engine's own current play time keeps the position while issuing a seek
        // once the view exists; with no engine the seek is skipped, but the callback still fires.
        if (engine != null) {
            int currentPlayTimeTime = engine.getCurrentPlayTimeTime();
            nexEngine nexengine = editorWrapper.engine;
            if (nexengine != null) {
                nexengine.seek(currentPlayTimeTime);
            }
        }
        EditorStateListener editorStateListener = editorWrapper.callback;
        // A null callback means no listener is set, and the notification is dropped.
        if (editorStateListener != null) {
            editorStateListener.onEngineViewStateChanged(true);
        }
    }

    @Override // com.lanlaza.nexeditorsdk.NexEngineView.NexViewListener
    public final void onEngineViewDestroyed() {
        Logger3.tag("CCC").log("EngiveViewAvaiable destroy");
        EditorStateListener editorStateListener = this.owner.callback;
        if (editorStateListener != null) {
            editorStateListener.onEngineViewStateChanged(false);
        }
    }

    @Override // com.lanlaza.nexeditorsdk.NexEngineView.NexViewListener
    public final void onEngineViewSizeChanged(int width, int height) {
        Logger3.tag("CCC").log("EngiveViewAvaiable size changed");
    }
}
