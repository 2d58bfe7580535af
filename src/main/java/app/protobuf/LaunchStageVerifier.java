/*
 * Protobuf enum verifier that accepts a number only when LaunchStage.forNumber finds a constant
 * for it; one shared object is kept in instance.
 */
package app.protobuf;

import com.google.api.LaunchStage;
import com.google.protobuf.Internal;

public final class LaunchStageVerifier implements Internal.EnumVerifier {
    public static final LaunchStageVerifier instance = new LaunchStageVerifier();

    @Override
    // com.google.protobuf.Internal$EnumVerifier
    public final boolean isInRange(int i) {
        if (LaunchStage.forNumber(i) != null) {
            return true;
        }
        return false;
    }
}
