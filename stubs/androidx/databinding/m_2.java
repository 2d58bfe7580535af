// Stand-in for the data binding runtime's ViewDataBinding.WeakPropertyListener (private in the served runtime)
// under its obfuscated name; a is its weak listener.
package androidx.databinding;

import java.lang.ref.ReferenceQueue;

public class m_2 {
    public final p_2 a;

    public m_2(o_2 binding, int localFieldId, ReferenceQueue<o_2> referenceQueue) {
        a = new p_2(binding, localFieldId, referenceQueue);
    }
}
