/*
 * Builds JPEG thumbnails for image messages whose image file is local. It also keeps one row per
 * message in TABLE_IMG_INFO with the thumbnail name, the full image path and a gif flag.
 * getThumbImgInfo writes the thumbnail file and returns the info without storing it. A caller must
 * pass that result to insertImageInfo before getImgInfo can find it. A single shared instance
 * comes from getInstance.
 */
package cc.obsario.purchase.ronglian.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cc.obsario.purchase.ronglian.common.utils.FileAccessor;
import cc.obsario.purchase.ronglian.common.utils.RongLianUtils;
import cc.obsario.purchase.ronglian.ui.chatting.model.ImgInfo;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Thumbnail info for image messages.
 */
public class ImgInfoSqlManager extends AbstractSQLManager {
    /**
     * Longest side of a thumbnail.
     */
    private static final int THUMB_SIZE = 200;
    /**
     * Created lazily. getInstance is synchronized, so concurrent first calls still create only one
     * instance.
     */
    private static ImgInfoSqlManager instance;

    private ImgInfoSqlManager() {
    }

    public static synchronized ImgInfoSqlManager getInstance() {
        if (instance == null) {
            instance = new ImgInfoSqlManager();
        }
        return instance;
    }

    /**
     * Makes a thumbnail (in the image directory) for a downloaded image; null if the image is not
     * local or cannot be decoded.
     */
    public ImgInfo getThumbImgInfo(ECMessage msg) {
        if (!(msg.getBody() instanceof ECImageMessageBody)) {
            return null;
        }
        String local = ((ECImageMessageBody) msg.getBody()).getLocalUrl();
        if (TextUtils.isEmpty(local) || !new File(local).isFile()) {
            return null;
        }
        // The outWidth and outHeight from these options decide how much the image is scaled down.
        BitmapFactory.Options options = RongLianUtils.getBitmapOptions(local);
        int sample = 1;
        // The sample doubles while the longest side, divided by the next sample, would still be at
        // least THUMB_SIZE. For 1600x1200 this gives 800, 400 and 200, so the sample becomes 8,
        // then 1600/16 = 100 stops the loop. The decode is then 200x150. Sizes below 400, or
        // unknown sizes of 0 or less, keep sample 1.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        // A fresh Options object means the real decode carries only inSampleSize, with nothing
        // left over from the options used for the size.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(local, options);
        if (bitmap == null) {
            return null;
        }
        // The name comes from the message id's hash, so repeated calls for one message overwrite
        // the same file. Only the name is kept, not the directory.
        String thumbName = "th_" + RongLianUtils.md5(msg.getMsgId()) + ".jpg";
        try (FileOutputStream out = new FileOutputStream(new File(FileAccessor.getImagePathName(), thumbName))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            // A failure to open or write the file gives null, just like an image that could not be
            // decoded.
            return null;
        }
        ImgInfo info = new ImgInfo();
        info.setMsgId(msg.getMsgId());
        info.setThumbImgPath(thumbName);
        info.setBigImgPath(local);
        // The gif flag depends only on the file extension, compared without regard to case.
        info.isGif = "gif".equalsIgnoreCase(RongLianUtils.getExtensionName(local));
        return info;
    }

    public long insertImageInfo(ImgInfo info) {
        ContentValues values = new ContentValues();
        values.put("msgid", info.getMsgId());
        values.put("thumbimgpath", info.getThumbImgPath());
        values.put("bigimgpath", info.getBigImgPath());
        values.put("isgif", info.isGif ? 1 : 0);
        // A conflicting row is replaced, so storing info for the same message again overwrites it.
        return db().insertWithOnConflict(TABLE_IMG_INFO, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Saved thumbnail info, or null if none.
     */
    public ImgInfo getImgInfo(String msgId) {
        try (Cursor c = db().rawQuery("SELECT msgid, thumbimgpath, bigimgpath, isgif FROM " + TABLE_IMG_INFO
                + " WHERE msgid = ?", new String[]{msgId})) {
            // No stored row gives null. Callers then need getThumbImgInfo to build the info.
            if (!c.moveToFirst()) {
                return null;
            }
            ImgInfo info = new ImgInfo();
            info.setMsgId(c.getString(0));
            info.setThumbImgPath(c.getString(1));
            info.setBigImgPath(c.getString(2));
            info.isGif = c.getInt(3) != 0;
            return info;
        }
    }
}
