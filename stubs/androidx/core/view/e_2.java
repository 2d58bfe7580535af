// Stand-in for ContentInfoCompat's internal Compat interface (not public in the served core 1.16):
// only the members DelegatingWrapper implements.
package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface e_2 {
    ClipData b();

    int m();

    ContentInfo n();

    int q();
}
