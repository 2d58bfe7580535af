/*
 * Collects title info reported through a callback into a list the caller supplies. Each call
 * builds one nexTitleInfo from the reported font, size, name, group and overlay size.
 */
package com.lanlaza.nexeditorsdk;

import java.util.List;

public final class TitleInfoCollector implements nexOverlayTitle$TitleInfoListener {

	public final List titleList;

	public TitleInfoCollector(List list) {
		titleList = list;
	}

	public void OnTitleInfoListener(int table, String fontID, int fontSize,
			String titleName, int titleID, String subCategory,
			String packageName, int overlayWidth, int overlayHeight) {

		// A null list makes every callback a no-op.
		if (titleList != null) {
			nexOverlayManager.nexTitleInfo titleInfo = new nexOverlayManager.nexTitleInfo(table, titleID,
					subCategory, null);
			titleInfo.setText(titleName);
			titleInfo.setFontID(fontID);
			titleInfo.setFontSize(fontSize);
			titleInfo.setGroup(packageName);
			titleInfo.setOverlayResolution(overlayWidth, overlayHeight);

			titleList.add(titleInfo);
		}

	}
}
