// Stand-in for androidx.webkit's boundary reflection helper (androidx.webkit is not served): wraps
// an InvocationHandler in a proxy of the given interface.
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryCasts {
    private BoundaryCasts() {
    }

    public static <T> T castTo(Class<T> type, InvocationHandler handler) {
        if (handler == null) return null;
        return type.cast(Proxy.newProxyInstance(BoundaryCasts.class.getClassLoader(), new Class<?>[]{type}, handler));
    }
}
