package cc.obsario.purchase.ronglian.common.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 即时通讯的工具: md5, 扩展名, 图片尺寸, 语音时长
 */
public class RongLianUtils {
    /**
     * AMR-NB 各模式每帧语音的字节数(不含帧头), 每帧 20 毫秒
     */
    private static final int[] AMR_FRAME_SIZES = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};
    private static final String AMR_HEADER = "#!AMR\n";

    private RongLianUtils() {
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 文件名最后一个 "." 之后的部分, 没有时为空
     */
    public static String getExtensionName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 || dot < fileName.lastIndexOf('/') ? "" : fileName.substring(dot + 1);
    }

    /**
     * 只读图片的宽高
     */
    public static BitmapFactory.Options getBitmapOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * AMR 录音的时长(秒, 不足一秒按一秒), 按帧数计算; 文件不存在或不是 AMR 时为 0
     */
    public static int calculateVoiceTime(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return 0;
        }
        long frames = 0;
        try (InputStream in = new FileInputStream(path)) {
            byte[] header = new byte[AMR_HEADER.length()];
            if (in.read(header) != header.length || !AMR_HEADER.equals(new String(header, StandardCharsets.US_ASCII))) {
                return 0;
            }
            int b;
            while ((b = in.read()) >= 0) {
                int size = AMR_FRAME_SIZES[(b >> 3) & 0x0f];
                if (in.skip(size) < size) {
                    break;
                }
                frames++;
            }
        } catch (IOException e) {
            return 0;
        }
        return (int) ((frames * 20 + 999) / 1000);
    }
}
