package com.lanlaza.nexeditorsdk;

import java.util.ArrayList;

/**
 * Small class to encapsulate ranges that are in the range list
 */
public final class ClipRangeList {
    public int rangeStart;
    public int rangeEnd;
    /**
     * Raw list, so callers must cast its elements.
     */
    public ArrayList items;
}
