/*
 * Protobuf enum map that finds a ChangeType by its wire number through ChangeType.forNumber,
 * returning null for an unknown number.
 */
package app.protobuf;

import com.google.api.ChangeType;
import com.google.protobuf.Internal;

public final class ChangeTypeMap implements Internal.EnumLiteMap {
    @Override
    // com.google.protobuf.Internal$EnumLiteMap
    public final Internal.EnumLite findValueByNumber(int i) {
        return ChangeType.forNumber(i);
    }
}
