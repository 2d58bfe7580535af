/*
 * Read access to one asset package: list and open entries by name, load typefaces, and resolve an
 * entry to a local file. Resolving can fail because the package is encrypted or because no local
 * path exists, each signalled by its own nested exception.
 */
package com.lanlaza.app.common.nexasset.assetpackage;

import android.graphics.Typeface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface AssetPackageReader {
    void close() throws IOException;

    Iterable getEntryNames();

    File getFile();

    String getPackageURI();

    Typeface getTypeface(String str) throws LocalPathNotAvailableException;

    InputStream openEntry(String str) throws IOException;

    File getLocalFile(String str) throws EncryptedException, LocalPathNotAvailableException;

    class EncryptedException extends Exception {}

    class LocalPathNotAvailableException extends Exception {}
}
