package cc.obsario.purchase.ronglian.common.utils;

import android.text.TextUtils;

import cc.obsario.purchase.App;

import java.io.File;

/**
 * 即时通讯的文件目录: 语音, 图片和文件
 */
public class FileAccessor {
    private FileAccessor() {
    }

    private static String dir(String name) {
        return new File(App.getInstance().getFilesDir(), "ronglian/" + name).getAbsolutePath();
    }

    /**
     * 建好各个目录
     */
    public static void initFileAccess() {
        for (String path : new String[]{getVoicePathName(), getImagePathName(), getFilePathName()}) {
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
     * 地址里最后一个 "/" 之后的文件名
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
