/*
 * Types implementing this serialize themselves by writing to a JsonWriter.
 */
package ads.util;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {
    void write(JsonWriter writer) throws IOException;
}
