// Stand-in for androidx.webkit's internal WebViewProviderFactory under an obfuscated name: the served interface has
// nine members, of which the app's DelegatingWrapper implements the three kept here, so it can't stand in as is.
package webviewcompat;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface ProviderFactory {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    StaticsBoundaryInterface getStatics();

    String[] getSupportedFeatures();
}
