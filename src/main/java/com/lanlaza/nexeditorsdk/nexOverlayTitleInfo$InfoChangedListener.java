/*
 * Declares a single no-argument callback, changeTitleInfo, for implementers to supply.
 */
package com.lanlaza.nexeditorsdk;

public interface nexOverlayTitleInfo$InfoChangedListener {
    	public void changeTitleInfo();
    }
