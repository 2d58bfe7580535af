// Stand-in for the editor SDK's nexTransitionEffect (not in the tree): the transition after a clip
// as the project export reads it. None is set here: the id is null and the times are 0.
package com.lanlaza.nexeditorsdk;

public class nexTransitionEffect {
    public String getId() { return null; }
    public int getOffset() { return 0; }
    public int getOverlap() { return 0; }
    public int getDuration() { return 0; }
}
