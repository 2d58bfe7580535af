// Stand-in for the editor SDK's nexChecker (not in the tree): only the listener type that the
// in-tree CheckerListenerHolder keeps.
package com.lanlaza.nexeditorsdk;

public class nexChecker {
    public interface nexCheckerListener {
    }
}
