// Hands on to the served kotlinx-coroutines MutableStateFlow under its obfuscated name: g reads the
// value, i is compare-and-set (the flow's null symbol stands for null).
package kotlinx.coroutines.flow;

import kotlinx.coroutines.flow.internal.b_2;

public final class B_2<T> {
    private final MutableStateFlow<Object> flow;

    public B_2(Object initial) {
        flow = StateFlowKt.MutableStateFlow(initial);
    }

    public Object g() {
        return flow.getValue();
    }

    public boolean i(Object expect, Object update) {
        return flow.compareAndSet(expect == b_2.b ? null : expect, update == b_2.b ? null : update);
    }
}
