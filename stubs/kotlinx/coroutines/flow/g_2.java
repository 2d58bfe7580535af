// Hands on to the served kotlinx-coroutines: MutableStateFlow(value) under its obfuscated name.
package kotlinx.coroutines.flow;

public final class g_2 {
    private g_2() {
    }

    public static B_2<Object> b(Object value) {
        return new B_2<>(value);
    }
}
