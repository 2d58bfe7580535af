// Hands on to the served androidx.webkit: boundary.BoundaryCasts is its BoundaryInterfaceReflectionUtil under an
// obfuscated name (castTo = castToSuppLibClass: an InvocationHandler seen as a boundary interface).
package boundary;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class BoundaryCasts {
    private BoundaryCasts() {
    }

    public static <T> T castTo(Class<T> type, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler);
    }
}
