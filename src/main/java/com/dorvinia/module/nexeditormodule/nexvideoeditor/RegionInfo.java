/*
 * Mutable rectangle given by x, y, width and height, plus a flipped flag, with no behaviour.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

public final class RegionInfo {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean flipped;
}
