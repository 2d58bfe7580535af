// Stand-in for the data binding runtime's ViewDataBinding.WeakListListener (private in the served runtime) under its
// obfuscated name; b is its weak listener.
package androidx.databinding;

import java.lang.ref.ReferenceQueue;

public class b_2 {
    public final p_2 b;

    public b_2(o_2 binding, int localFieldId, ReferenceQueue<o_2> referenceQueue) {
        b = new p_2(binding, localFieldId, referenceQueue);
    }
}
