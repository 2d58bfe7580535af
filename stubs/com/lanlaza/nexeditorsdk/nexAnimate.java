// Stand-in for the editor SDK's nexAnimate (not in the tree): only the move-path type that the
// in-tree path classes implement.
package com.lanlaza.nexeditorsdk;

public class nexAnimate {
    public interface MoveTrackingPath {
        float getTranslatePosition(int type, float position);
    }
}
