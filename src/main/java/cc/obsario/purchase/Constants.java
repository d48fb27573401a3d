package cc.obsario.purchase;

import android.os.Environment;

/**
 * 常量
 */
public class Constants {
    private Constants() {
    }

    /**
     * 拍照图片的保存目录
     */
    public static final String PORTRAIT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/cc.obsario.purchase/portrait";
}
