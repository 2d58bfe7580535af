/*
 * Turns a content URI into an open ParcelFileDescriptor and an fd-based path string, and creates
 * or deletes MediaStore entries. getContentPath caches read-only resolves by URI string through
 * PfdReference, a weak reference that keeps its own copy of the descriptor. Once a resolve is
 * garbage collected, its reference lands in the shared queue, and the next getContentPath call
 * closes the copied descriptor. The getCreateContentPath variants open read-write descriptors and
 * bypass the cache; close and delete release those. Static helpers decide, from SDK levels,
 * whether content URIs are to be used.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ContentPathResolve implements Closeable {

    /**
     * Holds the descriptor itself, because the referent is already unreachable by the time the
     * reference is dequeued.
     */
    public static class PfdReference extends WeakReference<ContentPathResolve> {
        /**
         * Shared by all instances, and drained only at the start of getContentPath.
         */
        public static ReferenceQueue<ContentPathResolve> queue = new ReferenceQueue<>();

        public ParcelFileDescriptor pfd;

        public PfdReference(ContentPathResolve resolve) {
            super(resolve, queue);
            pfd = resolve.pfd;
        }
    }

    public static String TAG = "ContentPathResolve";
    /**
     * Threshold read by both useContentResolver overloads. 29 is the Q API level, and
     * setSDKLevelForContentResolver changes the value for the whole process.
     */
    public static int contentResolverSdkLevel = 29;
    public static String CONTENT_URI_PREFIX = "content://";
    /**
     * Keyed by uri.toString(), with PfdReference values from getContentPath. Cleared entries are
     * not removed; they are overwritten when the same URI is resolved again.
     */
    public static Map<String, WeakReference<ContentPathResolve>> contentPathCache =
            new HashMap<>();

    public enum ContentType {
        UnKnown,
        Video,
        Image,
        Audio
    }

    public ParcelFileDescriptor pfd = null;
    public Uri uri = null;
    public boolean writeAble = false;
    public String displayName = null;
    public ContentType ctype;
    /**
     * Media row id from the resolving query; it stays 0 when unreadable and for created entries.
     */
    public long id = 0;

    public ContentPathResolve(ParcelFileDescriptor pfd, Uri uri, String displayName,
                               ContentType ctype, boolean writeable) {
        this.pfd = pfd;
        this.uri = uri;
        this.writeAble = writeable;
        this.displayName = displayName;
        this.ctype = ctype;
    }

    public ContentPathResolve() {
    }

    /**
     * Returns the cached resolve while it is still reachable elsewhere. Otherwise it queries the
     * row, opens a read-only descriptor and caches a new resolve. Throws FileNotFoundException
     * when the descriptor cannot be opened.
     */
    public static ContentPathResolve getContentPath(Context context, Uri uri) throws FileNotFoundException {
        // Close descriptors of cached entries that have been garbage collected
        for (;;) {
            PfdReference ref = (PfdReference) PfdReference.queue.poll();
            if (ref == null)
                break;

            if (ref.pfd != null) {
                try {
                    Log.d(TAG, "Close cached pfd : " + ref.pfd.getFd());
                    ref.pfd.close();
                } catch (IOException e) {
                    Log.d(TAG, "Error closing pfd", e);
                }
                ref.pfd = null;
            }
        }

        WeakReference<ContentPathResolve> weakRef = contentPathCache.get(uri.toString());
        if (weakRef != null) {
            ContentPathResolve resolve = weakRef.get();
            if (resolve != null) {
                return resolve;
            }
        }

        String displayName = "None";
        String mimeType = "video/*";
        ContentType ctype;

        long id = 0L;
        String[] proj = {MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.MIME_TYPE};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            // Every row is visited and later rows overwrite earlier values, so the last row wins.
            // A null MIME value keeps the previous one.
            while (cursor.moveToNext()) {
                int nameIndex = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                if (nameIndex >= 0)
                    displayName = cursor.getString(nameIndex);
                int mimeIndex = cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE);
                if (mimeIndex >= 0 && cursor.getString(mimeIndex) != null)
                    mimeType = cursor.getString(mimeIndex);
                try {
                    // getColumnIndex returns -1 for a missing column, which makes getLong throw;
                    // that and any other read failure leave id at 0.
                    id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                } catch (Exception e) {
                    // Unreadable id falls back to 0
                    id = 0L;
                }
            }
        }
        if (cursor != null) cursor.close();
        ctype = getType(mimeType);

        ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
        ContentPathResolve resolve = new ContentPathResolve(pfd, uri, displayName, ctype, false);
        resolve.id = id;
        Log.d(TAG, String.format("URI=[%s], Name=[%s], MimeType=[%s]",
                uri.toString(), displayName, mimeType) + ", type=" + resolve.ctype + ", id=" +
                resolve.id + ", fd=" + resolve.pfd.getFd());
        // Only this path caches. The weak value lets the resolve be collected while PfdReference
        // keeps the descriptor for closing later.
        contentPathCache.put(uri.toString(), new PfdReference(resolve));
        return resolve;
    }

    /**
     * Opens an existing URI read-write without caching. The display name starts as the URI's last
     * path segment; only the first row, if any, replaces it and sets the type. With no rows the
     * type stays UnKnown.
     */
    static public ContentPathResolve getCreateContentPath(Context context, Uri uri) throws FileNotFoundException {

        String displayName = uri.getLastPathSegment();
        String mimeType;
        ContentType ctype = ContentType.UnKnown;
        String[] proj = {MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.MIME_TYPE};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                ctype = getType(mimeType);
                Log.i(TAG, "createFile db displayName=" + displayName);
                break;
            }
        }
        if (cursor != null) cursor.close();
        ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "rw");
        return new ContentPathResolve(pfd, uri, displayName, ctype, true);
    }

    /**
     * Inserts a row into the external collection for the given type, then opens it read-write. Any
     * other type, including UnKnown, throws before inserting. RELATIVE_PATH is set only on Q and
     * later, and audio rows get no description.
     */
    static public ContentPathResolve getCreateContentPath(Context context, ContentType type,
                                                          String mimeType, String displayName, String relPath, String descriptioin
    ) throws FileNotFoundException {
        // Insert a new entry into the media store
        Uri dataUri = null;
        ContentValues values = new ContentValues();
        if (type == ContentType.Video) {
            dataUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            values.put(MediaStore.Video.Media.DISPLAY_NAME, displayName);
            values.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
            if (descriptioin != null) {
                values.put(MediaStore.Video.Media.DESCRIPTION, descriptioin);
            }
            if (relPath != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Video.Media.RELATIVE_PATH, relPath);
            }
        } else if (type == ContentType.Image) {
            dataUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType);
            if (descriptioin != null) {
                values.put(MediaStore.Images.ImageColumns.DESCRIPTION, descriptioin);
            }
            if (relPath != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, relPath);
            }
        } else if (type == ContentType.Audio) {
            dataUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, displayName);
            values.put(MediaStore.Audio.Media.MIME_TYPE, mimeType);
            if (relPath != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Audio.Media.RELATIVE_PATH, relPath);
            }
        } else {
            throw new FileNotFoundException("No type");
        }

        Uri uri = null;
        uri = context.getContentResolver().insert(dataUri, values);
        // A null result from insert is reported as FileNotFoundException, the same exception a
        // failed open raises.
        if (uri == null) {
            throw new FileNotFoundException("Insert failed");
        }
        Log.i(TAG, "createFile Uri=" + uri.toString());

        // Replaces displayName with the name the provider recorded for the new row, when the query
        // returns one. The three branches differ only in their collection columns.
        if (type == ContentType.Video) {
            String[] proj = {MediaStore.Video.Media.DISPLAY_NAME};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    Log.i(TAG, "createFile db displayName=" + displayName);
                    break;
                }
            }
            if (cursor != null) cursor.close();
        } else if (type == ContentType.Image) {
            String[] proj = {MediaStore.Images.ImageColumns.DISPLAY_NAME};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                    Log.i(TAG, "createFile db displayName=" + displayName);
                    break;
                }
            }
            if (cursor != null) cursor.close();
        } else if (type == ContentType.Audio) {
            String[] proj = {MediaStore.Audio.Media.DISPLAY_NAME};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                    Log.i(TAG, "createFile db displayName=" + displayName);
                    break;
                }
            }
            if (cursor != null) cursor.close();
        }

        Log.i(TAG, "createFile displayName=" + displayName);
        ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "rw");
        return new ContentPathResolve(pfd, uri, displayName, type, true);
    }

    public ContentType getContentType() {
        return ctype;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public long getId() {
        return this.id;
    }

    public String getNativePath(final Context context) {
        if (pfd == null) {
            try {
                String mode = this.writeAble ? "rw" : "r";
                pfd = context.getContentResolver().openFileDescriptor(this.uri, mode);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (pfd == null) {
            return null;
        }
        if (this.writeAble) {
            return String.format(Locale.US,"writefd://%d", pfd.getFd());
        }
        return String.format(Locale.US,"sharedfd://%d:%d:%d", pfd.getFd(), 0, pfd.getStatSize());
    }

    public Uri getUri() {
        return this.uri;
    }

    /**
     * Checks read permission for this process's own pid and uid. Any result other than granted is
     * logged and treated as invalid.
     */
    public boolean isValid(Context context) {
        int res = context.checkUriPermission(this.uri, android.os.Process.myPid(),
                android.os.Process.myUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (res == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        Log.e(TAG, "isValid fail " + this.uri.toString() + "=" + res);
        return false;
    }

    public boolean isWriteAble() {
        return writeAble;
    }

    /**
     * Closes only writable descriptors. Read-only resolves from getContentPath keep theirs open
     * here; those are closed through the cache's reference queue once the resolve is collected.
     */
    @Override
    public void close() throws IOException {
        if (pfd == null)
            return;

        if (writeAble) {
            pfd.close();
            pfd = null;
            return;
        }
    }

    /**
     * Refuses read-only resolves. A failure closing the descriptor is only printed and the row is
     * deleted anyway; true is returned even when the provider deletes no rows.
     */
    public boolean delete(final Context context) {
        if (!this.isWriteAble()) {
            return false;
        }

        try {
            if (pfd != null) {
                pfd.close();
            }
            pfd = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        context.getContentResolver().delete(this.uri, null, null);
        return true;
    }

    public static boolean isContentURI(String path) {
        String path_ = path.toLowerCase();
        if (path_.startsWith(ContentPathResolve.CONTENT_URI_PREFIX)) {
            return true;
        }
        return false;
    }


    public static void setSDKLevelForContentResolver(int sdk) {
        Log.d(TAG, "device sdk levle is " + Build.VERSION.SDK_INT + ", set level=" + sdk);
        contentResolverSdkLevel = sdk;
    }

    /**
     * True when the device is at or above the configured level, and also on any device at Q or
     * later regardless of that level. With the level at 26, a device at 28 returns true; with it
     * at 30, a device at 29 still returns true through the Q check.
     */
    public static boolean useContentResolver() {
        if (Build.VERSION.SDK_INT >= contentResolverSdkLevel) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        return true;
    }

    /**
     * Unlike the overload above, the app's target SDK must also qualify: target and device must
     * both be at or above the configured level, or both at or above Q. A failed package lookup
     * returns false.
     */
    public static boolean useContentResolver(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            if (pInfo.applicationInfo.targetSdkVersion >= contentResolverSdkLevel &&
                    Build.VERSION.SDK_INT >= contentResolverSdkLevel)
                return true;
            if (pInfo.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                return true;
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Matches only on the leading prefix, so "image/png" gives Image and "application/ogg" gives
     * UnKnown. mime must not be null.
     */
    public static ContentType getType(String mime) {
        ContentType type = ContentType.UnKnown;
        if (mime.startsWith("image")) {
            type = ContentType.Image;
        } else if (mime.startsWith("video")) {
            type = ContentType.Video;
        } else if (mime.startsWith("audio")) {
            type = ContentType.Audio;
        }
        return type;
    }
}
