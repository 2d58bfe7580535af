/*
 * Holds one shared default MapEntryLite for protobuf maps whose keys and values are both strings.
 */
package app.protobuf;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class StringEntryHolder {
    public static final MapEntryLite stringEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
}
