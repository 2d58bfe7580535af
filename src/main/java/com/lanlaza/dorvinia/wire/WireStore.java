/*
 * Converts an object to and from a Wire protobuf Message.
 */
package com.lanlaza.dorvinia.wire;

import com.squareup.wire.Message;

public interface WireStore<T> {
    public Message toProto();
    public T fromProto(Message protoMessage);
}
