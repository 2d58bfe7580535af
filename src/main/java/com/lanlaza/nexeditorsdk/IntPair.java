/*
 * Mutable holder for two int values, both starting at zero.
 */
package com.lanlaza.nexeditorsdk;

public final class IntPair {
    public int first;
    public int second;
}
