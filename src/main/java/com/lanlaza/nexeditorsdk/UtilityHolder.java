/*
 * Holds no members; the private constructor blocks instantiation.
 */
package com.lanlaza.nexeditorsdk;

public final class UtilityHolder {
    private UtilityHolder() {
    }
}
