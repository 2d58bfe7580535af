/*
 * Wraps one checker listener in a final field set at construction and has no behaviour.
 */
package com.lanlaza.nexeditorsdk;

public final class CheckerListenerHolder {
    public final nexChecker.nexCheckerListener listener;

    public CheckerListenerHolder(nexChecker.nexCheckerListener listener) {
        this.listener = listener;
    }
}
