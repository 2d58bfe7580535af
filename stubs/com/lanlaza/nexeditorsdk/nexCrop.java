// Stand-in for the editor SDK's nexCrop (not in the tree): the start/end crop of a clip as its callers
// use it (a random pan or a fit), kept as data.
package com.lanlaza.nexeditorsdk;

import java.util.Random;

public class nexCrop {
    public enum CropMode { FIT, FILL, PAN_RAND }

    private static final Random sRandom = new Random();
    private CropMode mMode = CropMode.FIT;
    /** start and end position as left, top, right, bottom fractions of the clip */
    public final float[] startPosition = {0f, 0f, 1f, 1f};
    public final float[] endPosition = {0f, 0f, 1f, 1f};

    public CropMode getCropMode() {
        return mMode;
    }

    /** FIT keeps the whole frame; PAN_RAND picks a random 80% window for each end. */
    public void randomizeStartEndPosition(boolean faceDetect, CropMode mode) {
        mMode = mode;
        if (mode == CropMode.PAN_RAND) {
            pick(startPosition);
            pick(endPosition);
        } else {
            float[] full = {0f, 0f, 1f, 1f};
            System.arraycopy(full, 0, startPosition, 0, 4);
            System.arraycopy(full, 0, endPosition, 0, 4);
        }
    }

    private static void pick(float[] rect) {
        float left = sRandom.nextFloat() * 0.2f, top = sRandom.nextFloat() * 0.2f;
        rect[0] = left;
        rect[1] = top;
        rect[2] = left + 0.8f;
        rect[3] = top + 0.8f;
    }
}
