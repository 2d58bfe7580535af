/*
 * Delivers one integer value to the listener's editor or UI listener, with the callback chosen by
 * eventType. Types 0 to 3 each map to a single callback (clip deletion done, async list load done,
 * style transfer progress, highlight error), while any other type is treated as a time update.
 * Each target that is null is skipped.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

public final class EventDispatchRunnable implements Runnable {
    public final int eventType;
    public final TorvaLorEventListener listener;
    public final int value;

    public EventDispatchRunnable(TorvaLorEventListener listener, int value, int eventType) {
        this.eventType = eventType;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.eventType) {
            case 0:
                TorvaLorEventListener torvaLorEventListener;
                if (this.listener.mEditor != null) {
                    torvaLorEventListener = this.listener;
                    torvaLorEventListener.mEditor.onDeleteClipDone(this.value);
                    return;
                }
                return;
            case 1:
                if (this.listener.mEditor != null) {
                    this.listener.mEditor.onAsyncLoadListDone(this.value);
                    return;
                }
                return;
            case 2:
                if (this.listener.mUIListener != null) {
                    torvaLorEventListener = this.listener;
                    // The value is passed as progress against a fixed total of 100.
                    torvaLorEventListener.mUIListener.onStyleTransferProgress(this.value, 100);
                    return;
                }
                return;
            case 3:
                if (this.listener.mEditor != null) {
                    this.listener.mEditor.onHighLightError(this.value);
                    return;
                }
                return;
            default:
                // The editor is offered the value first as export progress; only when there is no
                // editor or onExportProgress returns false is it sent as a time change, to the UI
                // listener and then the editor.
                if (this.listener.mEditor == null || !this.listener.mEditor.onExportProgress(this.value)) {
                    if (this.listener.mUIListener != null) {
                        this.listener.mUIListener.onTimeChange(this.value);
                    }
                    if (this.listener.mEditor != null) {
                        this.listener.mEditor.onTimeChange(this.value);
                    }
                }
        }
    }
}
