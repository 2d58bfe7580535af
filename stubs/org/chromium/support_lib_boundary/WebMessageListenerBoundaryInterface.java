// Stand-in for Chromium's WebView support-library boundary interface (not served): a listener for
// messages a page posts.
package org.chromium.support_lib_boundary;

import android.net.Uri;
import android.webkit.WebView;
import java.lang.reflect.InvocationHandler;

public interface WebMessageListenerBoundaryInterface {
    String[] getSupportedFeatures();

    void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame,
            InvocationHandler replyProxy);
}
