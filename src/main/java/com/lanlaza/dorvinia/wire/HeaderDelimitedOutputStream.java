/*
 * Wraps an output stream and passes plain writes, flush and close straight through to it. On top
 * of that it writes framed sections, each made of a four-byte type, a four-byte length and the
 * payload bytes.
 */
package com.lanlaza.dorvinia.wire;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class HeaderDelimitedOutputStream extends OutputStream implements AutoCloseable {
    private final OutputStream baseOutputStream;

    public HeaderDelimitedOutputStream(OutputStream baseOutputStream) {
        this.baseOutputStream = baseOutputStream;
    }
    /**
     * This constructor opens the file itself, and close() closes it through the wrapped stream.
     */
    public HeaderDelimitedOutputStream(File outputFile) throws FileNotFoundException {
        this.baseOutputStream = new FileOutputStream(outputFile);
    }

    @Override
    public void write(int b) throws IOException {
        baseOutputStream.write(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
        baseOutputStream.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        baseOutputStream.write(b, off, len);
    }

    @Override
    public void close() throws IOException {
        baseOutputStream.close();
    }

    @Override
    public void flush() throws IOException {
        baseOutputStream.flush();
    }

    /**
     * Writes the int big-endian, high byte first, so 0x01020304 becomes the bytes 01 02 03 04.
     */
    public void writeInt(int value) throws IOException {
        baseOutputStream.write((value >> 24) & 0xff);
        baseOutputStream.write((value >> 16) & 0xff);
        baseOutputStream.write((value >> 8) & 0xff);
        baseOutputStream.write(value & 0xff);
    }

    /**
     * A null payload is written as length 0 with no bytes, the same as an empty array, so a reader
     * cannot tell the two apart.
     */
    public void writeSection(int type, byte[] data) throws IOException {
        writeInt(type);
        if (data == null) {
            writeInt(0);
        } else {
            writeInt(data.length);
            write(data);
        }
    }
}
