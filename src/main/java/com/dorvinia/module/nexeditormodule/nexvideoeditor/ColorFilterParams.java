/*
 * Plain mutable pair of an index and a ColorMatrix, with no behaviour.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import android.graphics.ColorMatrix;

public final class ColorFilterParams {
    public int index;
    public ColorMatrix colorMatrix;
}
