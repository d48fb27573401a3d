/*
 * Holds app-wide constants; the photo folder path is built once, from the external storage root,
 * when the class is first loaded.
 */
package cc.obsario.purchase;

import android.os.Environment;

public class Constants {
    private Constants() {
    }

    /**
     * Folder where taken photos are saved.
     */
    public static final String PORTRAIT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/cc.obsario.purchase/portrait";
}
