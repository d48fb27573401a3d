package com.yuntongxun.ecsdk.im;

/**
 * Plain stand-in for the Yuntongxun IM SDK: a video message's content and its thumbnail's address.
 */
public class ECVideoMessageBody extends ECFileMessageBody {
    private String thumbnailUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
