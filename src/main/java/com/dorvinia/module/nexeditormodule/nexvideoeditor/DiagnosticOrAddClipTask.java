/*
 * Runnable that forwards four integer arguments to the listener's editor, choosing the callback by
 * eventType: onDiagnosticEvent for 0 and onAddClipDone for any other value.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

public final class DiagnosticOrAddClipTask implements Runnable {
    public final TorvaLorEventListener listener;
    public final int arg1;
    public final int arg2;
    public final int arg3;
    public final int arg4;
    public final int eventType;

    public DiagnosticOrAddClipTask(TorvaLorEventListener listener, int arg1, int arg2, int arg3, int arg4, int eventType) {
        this.listener = listener;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.eventType = eventType;
    }

    @Override
    public void run() {
        // Every eventType other than 0, negatives included, counts as an add-clip result; for
        // example, eventType 3 with an editor present calls onAddClipDone(arg1, arg2, arg3, arg4),
        // and both branches do nothing when the editor is null.
        switch (this.eventType) {
            case 0:
                if (this.listener.mEditor != null) {
                    this.listener.mEditor.onDiagnosticEvent(this.arg1, this.arg2, this.arg3, this.arg4);
                    break;
                }
                break;
            default:
                if (this.listener.mEditor != null) {
                    this.listener.mEditor.onAddClipDone(this.arg1, this.arg2, this.arg3, this.arg4);
                    break;
                }
                break;
        }
    }
}
