// Stand-in for Chromium's WebView support-library boundary interface (not served): a message
// port; no members are called.
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
}
