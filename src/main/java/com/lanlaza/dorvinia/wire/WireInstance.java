/*
 * Shares one Wire instance across the app through a static accessor.
 */
package com.lanlaza.dorvinia.wire;

import com.squareup.wire.Wire;

public class WireInstance {
    private static final Wire wire = new Wire();
    public static Wire get() {
        return wire;
    }
}
