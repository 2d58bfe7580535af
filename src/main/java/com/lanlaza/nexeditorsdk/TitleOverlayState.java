/*
 * Keeps a title overlay's editable state: a list of title items plus the filter, selection, frame
 * count, region and layout values. resetState clears the per-render fields and drops each item's
 * cached render. applyToOptions pushes each item's text, font and non-zero colors into the
 * matching nexEffectOptions entries. titleItems must be non-null before either method runs, and
 * each element must be a TitleItem, or the cast throws.
 */
package com.lanlaza.nexeditorsdk;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Iterator;

public final class TitleOverlayState {
    public ArrayList titleItems;
    public nexOverlayFilter overlayFilter;
    public int selectedIndex;
    public int frameCount;
    public RectF region;

    public String optionPrefix;
    public int lineCount;
    public int gravity;
    public String fontName;
    public int zOrder;
    public float offsetX;
    public float scaleX;
    public float scaleY;
    public float rotation;
    public float opacity;

    public void resetState() {
        this.overlayFilter = null;
        this.selectedIndex = 0;
        this.frameCount = 0;
        this.region = null;

        // Layout fields such as gravity, fontName and opacity are left as they are; only the
        // render caches of the items are cleared.
        for (Iterator it = this.titleItems.iterator(); it.hasNext(); ) {
            ((TitleItem) it.next()).renderCache = null;
        }
    }

    // Copies each title's text, font and colors into the effect options whose ids end with the title's id.
    public void applyToOptions(nexEffectOptions options) {
        nexEffectOptions.ColorOpt colorOpt;
        for (Iterator it = this.titleItems.iterator(); it.hasNext(); ) {
            TitleItem item = (TitleItem) it.next();
            // When no option id ends with the item's optionId, the item's text is skipped; a match
            // of another option type makes the cast throw.
            nexEffectOptions.TextOpt textOpt = (nexEffectOptions.TextOpt) options.getOptionEndWithId(item.optionId);
            if (textOpt != null) {
                textOpt.setText(item.getTitle(""));
            }
            String fontId;
            nexEffectOptions.TypefaceOpt typefaceOpt;
            int color;
            // The font is applied only for a non-empty fontId, to the option whose id ends in
            // optionId plus "_font".
            if ((fontId = item.fontId) != null && fontId.length() > 0 && (typefaceOpt = (nexEffectOptions.TypefaceOpt) options.getOptionEndWithId((new StringBuilder()).append(item.optionId).append("_font").toString())) != null) {
                typefaceOpt.setTypeface(fontId);
            }
            // A color of 0 counts as unset and is skipped, so fully transparent black is never
            // applied; for optionId "t1" the target is the option ending in "t1_fill_color".
            if ((color = item.getTitleFillColor()) != 0 && (colorOpt = (nexEffectOptions.ColorOpt) options.getOptionEndWithId((new StringBuilder()).append(item.optionId).append("_fill_color").toString())) != null) {
                colorOpt.setARGBColor(color);
            }
            if ((color = item.getTitleStrokeColor()) != 0 && (colorOpt = (nexEffectOptions.ColorOpt) options.getOptionEndWithId((new StringBuilder()).append(item.optionId).append("_stroke_color").toString())) != null) {
                colorOpt.setARGBColor(color);
            }
            if ((color = item.getTitleDropShadowColor()) != 0 && (colorOpt = (nexEffectOptions.ColorOpt) options.getOptionEndWithId((new StringBuilder()).append(item.optionId).append("_dropshadow_color").toString())) != null) {
                colorOpt.setARGBColor(color);
            }
        }

    }
}
