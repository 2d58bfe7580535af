/*
 * Puts the input, thumbnail, seek and cache files into the inherited MediaInfoFileTask fields. It
 * also keeps the manager and the Task whose completion and failure ThumbnailPipelineHandler
 * listens for.
 */
package app.editor.task;

import com.dorvinia.module.nextask.task.Task;
import com.lanlaza.kminternal.dorvinia.mediainfo.MediaInfoFileTask;

import java.io.File;

public final class CacheFileTask extends MediaInfoFileTask {
    public final MediaInfoManager manager;
    public final Task task;

    public CacheFileTask(MediaInfoManager mediaInfoManager, File inputFile, File thumbFile, File seekFile, File cacheFile, Task task) {
        this.manager = mediaInfoManager;
        this.task = task;
        this.thumbFile = thumbFile;
        this.inputFile = inputFile;
        this.seekFile = seekFile;
        this.cacheFile = cacheFile;
    }
}
