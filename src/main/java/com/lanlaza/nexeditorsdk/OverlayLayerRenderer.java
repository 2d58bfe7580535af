/*
 * Renders project overlays on each layer pass. Under the engine's render lock it skips the pass
 * while layers are locked. Otherwise it rebuilds the list of items whose time span covers the
 * current time, waking items that enter and putting to sleep those that leave. It then sorts that
 * list by the engine's z-order comparator and renders each item in turn.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.LayerRenderer;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;

import java.util.Collections;

public final class OverlayLayerRenderer implements TorvaLor.LayerRenderCallback {
	public OverlayLayerRenderer(nexEngine engine) {
		this.engine = engine;
	}

	public final nexEngine engine;

	@Override
	public final void renderLayers(LayerRenderer layerRenderer) {
		synchronized (engine.m_layerRenderLock) {
			if (engine.m_layerLock) {
				return;
			}
			// The pass list is cleared before the project checks, so a missing project or overlay
			// list leaves it empty.
			engine.mRenderInCurrentPass.clear();
			if (engine.mProject == null) {
				return;
			}
			if (engine.mProject.getOverlayItems() == null) {
				return;
			}
			if (engine.mProject.getOverlayItems().size() > 0) {
				int current_time = layerRenderer.getCurrentTime();
				for (nexOverlayItem overlayItem : engine.mProject.getOverlayItems()) {
					int item_start_time = overlayItem.getStartTime();
					int item_end_time = overlayItem.getEndTime();
					boolean isActive = engine.mActiveRenderLayers.contains(overlayItem);
					// Start is inclusive and end exclusive: an item spanning 1000 to 2000 renders
					// at 1000 but not at 2000, where it is put to sleep.
					if (item_start_time <= current_time && item_end_time > current_time) {
						if (!isActive) {
							engine.mActiveRenderLayers.add(overlayItem);
							overlayItem.onRenderAwake(layerRenderer);
						}
						engine.mRenderInCurrentPass.add(overlayItem);
					} else if (isActive) {
						engine.mActiveRenderLayers.remove(overlayItem);
						overlayItem.onRenderAsleep(layerRenderer);
					}
				}
			}
			Collections.sort(engine.mRenderInCurrentPass, nexEngine.layerZOrderComparator);
			for (int i = 0, n = engine.mRenderInCurrentPass.size(); i < n; i++) {
				((nexOverlayItem) engine.mRenderInCurrentPass.get(i)).onRender(layerRenderer);
			}
		}
	}
}
