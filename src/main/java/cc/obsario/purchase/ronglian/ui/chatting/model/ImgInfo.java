package cc.obsario.purchase.ronglian.ui.chatting.model;

/**
 * 图片消息的缩略图信息: 缩略图文件名(图片目录下), 原图路径, 是否 GIF
 */
public class ImgInfo {
    private String msgId;
    private String thumbImgPath;
    private String bigImgPath;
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
