/*
 * Passes a TorvaLor surface-change notification to the engine's m_onSurfaceChangeListener, read at
 * each call so a listener set later is used; a null listener is skipped.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;

public final class SurfaceChangeForwarder extends TorvaLor.OnSurfaceChangeListener {
    public final nexEngine engine;


    public SurfaceChangeForwarder(nexEngine engine) {
        this.engine = engine;
    }

    public void onSurfaceChanged() {
        if (this.engine.m_onSurfaceChangeListener != null) {
            this.engine.m_onSurfaceChangeListener.onSurfaceChanged();
        }

    }
}
