/*
 * Resolves an overlay name to an absolute path under the app storage's overlay directory; the name
 * is joined as a child path, so a name that contains separators yields a nested path.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import java.io.File;

import torvalor.device.AppStorage;

/**
 * Default overlay path resolver: overlay name → File(AppStorage.getOverlayDirectory(), name).getAbsolutePath().
 */
public final class DefaultOverlayPathResolver extends NexImageLoader.OverlayPathResolver {
    @Override
    public String resolveOverlayPath(String overlayName) {
        return new File(AppStorage.getOverlayDirectory(), overlayName).getAbsolutePath();
    }
}
