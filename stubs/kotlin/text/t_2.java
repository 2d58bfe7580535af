// Hands on to the Kotlin stdlib's String.equals(other, ignoreCase) under its obfuscated name.
package kotlin.text;

public final class t_2 {
    private t_2() {
    }

    public static boolean O(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }
}
