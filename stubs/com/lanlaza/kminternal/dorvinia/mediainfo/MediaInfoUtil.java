// Stand-in for the editor SDK's MediaInfoUtil (not in the tree): reads the raw thumbnail file that the engine
// wrote. The engine stand-in renders no frames, so there are none to hand to the callback; a missing file fails.
package com.lanlaza.kminternal.dorvinia.mediainfo;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.dorvinia.module.nextask.task.Task;

import java.io.File;

import thumbs.ThumbnailCallback;

public final class MediaInfoUtil {
    private MediaInfoUtil() {
    }

    public static Task.TaskError extractThumbnails(File file, int count, ThumbnailCallback callback) {
        return file.isFile() ? null : TorvaLor.ErrorCode.FILE_IO_FAILED;
    }
}
