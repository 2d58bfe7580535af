// Stand-in for the Wire 1.x entry class com.squareup.wire.Wire, which the served wire-runtime
// (7.x, where messages carry their own ProtoAdapter) no longer has. Only the constructor
// com.lanlaza.dorvinia.wire.WireInstance calls.
package com.squareup.wire;

public final class Wire {
    public Wire() {
    }
}
