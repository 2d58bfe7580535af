/*
 * Pairs a text effect with a mutable paint colour, which starts at a fixed default value until a
 * caller reassigns it.
 */
package com.lanlaza.nexeditorsdk;

import android.graphics.Paint;

public final class TextEffectPaintHolder {
    public final nexOverlayTextEffectText textEffect;
    public int color;

    public TextEffectPaintHolder(nexOverlayTextEffectText textEffectText) {
        this.textEffect = textEffectText;
        this.color = -8421505;
        Paint.Join join = Paint.Join.MITER;
    }
}
