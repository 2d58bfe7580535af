/*
 * Resolves an overlay path by joining it onto the app storage directory and returning the absolute
 * path of the result.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexImageLoader;
import torvalor.device.AppStorage;

import java.io.File;

public final class AppOverlayPathResolver extends NexImageLoader.OverlayPathResolver {
	@Override
	public final String resolveOverlayPath(String vurlPath) {
		return new File(AppStorage.getStorageDirectory(), vurlPath).getAbsolutePath();
	}
}
