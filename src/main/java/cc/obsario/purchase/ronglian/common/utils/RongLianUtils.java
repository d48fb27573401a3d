/*
 * Stateless helpers for instant messaging: hashing text to a lowercase hex MD5 string, taking a
 * file extension, reading image bounds without decoding pixels, and working out an AMR recording's
 * length by walking its frames.
 */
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
 * Instant messaging helpers: md5, extension, image size, voice length.
 */
public class RongLianUtils {
    /**
     * AMR-NB speech bytes per frame for each mode (without the frame header); one frame is 20 ms.
     */
    private static final int[] AMR_FRAME_SIZES = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};
    private static final String AMR_HEADER = "#!AMR\n";

    private RongLianUtils() {
    }

    public static String md5(String text) {
        try {
            // String.valueOf turns null into the text null, so a null argument hashes that word
            // instead of throwing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending; each byte gives two
                // hex digits, 32 in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a standard algorithm, so this is not expected; it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Part of the file name after the last "."; empty if none.
     */
    public static String getExtensionName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        // A dot before the last slash belongs to a directory: for a/b.c/file the dot at 3 precedes
        // the slash at 5, giving empty; photo.jpg gives jpg and name. gives empty.
        return dot < 0 || dot < fileName.lastIndexOf('/') ? "" : fileName.substring(dot + 1);
    }

    /**
     * Reads only the image width and height.
     */
    public static BitmapFactory.Options getBitmapOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this set, decodeFile returns no bitmap and only fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * Length of an AMR recording in seconds (part of a second counts as one), from the frame
     * count; 0 if the file is missing or not AMR.
     */
    public static int calculateVoiceTime(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return 0;
        }
        long frames = 0;
        try (InputStream in = new FileInputStream(path)) {
            byte[] header = new byte[AMR_HEADER.length()];
            // A short first read or a different header counts as not AMR and gives 0.
            if (in.read(header) != header.length || !AMR_HEADER.equals(new String(header, StandardCharsets.US_ASCII))) {
                return 0;
            }
            int b;
            while ((b = in.read()) >= 0) {
                // Bits 3 to 6 of each frame header byte select the mode: a header byte of 0x3C
                // gives (0x3C >> 3) & 0x0f = 7.
                int size = AMR_FRAME_SIZES[(b >> 3) & 0x0f];
                // A truncated last frame ends the walk without being counted.
                if (in.skip(size) < size) {
                    break;
                }
                frames++;
            }
        } catch (IOException e) {
            return 0;
        }
        // Each frame is 20 ms and the total is rounded up: 151 frames make 3020 ms, and (3020 +
        // 999) / 1000 gives 4 seconds.
        return (int) ((frames * 20 + 999) / 1000);
    }
}
