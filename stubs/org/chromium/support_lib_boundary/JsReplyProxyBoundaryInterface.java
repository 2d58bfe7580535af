// Stand-in for Chromium's WebView support-library boundary interface (not served): a page's
// reply channel; no members of its own are called.
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface extends IsomorphicObjectBoundaryInterface {
}
