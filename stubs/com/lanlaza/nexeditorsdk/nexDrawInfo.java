// Stand-in for the editor SDK's nexDrawInfo (not in the tree): one drawing slot of a collage, handed
// to nexEngine.updateDrawInfo.
package com.lanlaza.nexeditorsdk;

public class nexDrawInfo {
}
