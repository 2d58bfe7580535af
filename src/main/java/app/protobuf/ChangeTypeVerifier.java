/*
 * Protobuf enum verifier that accepts a number only when ChangeType.forNumber finds a constant for
 * it; one shared object is kept in instance.
 */
package app.protobuf;

import com.google.api.ChangeType;
import com.google.protobuf.Internal;

public final class ChangeTypeVerifier implements Internal.EnumVerifier {
    public static final ChangeTypeVerifier instance = new ChangeTypeVerifier();

    @Override
    // com.google.protobuf.Internal$EnumVerifier
    public final boolean isInRange(int i) {
        if (ChangeType.forNumber(i) != null) {
            return true;
        }
        return false;
    }
}
