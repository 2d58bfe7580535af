/*
 * Holds one shared default MapEntryLite for protobuf maps with string keys and int64 values.
 */
package app.protobuf;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class LongEntryHolder {
    public static final MapEntryLite longEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.INT64, 0L);
}
