/*
 * Item categories as lowercase constants, so valueOf only matches exact lowercase names.
 */
package com.lanlaza.app.common.nexasset.assetpackage;

public enum ItemCategory {
    audio,
    audiofilter,
    background,
    effect,
    filter,
    font,
    overlay,
    template,
    transition,
    collage,
    staticcollage,
    dynamiccollage,
    beattemplate
}
