/*
 * Yields entry names as Strings from one of two sources: a zip entry enumeration, reduced to each
 * ZipEntry's name, or a key iterator taken from map.a. The kind field picks the branch in every
 * method, and removal throws for both.
 */
package com.lanlaza.app.common.nexasset.assetpackage;

import com.google.android.gms.measurement.internal.zzbe;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;

public final class SourceIterator implements Iterator {
    // 0: zip entry enumeration, 1: key iterator
    public final int kind;
    public final Object source;

    public SourceIterator(zzbe map) {
        kind = 1;
        source = map.a.keySet().iterator();
    }

    public SourceIterator(Enumeration entries) {
        kind = 0;
        this.source = entries;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            default:
                // Covers kind 1 and any other value, so only 0 selects the enumeration.
                return ((Iterator) source).hasNext();
            case 0:
                return ((Enumeration) source).hasMoreElements();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            default:
                // The cast throws ClassCastException if a key is not a String.
                return (String) ((Iterator) source).next();
            case 0:
                // Each element must be a ZipEntry or the cast throws.
                return ((ZipEntry) ((Enumeration) source).nextElement()).getName();
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            default:
                throw new UnsupportedOperationException("Remove not supported");
            case 0:
                throw new UnsupportedOperationException();
        }
    }
}
