/*
 * Protobuf enum verifier that accepts a number only when FieldBehavior.forNumber finds a constant
 * for it; one shared object is kept in instance.
 */
package app.protobuf;

import com.google.api.FieldBehavior;
import com.google.protobuf.Internal;

public final class FieldBehaviorVerifier implements Internal.EnumVerifier {
    public static final FieldBehaviorVerifier instance = new FieldBehaviorVerifier();

    @Override
    // com.google.protobuf.Internal$EnumVerifier
    public final boolean isInRange(int i) {
        if (FieldBehavior.forNumber(i) != null) {
            return true;
        }
        return false;
    }
}
