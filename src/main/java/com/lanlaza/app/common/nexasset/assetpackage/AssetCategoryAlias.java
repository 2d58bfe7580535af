/*
 * Asset categories as capitalized names, kept separate from the lowercase ItemCategory constants.
 */
package com.lanlaza.app.common.nexasset.assetpackage;

public enum AssetCategoryAlias {
    Effect,
    Transition,
    Font,
    Overlay,
    Audio,
    Template,
    ClipGraphics,
    TextEffect,
    Collage,
    StaticCollage,
    DynamicCollage,
    BeatTemplate
}
