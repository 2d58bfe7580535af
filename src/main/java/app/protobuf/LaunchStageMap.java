/*
 * Protobuf enum map that finds a LaunchStage by its wire number through LaunchStage.forNumber,
 * returning null for an unknown number.
 */
package app.protobuf;

import com.google.api.LaunchStage;
import com.google.protobuf.Internal;

public final class LaunchStageMap implements Internal.EnumLiteMap {
    @Override
    // com.google.protobuf.Internal$EnumLiteMap
    public final Internal.EnumLite findValueByNumber(int i) {
        return LaunchStage.forNumber(i);
    }
}
