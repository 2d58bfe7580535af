/*
 * Protobuf enum map that finds a FieldBehavior by its wire number through FieldBehavior.forNumber,
 * returning null for an unknown number.
 */
package app.protobuf;

import com.google.api.FieldBehavior;
import com.google.protobuf.Internal;

public final class FieldBehaviorMap implements Internal.EnumLiteMap {
    @Override
    // com.google.protobuf.Internal$EnumLiteMap
    public final Internal.EnumLite findValueByNumber(int i) {
        return FieldBehavior.forNumber(i);
    }
}
