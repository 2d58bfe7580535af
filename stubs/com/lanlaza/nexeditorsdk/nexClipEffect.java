// Stand-in for the editor SDK's nexClipEffect (not in the tree): a clip's effect as the project
// export reads it. No effect is applied here: the id is "none" and it shows for no time.
package com.lanlaza.nexeditorsdk;

public class nexClipEffect {
    public String getId() { return "none"; }
    public int getShowStartTime() { return 0; }
    public int getShowEndTime() { return 0; }
}
