/*
 * Pairs a text effect with a mutable outline colour, which starts at a fixed default until
 * reassigned.
 */
package com.lanlaza.nexeditorsdk;

public final class TextEffectOutlineHolder {
    public final nexOverlayTextEffectText textEffect;
    public int color;

    public TextEffectOutlineHolder(nexOverlayTextEffectText textEffectText) {
        this.textEffect = textEffectText;
        this.color = -8421505;
    }
}
