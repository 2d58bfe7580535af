// Stand-in for the editor SDK's nexCollage (not in the tree): only the listener type it reports
// collage changes through (implemented by wrapper.DispatchWrapper).
package com.lanlaza.nexeditorsdk;

import android.graphics.RectF;

public class nexCollage {
    public interface CollageInfoChangedListener {
        String CollageTime(String time);
        void DrawInfoChanged(nexDrawInfo info);
        RectF FaceRect(String path);
        void SourceChanged(nexClip clip, nexClip newClip);
        void TitleInfoChanged();
        String TitleInfoContentTime(String id, String time);
    }
}
