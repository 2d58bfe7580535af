/*
 * Answers an effect engine's resource requests by mapping asset URIs to records held by an asset
 * package manager and reading files and fonts from the matching package. Package lookups open a
 * reader for the record's package URI and asset ID and resolve paths against the record's file
 * path. Lookup-table and vignette bitmaps come from the lookup-table manager's static instance,
 * and the vignette is cached there through a weak reference so it can be reclaimed and reloaded.
 */
package com.lanlaza.app.common.nexasset.assetpackage;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Log;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.EffectResourceLoader;

import torvalor.device.AppStorage;
import device.ContextProvider;
import app.common.TypedHolder;
import lut.LookUpTable;
import lut.LookUpTableManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Internal class providing access to assets on the local device.
 */
public final class AssetResourceLoader implements EffectResourceLoader {
    public final AssetPackageManager packageManager;

    /**
     * The manager given here backs openAssociatedFile and the two-argument getTypeface;
     * getAssociatedAssetId fetches its own manager from the application context instead.
     */
    public AssetResourceLoader(AssetPackageManager packageManager) {
        this.packageManager = packageManager;
    }

    @Override
    public final Bitmap getBitmapForMissingClip(String str) {
        return null;
    }

    @Override
    public final File getAssociatedFile(final String uri, final String relativePath) {
        throw new UnsupportedOperationException();
    }

    /**
     * A null or empty relativePath opens the asset's own file; otherwise the path is resolved
     * against that file's path first.
     */
    @Override
    public final InputStream openAssociatedFile(final String uri, final String relativePath) throws IOException {
        final AssetRecord rec = packageManager.getAssetRecord(uri);

        final AssetPackageReader2 packageReader = AssetPackageReader2.open(ContextProvider.getComponents().context, rec.getPackageURI(), rec.getAssetPackage().getAssetId());

        final String filePath;
        if (relativePath != null && !relativePath.isEmpty()) {
            filePath = AssetPackageManager.resolvePath(rec.getFilePath(), relativePath);
        } else {
            filePath = rec.getFilePath();
        }

        return packageReader.getLocalFile(filePath);
    }

    @Override
    public final String getAssociatedAssetId(String uri) {
        AssetPackageManager mgr = AssetPackageManager.from(ContextProvider.getComponents().context);
        AssetRecord rec = mgr.getAssetRecord(uri);
        if (rec == null) return null;

        return rec.getAssetPackage().getAssetId();
    }

    /**
     * Returns null, after logging, when the lookup-table manager has not been created or holds no
     * table at index nIdx.
     */
    @Override
    public final Bitmap getLookUpTableBitmap(int nIdx) {
        final LookUpTableManager manager = LookUpTableManager.instance;
        if (manager == null) {
            Log.d("AssetPackageManager", "getLutTextWithID() getLookUpTable is null");
            return null;
        }

        final LookUpTable lut = manager.getLookUpTable(nIdx);
        if (lut == null) {
            Log.d("AssetPackageManager", "getLutTextWithID() lut is null");
            return null;
        }

        return lut.bitmap;
    }

    @Override
    public final Bitmap getBitmapForVignette() {
        LookUpTableManager manager = LookUpTableManager.instance;
        if (manager == null) {
            Log.d("AssetPackageManager", "getVignetteTexID() getLookUpTable is null");
            return null;
        }


        File file;
        InputStream is;
        Bitmap vignetteBitmap = null;

        // A cleared weak reference yields null here, which falls through to reloading.
        if(manager.cachedVignette != null) {
            vignetteBitmap = (Bitmap) manager.cachedVignette.get();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Turns off density scaling so the decoded bitmap keeps the image's pixel size.
        options.inScaled = false;
        if(vignetteBitmap == null) {
            // A vignette.webp in the app's base directory takes precedence over the copy bundled
            // in the application's assets.
            file = new File(AppStorage.getBaseDir().getAbsolutePath() + File.separator + "vignette" + ".webp");
            if (file.isFile()) {
                vignetteBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            } else {
                try {
                    is = manager.context.getResources().getAssets().open("vignette" + ".webp");
                    try {
                        vignetteBitmap = BitmapFactory.decodeStream(is, null, options);
                    } finally {
                        is.close();
                    }
                } catch (IOException e) {
                    // A failed read is only logged, so the method returns null and caches nothing.
                    e.printStackTrace();
                }
            }
        }
        // Every non-null result is rewrapped, cache hits included, so the manager keeps
        // referencing the bitmap just returned.
        if(vignetteBitmap != null) {
            manager.cachedVignette = new WeakReference(vignetteBitmap);
        }
        return vignetteBitmap;
    }

    @Override
    public final Typeface getTypeface(final String uri) {
        return TypedHolder.getInstance().resolveTypeface(uri);
    }

    /**
     * Treats style as a path relative to the asset's file path; the package URI scheme decides
     * between a file-system load and an AssetManager load.
     */
    @Override
    public final Typeface getTypeface(final String filename, final String style) throws IOException {
        final AssetRecord rec = packageManager.getAssetRecord(filename);
        final AssetPackageReader2 packageReader = AssetPackageReader2.open(
                ContextProvider.getComponents().context,
                rec.getPackageURI(),
                rec.getAssetPackage().getAssetId()
        );
        String packagePath = packageReader.packageInfo.getPackageURI();
        final String relativePath = AssetPackageManager.resolvePath(rec.getFilePath(), style);
        // For a package URI file:/data/pkg, dropping the five-character prefix leaves /data/pkg,
        // and a relative path fonts/a.ttf gives /data/pkg/fonts/a.ttf.
        if (packagePath.startsWith("file:")) {
            packagePath = packagePath.substring(5);
            String path = packagePath+"/"+relativePath;
            File file = new File(path);
            // When the directly joined path is not a regular file, the package reader's entry
            // resolution supplies the path inside the package.
            if(!file.isFile()) {
                path = packagePath+"/"+ packageReader.resolveEntryPath(relativePath);
            }
            try {
                Typeface typeface = Typeface.createFromFile(path);
                return typeface;
            } catch (RuntimeException e) {
                throw new IOException();
            }

        } else if (packagePath.startsWith("assets:")) {
            AssetManager manager = ContextProvider.getComponents().context.getAssets();
            if (manager != null) {
                // Drops the seven-character assets: prefix so the path is relative to the assets
                // root.
                String path = packagePath.substring(7) + "/" + packageReader.resolveEntryPath(relativePath);
                try {
                    Typeface typeface = Typeface.createFromAsset(manager, path);
                    return typeface;
                } catch (RuntimeException e) {
                    throw new IOException();
                }
            }
        }
        // Other URI schemes, or a null AssetManager, yield null.
        return null;
    }

    @Override
    public final String getTextForEffect(TextIDForEffect textIDForEffect) {
        // Only the theme-image sample text has a value; any other text ID gets an empty string.
        switch(textIDForEffect) {
            case SampleTextForThemeImage:
                return "Title Text Goes Here";
            default:
                return "";
        }
    }
}
