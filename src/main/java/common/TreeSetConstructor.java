/*
 * Gson object constructor that returns a new, empty TreeSet on each call.
 */
package common;

import com.google.gson.internal.ObjectConstructor;

import java.util.TreeSet;

public final class TreeSetConstructor implements ObjectConstructor {
    @Override
    public Object construct() {
        return new TreeSet();
    }
}
