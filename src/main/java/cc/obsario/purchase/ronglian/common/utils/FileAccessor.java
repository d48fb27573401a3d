/*
 * Builds the voice, image and file directory paths under a ronglian folder in the app's internal
 * files directory and creates them on demand.
 */
package cc.obsario.purchase.ronglian.common.utils;

import android.text.TextUtils;

import cc.obsario.purchase.App;

import java.io.File;

/**
 * Instant messaging directories: voice, images and files.
 */
public class FileAccessor {
    private FileAccessor() {
    }

    private static String dir(String name) {
        // Requires App.getInstance() to be set, so these paths are valid only once the application
        // object exists.
        return new File(App.getInstance().getFilesDir(), "ronglian/" + name).getAbsolutePath();
    }

    /**
     * Creates the directories.
     */
    public static void initFileAccess() {
        for (String path : new String[]{getVoicePathName(), getImagePathName(), getFilePathName()}) {
            // The mkdirs result is ignored; it is false for a directory that already exists, so
            // repeated calls do no harm.
            new File(path).mkdirs();
        }
    }

    public static String getVoicePathName() {
        return dir("voice");
    }

    public static String getImagePathName() {
        return dir("image");
    }

    public static String getFilePathName() {
        return dir("file");
    }

    /**
     * File name after the last "/" in the address.
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // With no slash, lastIndexOf gives -1 and the whole string is returned; docs/report.pdf
        // gives report.pdf, and a trailing slash gives an empty name.
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
