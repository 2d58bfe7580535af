// Hands on to the served library: androidx.activity.m_2 is EdgeToEdge under its obfuscated name.
package androidx.activity;

public final class m_2 {
    private m_2() {}

    public static void a(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
