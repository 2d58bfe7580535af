/*
 * Unpacks an asset archive that the user picked through a content Uri and installs it. prepare()
 * first extracts the outer archive into a numbered scratch folder under the app files directory.
 * It then finds the JSON metadata, the inner zip and a jpg/png image in that folder.
 * installPackage() extracts the inner zip under the installed-asset path, keyed by assetInfo.idx.
 * installThumbnail() writes a downsampled PNG and records its path, which installDB() needs, so
 * the steps must run in that order. errorNo is shared by all steps and is not cleared between
 * them, so once any step fails, every later step that ends with errorNo == 0 returns false.
 */
package com.lanlaza.app.common.nexasset.store;

import displayMetrics.StreamCopyUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.gson_nex.Gson;
import com.dorvinia.module.nextask.task.Task;
import com.lanlaza.app.common.nexasset.assetpackage.AssetPackageManager;
import com.lanlaza.app.common.nexasset.store.json.AssetStoreAPIData;

import torvalor.device.AppContextProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extends the task framework's Task only to report progress through setProgress during
 * installPackage.
 */
public class AssetLocalInstallTask extends Task {
    private static final String TAG = "ALITask";
    /**
     * Zero means success. 1 and 2 are read failures on the outer archive, 3 and 4 are JSON read
     * failures, 5 means no inner zip and 6 means no image. 8 and 9 come from extraction, 10 from
     * the thumbnail and 11 from registration.
     */
    private int errorNo;
    private Uri packageUri = null;
    private File internalPath;
    private File packageFile;
    private File thumbFile;
    private AssetStoreAPIData.AssetInfo assetInfo = null;
    /**
     * Names the scratch folder under getFilesDir(), so that successive uses of one task do not
     * share a folder.
     */
    private int tag;
    /**
     * Not reset by clean or set, so a value from an earlier install survives into the next use of
     * this object.
     */
    private String installedThumbPath;

    public AssetLocalInstallTask(Uri uri) {
        packageUri = uri;
        // set() increments before each reuse, so the first reuse extracts into folder 3.
        this.tag = 2;
        this.errorNo = 0;
    }

    public void set(Uri uri) {
        // Removes the previous scratch folder before the Uri changes, because the folder name
        // depends on tag.
        clean();

        this.packageUri = uri;
        // Wraps from 1001 back to 1, so after tag 1000 the next folder is named 1.
        this.tag++;
        if (this.tag > 1000)
            this.tag = 1;
        this.errorNo = 0;
    }

    public void clean() {
        if (internalPath != null) {
            try {
                // A failed delete is only logged, and the fields below are still cleared, so
                // leftover files can remain on disk.
                deleteDirectoryRecursion(internalPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        internalPath = null;
        thumbFile = null;
        packageFile = null;
        assetInfo = null;
    }

    public void setErrorNo(int errorNo) {
        this.errorNo = errorNo;
    }

    public int getErrorNo() {
        return errorNo;
    }

    /**
     * Returns true only when extraction, JSON reading and the search for both the inner zip and an
     * image all succeed.
     */
    public boolean prepare() {
        InputStream myInput = null;

        try {
            myInput = AppContextProvider.getInstance().context.getContentResolver().openInputStream(packageUri);
            internalPath = new File(AppContextProvider.getInstance().context.getFilesDir().getAbsolutePath() + File.separator + this.tag);
            internalPath.mkdir();

            ZipInputStream in = new ZipInputStream(myInput);
            try {
                for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                    String name = entry.getName();

                    // Do we allow relative paths ".."
                    if (name.contains("..")) {
                        continue;
                    }

                    File fentry = new File(internalPath.getAbsolutePath(), name);
                    if (entry.isDirectory()) {
                        if (!fentry.mkdirs() && !fentry.exists()) {
                            //continue with any error.
                        }
                        continue;
                    }

                    // No parent folders are created here. A file inside a subfolder needs its
                    // directory entry to come first, or this constructor throws
                    // FileNotFoundException and errorNo becomes 1.
                    FileOutputStream out = new FileOutputStream(fentry);
                    try {
                        // copy stops at the end of the current zip entry, because
                        // ZipInputStream.read returns -1 there; the outer loop then moves to the
                        // next entry.
                        copy(in, out);
                    } finally {
                        StreamCopyUtils.closeQuietly(out);
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                errorNo = 1;
            } catch (IOException e) {
                e.printStackTrace();
                errorNo = 2;
            } finally {
                StreamCopyUtils.closeQuietly(in);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            errorNo = 1;
        }

        //refinding file.
        if (errorNo != 0) {
            return false;
        }
        // Only the top level of the scratch folder is examined, so files placed in subfolders are
        // never found. When several files share an extension, the last one listed wins.
        File[] fileList = internalPath.listFiles();
        if (fileList != null) {
            for (File ff : fileList) {
                if (ff.isFile()) {
                    String fileName = ff.getName();
                    int ext = fileName.lastIndexOf('.');
                    if (ext < 0) continue;
                    String exten = fileName.substring(ext + 1);
                    if ("json".equalsIgnoreCase(exten)) {
                        InputStream ism;
                        try {
                            ism = new FileInputStream(ff);
                            String fs;
                            StringBuilder sb = new StringBuilder();
                            BufferedReader br = new BufferedReader(new InputStreamReader(ism));
                            String line;
                            while ((line = br.readLine()) != null) {
                                // Lines are joined without their line breaks; the JSON stays valid
                                // as long as no string value spans lines.
                                sb.append(line);
                            }
                            br.close();
                            fs = sb.toString();
                            try {
                                Gson gson = new Gson();
                                assetInfo = gson.fromJson(fs, AssetStoreAPIData.AssetInfo.class);
                            } finally {
                                ism.close();
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            errorNo = 3;
                        } catch (IOException e) {
                            e.printStackTrace();
                            errorNo = 4;
                        }

                    } else if ("zip".equalsIgnoreCase(exten)) {
                        packageFile = ff;
                    } else if ("jpg".equalsIgnoreCase(exten)) {
                        // Either jpg or png is accepted as the thumbnail source.
                        thumbFile = ff;
                    } else if ("png".equalsIgnoreCase(exten)) {
                        thumbFile = ff;
                    }
                }
            }
        }
        if (packageFile == null)
            errorNo = 5;
        // Checked after the zip test, so an archive missing both the zip and the image reports 6.
        if (thumbFile == null)
            errorNo = 6;

        return errorNo == 0;
    }

    public Uri getPackageUri() {
        return packageUri;
    }

    public AssetStoreAPIData.AssetInfo getInfo() {
        // Reads the metadata straight from the outer archive when prepare() has not filled
        // assetInfo.
        if (assetInfo == null)
            parserInfo(false);
        return this.assetInfo;
    }

    public Bitmap getThumbnail() {
        // Reopens and rescans the Uri on every call and does not cache the bitmap.
        return parserInfo(true);
    }

    /**
     * Streams the outer archive without extracting it. JSON is parsed only while assetInfo is
     * still null. Every jpg/png entry is decoded when getImg is true, so the last image entry
     * wins. Returns null when getImg is false or no image exists.
     */
    private Bitmap parserInfo(boolean getImg) {
        InputStream myInput = null;
        Bitmap img = null;
        try {
            myInput = AppContextProvider.getInstance().context.getContentResolver().openInputStream(packageUri);
            ZipInputStream in = new ZipInputStream(myInput);
            try {
                for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                    String name = entry.getName();

                    // Do we allow relative paths ".."
                    if (name.contains("..")) {
                        continue;
                    }

                    if (entry.isDirectory()) {
                        continue;
                    }

                    int ext = entry.getName().lastIndexOf('.');
                    if (ext >= 0) {
                        String exten = entry.getName().substring(ext + 1);
                        if ("json".equalsIgnoreCase(exten)) {
                            if (assetInfo == null) {
                                Gson gson = new Gson();
                                // Reads only the current entry, because the zip stream ends each
                                // entry at its boundary.
                                assetInfo = gson.fromJson(new InputStreamReader(in), AssetStoreAPIData.AssetInfo.class);
                            }
                        } else if ("jpg".equalsIgnoreCase(exten) || "png".equalsIgnoreCase(exten)) {
                            if (getImg) {
                                img = BitmapFactory.decodeStream(in);
                            }
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                errorNo = 1;
            } catch (IOException e) {
                e.printStackTrace();
                errorNo = 2;
            } finally {
                StreamCopyUtils.closeQuietly(in);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            errorNo = 1;
        }

        return img;
    }

    public boolean installPackage() {
        InputStream myInput = null;
        // Needs prepare() to have set assetInfo and packageFile; the same folder is handed to
        // AssetPackageManager by installDB.
        String outPath = AssetLocalInstallDB.getInstalledAssetPath() + File.separator + assetInfo.idx;
        new File(outPath).mkdirs();
        long totalSize = packageFile.length();
        long cumSize = 0;
        int progress = 0;
        setProgress(progress, 100);
        try {
            myInput = new FileInputStream(packageFile);
            ZipInputStream in = new ZipInputStream(myInput);
            try {
                for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                    String name = entry.getName();

                    // Do we allow relative paths ".."
                    if (name.contains("..")) {
                        continue;
                    }

                    File fentry = new File(outPath, name);
                    if (entry.isDirectory()) {
                        if (!fentry.mkdirs() && !fentry.exists()) {
                            throw new IOException("Failed to create directory: " + fentry);
                        }
                        continue;
                    }

                    // Unlike prepare, parent folders are created, so file entries may come before
                    // their directory entries.
                    fentry.getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(fentry);
                    try {
                        copy(in, out);
                    } finally {
                        StreamCopyUtils.closeQuietly(out);
                    }
                    cumSize += entry.getCompressedSize();
                    // Progress is cumulative compressed size over the inner zip's file length. For
                    // example, 1500 of 2000 bytes gives 75.
                    progress = (int) ((cumSize * 100L) / totalSize);
                    // Capped at 99 so that this loop never reports completion itself.
                    if (progress >= 100)
                        progress = 99;
                    setProgress(progress, 100);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                errorNo = 8;
            } catch (IOException e) {
                e.printStackTrace();
                errorNo = 9;
            } finally {
                StreamCopyUtils.closeQuietly(in);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            errorNo = 8;
        }
        return errorNo == 0;
    }


    public boolean installDB() {
        File path = new File(AssetLocalInstallDB.getInstalledAssetPath() + File.separator + assetInfo.idx);
        try {
            // installedThumbPath must already be set by installThumbnail, or new File receives
            // null.
            AssetPackageManager.getInstance(AppContextProvider.getInstance().context).install(path, new File(installedThumbPath), new AssetLocalInstallDB.internalStoreAssetInfo(assetInfo));
        } catch (IOException e) {
            e.printStackTrace();
            errorNo = 11;
        }
        return errorNo == 0;
    }

    public static void copy(InputStream input, OutputStream output) throws IOException {
        // Copies in 4096-byte chunks until end of stream and closes neither stream; the callers
        // own and close them.
        byte[] buffer = new byte[4096];
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }
    }

    public static void deleteDirectoryRecursion(File file) throws IOException {
        // Children are removed before their parent, because File.delete fails on a non-empty
        // folder. The first failure throws and leaves the rest in place.
        if (file.isDirectory()) {
            File[] entries = file.listFiles();
            if (entries != null) {
                for (File entry : entries) {
                    deleteDirectoryRecursion(entry);
                }
            }
        }
        if (!file.delete()) {
            throw new IOException("Failed to delete " + file);
        }
    }

    public boolean installThumbnail() {
        String thumbPath = AssetLocalInstallDB.getInstalledAssetPath();
        // When the installed-asset path lies inside the app files directory, thumbnails go to a
        // sibling "thumb" folder; otherwise they sit directly in the installed-asset path.
        if (AssetLocalInstallDB.getInstalledAssetPath().startsWith(AppContextProvider.getInstance().context.getFilesDir().getAbsolutePath())) {
            thumbPath = AppContextProvider.getInstance().context.getFilesDir().getAbsolutePath() + File.separator + "thumb";
        }
        File dirFile = new File(thumbPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        thumbPath = thumbPath + File.separator + assetInfo.idx + ".png";

        File outFile = new File(thumbPath);
        if (thumbFile.isFile()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only fills outWidth and outHeight, so no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(thumbFile.getAbsolutePath(), options);
            options.inJustDecodeBounds = false;

            int thumHeight = 180;
            int thumWidht = 320;

            int scale = 1;
            int scaleMax = 8;
            // Doubles the sample size while both scaled sides still exceed 320x180, up to 8. For
            // 1280x720 the scale goes 2, then 4, and stops when 320 is no longer greater than 320,
            // giving 320x180. For 1920x1080 it stops at the cap of 8, giving 240x135.
            while (scale < scaleMax && options.outWidth / scale > thumWidht && options.outHeight / scale > thumHeight) {
                scale = scale * 2;
            }
            options.inSampleSize = scale;

            Bitmap resizedBitmap = BitmapFactory.decodeFile(thumbFile.getAbsolutePath(), options);
            if (resizedBitmap == null) {
                errorNo = 10;
                return false;
            }

            FileOutputStream fos = null;
            try {
                outFile.createNewFile();
                fos = new FileOutputStream(outFile);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) try {
                    fos.close();
                } catch (IOException e) {
                }
            }
            // Set even when writing the file failed; errorNo 10 is raised when the thumbnail cannot
            // be decoded, or when thumbFile is not a regular file and no earlier path was recorded.
            installedThumbPath = thumbPath;
        }

        if (installedThumbPath == null) {
            errorNo = 10;
            return false;
        }
        return true;
    }
}
