// Stand-in for an editor SDK class under its obfuscated name X (not in the tree): a collage bound to
// an engine (p) and its project (o), as the collage listener in wrapper.DispatchWrapper reads it.
package com.lanlaza.nexeditorsdk;

import android.graphics.RectF;

public class X {
    public nexEngine p;
    public nexProject o;

    /** The face area found in the image at path; the stand-in detects no faces (null). */
    public RectF a(String path) {
        return null;
    }
}
