/*
 * Plain holder for an image message's stored paths, keyed by msgId, which the image rows read back
 * through ImgInfoSqlManager.
 */
package cc.obsario.purchase.ronglian.ui.chatting.model;

/**
 * Thumbnail info of an image message: the thumbnail file name (in the image folder), the original
 * image path, and whether it is a GIF.
 */
public class ImgInfo {
    private String msgId;
    /**
     * A relative name: the image rows join it to FileAccessor.getImagePathName().
     */
    private String thumbImgPath;
    private String bigImgPath;
    /**
     * Public field, read and written directly, with no accessor.
     */
    public boolean isGif;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getThumbImgPath() {
        return thumbImgPath;
    }

    public void setThumbImgPath(String thumbImgPath) {
        this.thumbImgPath = thumbImgPath;
    }

    public String getBigImgPath() {
        return bigImgPath;
    }

    public void setBigImgPath(String bigImgPath) {
        this.bigImgPath = bigImgPath;
    }
}
