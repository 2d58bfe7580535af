/*
 * Turns a media reference string into something the native engine can open. A content URI or kmm
 * media URI becomes an open read-only ParcelFileDescriptor plus name, MIME type and DATA path read
 * from MediaStore. A plain or kmm path, or a sharedfd or writefd string, is kept as a path string
 * instead. getCreateContentPath inserts or opens a MediaStore entry and holds a read-write
 * descriptor for output. getNativePath turns whichever state is held into the string passed
 * onward, and the static is* helpers classify strings by Uri scheme and authority to pick each
 * factory branch. The caller owns the held descriptor and releases it with close() or delete().
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.MediaStore;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ContentPathResolver implements Closeable, AutoCloseable {
    private static final String TAG = "ContentPathResolve";


    private static final String CONTENT_URI_SCHEME = "content";
    /**
     * isKMMedia also accepts a kmm URI whose authority starts with this prefix, besides the plain
     * media authority.
     */
    private static final String PROVIDER_AUTHORITY = "com.android.providers";

    /**
     * A kmm URI with authority media is mapped to a content URI by swapping only the scheme, and
     * one with authority path is mapped to a file path.
     */
    private static final String KMM_URI_SCHEME = "kmm";
    private static final String KMM_MEDIA_AUTHORITY = "media";
    private static final String KMM_PATH_AUTHORITY = "path";

    /**
     * Schemes of the strings getNativePath builds from a descriptor, and that isResolverNativePath
     * recognises when they come back in.
     */
    private static final String SHAREDFD_URI_SCHEME = "sharedfd";
    private static final String WRITABLEFD_URI_SCHEME = "writefd";

    /**
     * <p>
     * True : ParcelFileDescriptor로 바로 처리
     * False : ParcelFileDescriptor로 변환되기 전에 실 경로 문자열로 저장하여 처리(내부 엔진에서 처리됨)
     */
    private final static Boolean convertPathToParcelFileDescriptor = false;

    /**
     * Derived from the MIME prefix by getType; resolvers built from paths or native fd strings are
     * always UnKnown.
     */
    static public enum ContentType {
        UnKnown, Video, Image, Audio;
    }

    private ContentType ctype;
    /**
     * Descriptor owned by this resolver; close and delete set it to null, so a second close
     * returns early.
     */
    private ParcelFileDescriptor pfd;
    /**
     * Set only by the path-string constructor; when non-null, getNativePath returns it directly
     * and pfd is null.
     */
    private String directPath;// file path
    /**
     * True only for resolvers from getCreateContentPath, which open the descriptor read-write; it
     * selects the writefd form in getNativePath and is required by delete.
     */
    private boolean writeAble = false;
    private String displayName;
    private Uri uri;
    /**
     * MediaStore DATA value, set only through the six-argument constructor and null when the
     * column is missing or empty.
     */
    private String absolutePath = null;


    /**
     * Keyed by the full URI string; weak references let a cached resolver be collected once no
     * caller holds it, after which the lookup falls through to a fresh resolve.
     */
    private static Map<String, WeakReference<ContentPathResolver>> contentPathCache = new HashMap<String, WeakReference<ContentPathResolver>>();

    /**
     * Descriptor-backed form without a DATA path, used for native fd strings and new MediaStore
     * entries.
     */
    private ContentPathResolver(ParcelFileDescriptor pfd, Uri uri, String displayname, ContentType ctype, boolean writeAble) {
        this.pfd = pfd;
        this.directPath = null;
        this.uri = uri;
        this.writeAble = writeAble;
        this.displayName = displayname;
        this.ctype = ctype;
    }

    /**
     * Path-backed form: no descriptor is opened here, and the stored string is handed to the
     * engine as it is.
     */
    private ContentPathResolver(String directPath, Uri uri, String displayname, ContentType ctype, boolean writeAble) {
        this.pfd = null;
        this.directPath = directPath;
        this.uri = uri;
        this.writeAble = writeAble;
        this.displayName = displayname;
        this.ctype = ctype;
    }

    /**
     * Descriptor-backed form that also keeps the MediaStore DATA path for getAbsolutePath.
     */
    private ContentPathResolver(ParcelFileDescriptor pfd, Uri uri, String displayname, ContentType ctype, boolean writeAble, String absolutePath) {
        this.pfd = pfd;
        this.directPath = null;
        this.uri = uri;
        this.writeAble = writeAble;
        this.displayName = displayname;
        this.ctype = ctype;
        this.absolutePath = absolutePath;
    }

    static public ContentPathResolver getContentPath(Context context, Uri uri)
            throws FileNotFoundException {

        ContentResolver contentResolver = context.getContentResolver();
        return getContentPath(contentResolver, uri);
    }

    static public ContentPathResolver getContentPath(ContentResolver contentResolver, Uri uri)
            throws FileNotFoundException {

        // A live cached resolver for the same string is returned as is, without re-querying or
        // reopening anything.
        WeakReference<ContentPathResolver> ref = contentPathCache.get(uri.toString());
        ContentPathResolver ret = null;
        if (ref != null) {
            ret = ref.get();
            if (ret != null) {
                return ret;
            }
        }

        ParcelFileDescriptor pfd = null;
        String displayName = "None";
        String mimeType = "video/*";
        String absPath = null;

        if (isKindOfContentUri(uri.toString()) == true) {

            Uri contentUri = uri;
            if(isKMMedia(uri.toString()) == true)
            {
                contentUri =convertKMUriToContentUri(uri.toString());
                Log.d(TAG, String.format("KM Media URI=[%s] -> to[%s]", uri.toString(), contentUri));
            }

            Cursor uriCursor = contentResolver.query(contentUri, new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA}, null, null, null);

            if (uriCursor != null && uriCursor.getCount() > 0) {
                // Every row is visited and each value is overwritten, so when several rows come
                // back the last one supplies name, MIME type and DATA path.
                while (uriCursor.moveToNext()) {
                    int nameIndex = uriCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                    if (nameIndex >= 0)
                        displayName = uriCursor.getString(nameIndex);
                    int mimeIndex = uriCursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
                    // A null MIME value keeps the default, so getType below always receives a
                    // non-null string.
                    if (mimeIndex >= 0 && uriCursor.getString(mimeIndex) != null)
                        mimeType = uriCursor.getString(mimeIndex);
                    try {
                        long id = uriCursor.getLong(uriCursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    } catch (Exception ignored) {

                    }
                    // DATA can be absent or unreadable on some providers; any exception just
                    // leaves absPath null.
                    try {
                        absPath = uriCursor.getString(uriCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    } catch (Exception ignored) {
                        absPath = null;
                    }
                }
            }

            // The cursor is closed before opening the descriptor, so a failing open does not leave
            // it open.
            if (uriCursor != null)
                uriCursor.close();

            ContentType ctype = getType(mimeType);

            // Opened read-only; openFileDescriptor's FileNotFoundException propagates to the
            // caller, and the stored URI is the converted content URI, not the original kmm one.
            pfd = contentResolver.openFileDescriptor(contentUri, "r");
            ret = new ContentPathResolver(pfd, contentUri, displayName, ctype, false, absPath);

            Log.d(TAG, "URI=[" + uri.toString() + "], Name=[" + displayName + "], MimeType=[" + mimeType + "]" + ", type=" + ret.ctype + ", fd=" + pfd.getFd()+ ", absPath=" + absPath);

        } else if (isKindOfDirectPath(uri.toString()) == true) {
            // A scheme-less string is used unchanged, while a kmm path URI is reduced to its file
            // path by convertKMPathToDirectPath.
            String path = uri.toString();
            if(isKMDirectPath(uri.toString()) == true)
                path = convertKMPathToDirectPath(uri.toString());

            // With the flag false, the path string is stored and the engine opens the file itself.
            if (convertPathToParcelFileDescriptor == true) {
                pfd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
                ret = new ContentPathResolver(pfd, uri, null, ContentType.UnKnown, false);
            } else {
                ret = new ContentPathResolver(path, uri, null, ContentType.UnKnown, false);
            }
        } else if (isResolverNativePath(uri.toString()) == true) {
            if (convertPathToParcelFileDescriptor == true) {
                String[] split = uri.toString().split("://|:");
                int fd = Integer.parseInt(split[1]);
                try {
                    pfd = ParcelFileDescriptor.fromFd(fd);
                    ret = new ContentPathResolver(pfd, uri, null, ContentType.UnKnown, false);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new FileNotFoundException(e.getMessage());
                }
            } else {
                // With the flag false, the whole sharedfd/writefd string is stored as directPath,
                // so getNativePath returns it unchanged.
                ret = new ContentPathResolver(uri.toString(), uri, null, ContentType.UnKnown, false);
            }
        }

        return ret;

    }

    /**
     * Inserts a new MediaStore row in the collection matching ctype and opens it read-write. Audio
     * gets no description because no description key is set for it, and UnKnown throws
     * FileNotFoundException before anything is inserted.
     */
    static public ContentPathResolver getCreateContentPath(Context context, ContentType ctype, String mimeType, String displayName, String alidirectory, String description)
            throws FileNotFoundException {

        ContentValues contentValues = new ContentValues();

        Uri collection;
        String keyDescription;

        if (ctype == ContentType.Video) {
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            keyDescription = MediaStore.Video.Media.DESCRIPTION;
        } else if (ctype == ContentType.Image) {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            keyDescription = MediaStore.Images.Media.DESCRIPTION;
        } else if (ctype == ContentType.Audio) {
            collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            keyDescription = null;
            description = null;
        } else {
            throw new FileNotFoundException("No type");
        }

        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        if (description != null) {
            contentValues.put(keyDescription, description);
        }
        // RELATIVE_PATH exists from Android Q (API 29); on older versions the directory argument
        // is ignored and the provider picks the location.
        if (alidirectory != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, alidirectory);
            }
        }

        ContentResolver contentResolver;
        contentResolver = context.getContentResolver();
        Uri contentUri = contentResolver.insert(collection, contentValues);
        // A null insert result throws before any descriptor is opened, so nothing needs releasing.
        if (contentUri == null) {
            throw new FileNotFoundException("Insert failed");
        }
        Log.i(TAG, "createFile Uri=" + contentUri.toString());

        // Reads back the name the provider actually stored, which replaces the requested
        // displayName in the returned resolver.
        Cursor uriCursor = contentResolver.query(contentUri, new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);

        if (uriCursor != null && uriCursor.getCount() > 0) {
            if (uriCursor.moveToNext()) {
                displayName = uriCursor.getString(uriCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                Log.i(TAG, "createFile db displayName=" + displayName);
            }
        }
        if (uriCursor != null)
            uriCursor.close();
        Log.i(TAG, "createFile displayName=" + displayName);
        // The read-write descriptor makes the resolver writable, so getNativePath yields a writefd
        // string and delete is allowed; absolutePath stays null on this path.
        ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(contentUri, "rw");

        return new ContentPathResolver(pfd, contentUri, displayName, ctype, true);
    }

    /**
     * Opens an existing content or kmm media entry read-write. The display name starts as the last
     * path segment (for ".../media/12" that is "12"), and is replaced from MediaStore when a row
     * is found.
     */
    static public ContentPathResolver getCreateContentPath(Context context, Uri uri)
            throws FileNotFoundException {
        ContentType ctype = ContentType.UnKnown;
        ParcelFileDescriptor pfd = null;
        String displayName = uri.getLastPathSegment();

        String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};

        if (isKindOfContentUri(uri.toString()) == true) {

            if(isKMMedia(uri.toString()) == true)
                uri =convertKMUriToContentUri(uri.toString());


            ContentResolver contentResolver;
            contentResolver = context.getContentResolver();
            Cursor uriCursor = contentResolver.query(uri, projection, null, null, null);

            String absPath = null;
            if (uriCursor != null && uriCursor.getCount() > 0) {
                if (uriCursor.moveToNext()) {
                    displayName = uriCursor.getString(uriCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                    // ctype stays UnKnown when no row comes back.
                    ctype = getType(uriCursor.getString(uriCursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
                    try {
                        absPath = uriCursor.getString(uriCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    } catch (Exception ignored) {
                    }
                    Log.i(TAG, "createFile db displayName=" + displayName + ", absPath=" + absPath);
                }
            }

            if (uriCursor != null)
                uriCursor.close();
            pfd = context.getContentResolver().openFileDescriptor(uri, "rw");
            return new ContentPathResolver(pfd, uri, displayName, ctype, true, absPath);

        } else {
            // Plain paths and native fd strings are rejected, since only content-style URIs can be
            // opened read-write through the ContentResolver.
            throw new FileNotFoundException("uri is not correct format");
        }
    }

    public ParcelFileDescriptor getParcelFileDescriptor() {
        return pfd;
    }

    @Override
    public void close() throws IOException {

        if (pfd == null)
            return;

        pfd.close();
        pfd = null;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public ContentType getContentType() {
        return ctype;
    }

    public boolean isWriteAble() {
        return writeAble;
    }

    public String getNativePath(Context context) {

        if (directPath != null) {
            Log.d(TAG, "getNativePath URI=[" + uri.toString() + "], Path:" + WRITABLEFD_URI_SCHEME);
            return directPath;
        }

        if (pfd == null)
            return null;

        String orgUri = "null";
        if (uri != null)
            orgUri = uri.toString();

        if (writeAble == true) {
            Log.d(TAG, String.format("getNativePath URI=[%s], %s : fd[%d]", orgUri, WRITABLEFD_URI_SCHEME, pfd.getFd()));
            return String.format(Locale.US, WRITABLEFD_URI_SCHEME + "://%d", pfd.getFd());

        } else {
            Log.d(TAG, String.format("getNativePath URI=[%s], %s : fd[%d]", orgUri, SHAREDFD_URI_SCHEME, pfd.getFd()));
            return String.format(Locale.US, SHAREDFD_URI_SCHEME + "://%d:0:%d", pfd.getFd(), pfd.getStatSize());
        }

    }

    /**
     * Case-sensitive prefix match on the MIME string: "video/mp4" gives Video, "image/jpeg" gives
     * Image, and "application/ogg" gives UnKnown.
     */
    static public ContentType getType(String mimeType) {

        ContentType ctype = ContentType.UnKnown;

        if (mimeType.startsWith("image")) {
            ctype = ContentType.Image;
        } else if (mimeType.startsWith("video")) {
            ctype = ContentType.Video;
        } else if (mimeType.startsWith("audio")) {
            ctype = ContentType.Audio;
        }

        return ctype;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Works only on writable resolvers. It closes the descriptor first and then deletes the
     * MediaStore row at uri, returning true only when a descriptor was open. If close throws, the
     * row is not deleted and false is returned.
     */
    public boolean delete(Context context) {

        boolean checkDelete = false;

        if (isWriteAble() == false)
            return checkDelete;

        try {
            if (pfd != null) {
                pfd.close();

                ContentResolver contentResolver = context.getContentResolver();
                contentResolver.delete(uri, null, null);
                checkDelete = true;
            }

            pfd = null;

        } catch (IOException e) {
            e.printStackTrace();
        }

        return checkDelete;
    }

    public Uri getContentUri() {
        return uri;
    }

    /**
     * Turns a content string into a Uri directly and converts a kmm media string by scheme swap;
     * any other string gives null.
     */
    static public Uri getContentUri(String uri){

        if(isContentURI(uri)==true)
            return Uri.parse(uri);

        if(isKMMedia(uri)==true)
            return convertKMUriToContentUri(uri);

        return null;
    }


    /**
     * Checks whether this process, by its own pid and uid, holds read permission on the stored
     * URI, and logs the result code when it does not.
     */
    public boolean isValid(Context context) {
        Boolean ret = true;
        int uriPermited = context.checkUriPermission(uri, Process.myPid(), Process.myUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (uriPermited != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "isValid fail " + uri.toString() + "=" + uriPermited);
            ret = false;
        }


        return ret;
    }

    static public String convertKMPathToDirectPath(String kmmUri) {
        if (isKMDirectPath(kmmUri) == true) {
            Uri kmUri = Uri.parse(kmmUri);

            String path = kmUri.getPath();

            if (path.startsWith("//")) {
                return path.substring(1);
            }
            return path;
        }

        return null;
    }

    /**
     * A scheme-less string is returned unchanged and a kmm path URI is converted; anything else
     * gives null.
     */
    static public String getDirectPath(String uri) {

        if (isDirectFilePath(uri) == true) {
            return uri;
        }
        if (isKMDirectPath(uri) == true) {
            return convertKMPathToDirectPath(uri);
        }

        return null;
    }

    /**
     * Keeps authority, path and query, replacing only the scheme with content; it returns null
     * when the string is not kmm media.
     */
    static public Uri convertKMUriToContentUri(String kmmUri) {

        if (isKMMedia(kmmUri)) {
            Uri kmUri = Uri.parse(kmmUri);
            Uri.Builder builder = kmUri.buildUpon();
            Uri uri = builder.scheme(CONTENT_URI_SCHEME).build();

            return uri;
        }

        return null;
    }

    /**
     * Requires the kmm scheme and the path authority, both compared ignoring case.
     */
    static public boolean isKMDirectPath(String directPath) {
        Uri kmUri = Uri.parse(directPath);
        if (KMM_URI_SCHEME.equalsIgnoreCase(kmUri.getScheme()) == false)
            return false;

        String auth = kmUri.getAuthority();
        if (KMM_PATH_AUTHORITY.equalsIgnoreCase(auth) == true) {
            return true;
        }

        return false;
    }

    static public boolean isKMMedia(String kmmUri) {
        Uri kmUri = Uri.parse(kmmUri);
        if (KMM_URI_SCHEME.equalsIgnoreCase(kmUri.getScheme()) == false)
            return false;

        String auth = kmUri.getAuthority();
        if (KMM_MEDIA_AUTHORITY.equalsIgnoreCase(auth) == true || auth.startsWith(PROVIDER_AUTHORITY) ==true) {
            return true;
        }

        return false;
    }


    static public boolean isKMMUri(String kmmUri) {
        Uri kmUri = Uri.parse(kmmUri);
        if (KMM_URI_SCHEME.equalsIgnoreCase(kmUri.getScheme()) == true) {
            return true;
        }

        return false;
    }

    static public boolean isContentURI(String uriString) {
        Uri uri = Uri.parse(uriString);
        if (CONTENT_URI_SCHEME.equalsIgnoreCase(uri.getScheme()) == true) {
            return true;
        }
        return false;
    }

    /**
     * Any string Uri.parse finds no scheme in, such as "/sdcard/a.mp4", counts as a direct file
     * path.
     */
    static public boolean isDirectFilePath(String pathString) {
        Uri pathUri = Uri.parse(pathString);

        if (pathUri.getScheme() == null) {
            return true;
        }
        return false;
    }

    /**
     * <p>
     * FileDescriptor 를 Content URI 나 파일경로를 이용하여 만들때 사용한다.
     *
     * @param uri
     * @return true - content uri, KM Media Uri
     * false - file path (example> "/mnt/sdcard/test.mp4"), normal uri("file://", "http://", "rtsph://" ...)
     */
    static public boolean isKindOfContentUri(String uri) {

        if (isContentURI(uri) == true)
            return true;
        else if (isKMMedia(uri) == true)
            return true;
        return false;
    }

    /**
     * True for kmm path URIs and for scheme-less paths; getContentPath checks this only after the
     * content-URI test has failed.
     */
    static public boolean isKindOfDirectPath(String uri) {
        if (isKMDirectPath(uri) == true)
            return true;
        else if (isDirectFilePath(uri) == true)
            return true;
        return false;
    }

    /**
     * Accepts either sharedfd or writefd as the scheme, ignoring case; the rest of the string is
     * not checked here.
     */
    static public boolean isResolverNativePath(String path) {
        Uri uri = Uri.parse(path);

        if (SHAREDFD_URI_SCHEME.equalsIgnoreCase(uri.getScheme()) == false) {
            if (WRITABLEFD_URI_SCHEME.equalsIgnoreCase(uri.getScheme()) == false)
                return false;
        }

        return true;
    }

}
