// Hands on to the Kotlin runtime's string building (R8 outlined the concatenations under this name).
package util;

public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
