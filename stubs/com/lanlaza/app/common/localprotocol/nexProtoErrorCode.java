// Stand-in for the editor SDK's nexProtoErrorCode (not in the tree): the local-protocol error codes
// that app.delegate.DelegatingWrapper reports.
package com.lanlaza.app.common.localprotocol;

public enum nexProtoErrorCode {
    InvalidHDR(1), InvalidRQ(2);

    private final int value;

    nexProtoErrorCode(int value) { this.value = value; }

    public int getValue() { return value; }
}
