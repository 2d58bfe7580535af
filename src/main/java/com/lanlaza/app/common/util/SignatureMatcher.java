/*
 * Accepts a byte array when any pattern matches a prefix of it, where each pattern lists byte
 * values and -1 stands for any byte.
 */
package com.lanlaza.app.common.util;

public final class SignatureMatcher extends signature.FileSignature
{
    public final int[][] patterns;
    
    @Override
    public final boolean matches(byte[] bytes) {
        nextPattern:
        for (int i = 0; i < this.patterns.length; ++i) {
            final int[] array = this.patterns[i];
            // A pattern longer than the input is skipped rather than failing.
            if (bytes.length >= array.length) {
                for (int j = 0; j < array.length; ++j) {
                    // -1 matches any byte
                    if (array[j] != -1 && bytes[j] != (byte)array[j]) {
                        continue nextPattern;
                    }
                }
                return true;
            }
        }
        // An empty pattern list matches nothing, and an empty pattern matches any input.
        return false;
    }
    
    public SignatureMatcher(final int[][] patterns) {
        this.patterns = patterns;
    }
}
