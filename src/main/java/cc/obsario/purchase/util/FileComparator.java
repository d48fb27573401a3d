/*
 * Orders files for a listing: directories sort before files, and the rest sort by name ignoring
 * case.
 */
package cc.obsario.purchase.util;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator<File> {

    /**
     * 文件夹在最上面，文件在下面
     */
    @Override
    public int compare(File o1, File o2) {
        if (o1 == o2) {
            return 0;
        }
        if (o1.isDirectory() && o2.isFile()) {
            return -1;
        }
        if (o1.isFile() && o2.isDirectory()) {
            return 1;
        }
        // Two directories, two files, or entries that are neither are ordered by name, so "b"
        // sorts before "C".
        return o1.getName().compareToIgnoreCase(o2.getName());
    }

}
