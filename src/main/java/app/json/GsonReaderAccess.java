/*
 * Subclass of Gson's JsonReaderInternalAccess that adds only an empty public constructor.
 */
package app.json;

import com.google.gson.internal.JsonReaderInternalAccess;

public final class GsonReaderAccess extends JsonReaderInternalAccess {
    public GsonReaderAccess() {
    }
}
