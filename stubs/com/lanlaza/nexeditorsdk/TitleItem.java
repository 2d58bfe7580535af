// Stand-in for the editor SDK's TitleItem (not in the tree): one title text of an overlay with its
// option id, font and colours, as TitleOverlayState reads it.
package com.lanlaza.nexeditorsdk;

public class TitleItem {
    public String optionId = "";
    public String fontId;
    public Object renderCache;
    private String mTitle;
    private int mFillColor;
    private int mStrokeColor;
    private int mDropShadowColor;

    /** The title, or the fallback when none is set. */
    public String getTitle(String fallback) {
        return mTitle != null ? mTitle : fallback;
    }

    public int getTitleFillColor() { return mFillColor; }
    public int getTitleStrokeColor() { return mStrokeColor; }
    public int getTitleDropShadowColor() { return mDropShadowColor; }
}
