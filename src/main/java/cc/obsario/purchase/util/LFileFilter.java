/*
 * Decides which entries a file picker lists, matching file extensions without regard to case.
 */
package cc.obsario.purchase.util;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Filter for file picking: keeps all folders, keeps files with the given extensions (all files if
 * none are given), and hides hidden files.
 */
public class LFileFilter implements FileFilter {
    private final String[] mTypes;

    public LFileFilter(String[] types) {
        this.mTypes = types;
    }

    @Override
    public boolean accept(File file) {
        // Hidden entries are dropped before anything else, so hidden folders are left out too.
        if (file.isHidden()) {
            return false;
        }
        if (file.isDirectory() || mTypes == null || mTypes.length == 0) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String type : mTypes) {
            // Each type is lower-cased and has its dots removed, so "PDF", ".pdf" and "pdf" all
            // match "report.Pdf". Null entries in the array are skipped.
            if (type != null && name.endsWith("." + type.toLowerCase(Locale.ROOT).replace(".", ""))) {
                return true;
            }
        }
        return false;
    }
}
