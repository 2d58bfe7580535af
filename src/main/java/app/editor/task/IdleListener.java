/*
 * When the editor goes idle, prepares it, then drains the retry queue before the pending queue.
 */
package app.editor.task;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;

public final class IdleListener implements TorvaLor.OnIdleListener {
    public IdleListener() {
    }

    @Override
    public final void onIdle() {
        MediaInfoManager.prepareEditor();
        MediaInfoManager.drainRetryQueue();
        MediaInfoManager.drainPendingQueue();
    }
}
