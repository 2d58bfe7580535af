/*
 * When its task event fires, starts an export of the timeline range startPos..endPos with the
 * captured bitrates, size limits and rotation. It first loads effects and sets the engine's editor
 * listener. It then builds an export flag word from the rotation and three one-shot engine flags,
 * clearing each flag as it is read so that it applies only to this export. Failures of the export
 * call go to an ExportFailListener.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nextask.task.Task;

/**
 * OnTaskEventListener for exports
 */
public final class ExportTaskListener2 implements Task.OnTaskEventListener {
    public final int rotation;
    public final int timelineStart;
    public final int timelineEnd;
    public final int videoBitrate;
    public final int audioBitrate;
    public final int maxWidth;
    public final int maxHeight;
    public final nexEngine engine;

    public ExportTaskListener2(nexEngine engine, int mRotate, int startPos, int endPos, int videoBitrate, int audioBitrate, int maxWidth, int maxHeight) {
        this.engine = engine;
        this.rotation = mRotate;
        this.timelineStart = startPos;
        this.timelineEnd = endPos;
        this.videoBitrate = videoBitrate;
        this.audioBitrate = audioBitrate;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public void onTaskEvent(Task task, Task.Event event) {
        engine.loadEffectsInEditor(true);

        engine.setEditorListener();

        // export flag bits: rotation, scaling, direct audio encoding and audio-only export
        int exportFlags = 0;
        // Rotation sets one bit: 90 gives 16, 180 gives 32 and 270 gives 64, while 0 or any other
        // value sets none. For example, rotation 180 with scaling needed gives 32 | 0x100000 =
        // 0x100020.
        switch (rotation) {
            case 90:
                exportFlags = 16;
                break;
            case 180:
                exportFlags = 32;
                break;
            case 270:
                exportFlags = 64;
                break;
            case 0:
            default:
                break;
        }

        // Each engine flag is reset here, so a later export does not inherit it unless it is set
        // again.
        if (engine.bNeedScaling) {
            engine.bNeedScaling = false;
            exportFlags |= 0x100000;
        }

        if (engine.bSetEncodeAudioDirect ) {
            engine.bSetEncodeAudioDirect = false;
            exportFlags |= 0x1000000;
        }

        if (engine.bSetEncodeAudioOnly ) {
            engine.bSetEncodeAudioOnly = false;
            exportFlags |= 0x10000000;
        }

        engine.mVideoEditor.setExportListener(null);

        engine.mVideoEditor.setExportVideoTrackUUID(nexEngine.sExportVideoTrackUUIDMode, null);
        engine.mVideoEditor.export(engine.mExportFilePath, engine.mEncodeWidth, engine.mEncodeHeight, engine.mEncodeBitrate, engine.mEncodeMaxFileSize, 0, false, timelineStart, timelineEnd, videoBitrate, audioBitrate, maxWidth, maxHeight, exportFlags)
                .onFailure(new ExportFailListener(ExportTaskListener2.this));
    }
}
