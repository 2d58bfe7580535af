// Stand-in for the WebView support-library boundary interface (androidx.webkit is not served); no
// members are called.
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
}
