/*
 * Static file helpers: recursive deletion, name and size formatting, sorted folder listing,
 * choosing a cache folder, and saving a bitmap into the shared pictures folder. The methods are
 * independent and keep no state.
 */
package cc.obsario.purchase.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileUtil {
    /**
     * The index is the power of 1024, so sizes beyond the TB range still use TB.
     */
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileUtil() {
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are removed first because File.delete cannot remove a non-empty folder.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Last part of a path, e.g. "/a/b/c.pdf" gives "c.pdf".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int index = path.lastIndexOf('/');
        // A path with no slash is returned whole; a trailing slash gives an empty string.
        return index < 0 ? path : path.substring(index + 1);
    }

    /**
     * Readable size, e.g. 1536 gives "1.5 KB".
     */
    public static String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        // The group is the floor of the base-1024 logarithm. For example, 1023 gives group 0 and
        // "1,023 B", and 5,000,000 gives group 2 and "4.8 MB". The grouping separator follows the
        // default locale.
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), UNITS.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + UNITS[group];
    }

    /**
     * Filtered files in a folder, folders first, then by name. Empty if it cannot be read.
     */
    public static List<File> getFileListByDirPath(String path, LFileFilter filter) {
        // listFiles returns null when the path is not a readable folder.
        File[] files = new File(path).listFiles(filter);
        if (files == null) {
            return new ArrayList<>(0);
        }
        // Copied into an ArrayList so the caller gets a list it can sort and change.
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, new FileComparator());
        return list;
    }

    /**
     * Cache folder: the external one when external storage is mounted, else the internal one.
     */
    public static String getDiskCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can be null even while storage is mounted, so this check covers that
        // case too.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }

    /**
     * Saves the image to the pictures folder and tells the media scanner.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getPackageName());
        // Returns silently if the folder cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Named by the current time in milliseconds and written as a full-quality JPEG.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            MyLog.e("FileUtil", "saveImageToGallery: " + e.getMessage());
            // Returning here skips the media scan, while finally still closes the stream.
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only after a successful write, so the gallery picks up the new file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
