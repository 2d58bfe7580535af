// Stand-in for the editor SDK's nexCrop (not in the tree): the start/end crop of a clip as its callers
// use it (a random pan or a fit), kept as data.
package com.lanlaza.nexeditorsdk;

import java.util.Random;

public class nexCrop {
    public enum CropMode { FIT, FILL, PAN_RAND }

    private static final Random sRandom = new Random();
    /** start and end position as left, top, right, bottom fractions of the clip */
    public final float[] startPosition = {0f, 0f, 1f, 1f};
    public final float[] endPosition = {0f, 0f, 1f, 1f};

    /** FIT keeps the whole frame; PAN_RAND picks a random 80% window for each end. */
    public void randomizeStartEndPosition(boolean faceDetect, CropMode mode) {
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

    // The positions in the abstract 0..100000 crop space.
    public static final int ABSTRACT_DIMENSION = 100000;

    public void getStartPositionRaw(android.graphics.Rect rect) { raw(startPosition, rect); }
    public void getEndPositionRaw(android.graphics.Rect rect) { raw(endPosition, rect); }

    private static void raw(float[] position, android.graphics.Rect rect) {
        rect.set((int) (position[0] * ABSTRACT_DIMENSION), (int) (position[1] * ABSTRACT_DIMENSION),
                (int) (position[2] * ABSTRACT_DIMENSION), (int) (position[3] * ABSTRACT_DIMENSION));
    }
}
