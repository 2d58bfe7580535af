// Stand-in for the editor SDK's nexOverlayFilter (not in the tree): an overlay effect and its
// options, as TitleOverlayState reads it.
package com.lanlaza.nexeditorsdk;

public class nexOverlayFilter {
    public final nexEffectOptions effectOption = new nexEffectOptions();
}
