// Stand-in for the data binding runtime's CreateWeakListener (package-private in the served runtime) under the
// obfuscated name (k = create), over the o_2 binding and the p_2 weak listener.
package androidx.databinding;

import java.lang.ref.ReferenceQueue;

public interface d_2 {
    p_2 k(o_2 binding, int localFieldId, ReferenceQueue<o_2> referenceQueue);
}
