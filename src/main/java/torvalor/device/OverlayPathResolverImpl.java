/*
 * Resolves an overlay path against the app's overlay directory.
 */
package torvalor.device;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexImageLoader;

import java.io.File;

public final class OverlayPathResolverImpl extends NexImageLoader.OverlayPathResolver {
    @Override
    public String resolveOverlayPath(String path) {
        File file = new File(AppStorage.getOverlayDirectory(), path);
        // getAbsolutePath does not normalize, so dot segments stay in the result.
        return file.getAbsolutePath();
    }
}
