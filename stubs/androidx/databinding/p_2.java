// Stand-in for the data binding runtime's WeakListener (package-private in the served runtime) under its obfuscated
// name: a weak reference to the binding and the local field id it listens for.
package androidx.databinding;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class p_2 extends WeakReference<o_2> {
    public final int localFieldId;

    public p_2(o_2 binding, int localFieldId, ReferenceQueue<o_2> referenceQueue) {
        super(binding, referenceQueue);
        this.localFieldId = localFieldId;
    }
}
