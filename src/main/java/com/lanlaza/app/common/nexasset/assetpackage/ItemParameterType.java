package com.lanlaza.app.common.nexasset.assetpackage;

/**
 * Renaming a constant changes what name() returns and valueOf accepts.
 */
public enum ItemParameterType {
    TEXT,
    RGB,
    RGBA,
    XY,
    XYZ,
    RECT,
    RANGE,
    CHOICE,
    IMAGE,
    SWITCH,
    TYPEFACE
}
