// Stand-in for Firebase's JsonDataEncoderBuilder (a service stand-in): the encoders it was
// given (object encoders a, value encoders b, fallback c) and whether nulls are skipped (d).
package com.google.firebase.encoders.json;

import java.util.HashMap;
import java.util.Map;

public class JsonDataEncoderBuilder {
    public final Map<Class<?>, Object> a = new HashMap<>();
    public final Map<Class<?>, Object> b = new HashMap<>();
    public Object c;
    public boolean d;
}
