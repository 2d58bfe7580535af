/*
 * Linear two-axis move path that interpolates from start to end coordinates by a progress value.
 */
package com.lanlaza.nexeditorsdk;

public final class TwoAxisMoveTrackingPath implements nexAnimate.MoveTrackingPath {
    public final float endX;
    public final float endY;
    public final float startX;
    public final float startY;

    /**
     * Arguments come in x1, x2, y1, y2 order, not as point pairs.
     */
    public TwoAxisMoveTrackingPath(float x1, float x2, float y1, float y2) {
        this.startX = x1;
        this.endX = x2;
        this.startY = y1;
        this.endY = y2;
    }

    /**
     * Type 1 selects x, type 2 selects y, and any other type yields 0. Both branches equal start +
     * (end - start) * position. For example, start 30, end 10 and position 0.5 give 30 - 20 * 0.5
     * = 20. Position is not clamped.
     */
    @Override
    public final float getTranslatePosition(int type, float position) {
        if (type == 1) {
            if (this.startX < this.endX) {
                return this.startX + Math.abs((float) this.startX - (float) this.endX) * position;
            }

            return this.startX + (-Math.abs((float) this.startX - (float) this.endX)) * position;
        } else if (type == 2) {
            if (this.startY < this.endY) {
                return this.startY + Math.abs((float) this.startY - (float) this.endY) * position;
            }

            return this.startY + (-Math.abs((float) this.startY - (float) this.endY)) * position;
        } else {
            return 0.0F;
        }
    }
}
