// stand-in for the Wire runtime's WireEnum (not served): an enum constant with its proto value
package com.squareup.wire;

public interface WireEnum {
    int getValue();
}
