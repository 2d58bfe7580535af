// Stand-in for the editor SDK's NexEngineView (not in the tree): only its listener type, which the
// engine calls when the preview surface appears, changes size or goes away.
package com.lanlaza.nexeditorsdk;

public class NexEngineView {
    public interface NexViewListener {
        void onEngineViewAvailable(int width, int height);
        void onEngineViewSizeChanged(int width, int height);
        void onEngineViewDestroyed();
    }
}
