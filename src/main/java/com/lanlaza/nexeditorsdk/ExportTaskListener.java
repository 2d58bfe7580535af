/*
 * Starts an export when its task event fires. It reloads effects, re-attaches the editor listener
 * and builds an option bitmask from the rotation and two one-shot engine flags. It then exports
 * with the engine's stored path, size, bitrate and size limit, and failures go to an
 * ExportFailureListener that wraps this listener.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nextask.task.Task;

public final class ExportTaskListener implements Task.OnTaskEventListener {
	public final int rotation;
	public final int flags;
	public final nexEngine engine;

	public ExportTaskListener(nexEngine engine, int rotation, int flags) {
		this.engine = engine;
		this.rotation = rotation;
		this.flags = flags;
	}

	@Override
	public final void onTaskEvent(Task task, Task.Event event) {
		engine.loadEffectsInEditor(true);
		engine.setEditorListener();

		// rotation option bits
		int option_flag = 0;

		// Rotation maps to one bit: 90 gives 16, 180 gives 32 and 270 gives 64, while 0 or any
		// other value adds none.
		switch (rotation) {
			case 0:
				option_flag = 0;
				break;
			case 90:
				option_flag = 16;
				break;
			case 180:
				option_flag = 32;
				break;
			case 270:
				option_flag = 64;
				break;
		}
		// The scaling and direct-audio flags are cleared as they are used, so each one applies to
		// a single export only.
		if (engine.bNeedScaling) {
			engine.bNeedScaling = false;
			option_flag = option_flag | 0x100000;
		}
		if (engine.bSetEncodeAudioDirect) {
			engine.bSetEncodeAudioDirect = false;
			option_flag = option_flag | 0x1000000;
		}
		// This bit is set on every export, so rotation 90 with scaling gives 0x10 | 0x100000 |
		// 0x1000 = 0x101010.
		option_flag = option_flag | 0x1000;

		engine.mVideoEditor.setExportVideoTrackUUID(nexEngine.sExportVideoTrackUUIDMode, null);
		engine.mVideoEditor.export(engine.mExportFilePath,
				engine.mEncodeWidth,
				engine.mEncodeHeight,
				engine.mEncodeBitrate,
				engine.mEncodeMaxFileSize,
				0,
				false ,
				3000,
				0,
				0,
				flags,
				option_flag
		).onFailure(new ExportFailureListener(this));
	}
}
