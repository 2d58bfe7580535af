package com.lanlaza.dorvinia.wire;

/**
 * Reading side of HeaderDelimitedOutputStream's type-length framing. Only the packing of a
 * section type from four characters is used here.
 */
public final class HeaderDelimitedInputStream {
    private HeaderDelimitedInputStream() {
    }

    /**
     * Packs four characters high byte first: FOURCC('K','H','D','R') is 0x4B484452.
     */
    public static int FOURCC(char a, char b, char c, char d) {
        return ((a & 0xff) << 24) | ((b & 0xff) << 16) | ((c & 0xff) << 8) | (d & 0xff);
    }
}
