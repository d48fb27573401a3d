/*
 * Holds a product summary decoded by fastjson, where most JSON keys differ from the fields:
 * productId to id, name1 to name, sellerId to shopId, sellerName to shopName, upTime to
 * releaseTime and productLeadMiddle to thumbnail. The getters and setters pass values through
 * unchanged. The time stays an unparsed string.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

public class Product {
    /**
     * id and shopId are ints, so they read 0 rather than null when their keys are absent.
     */
    @JSONField(name = "productId")
    private int id;
    @JSONField(name = "name1")
    private String name;
    @JSONField(name = "sellerId")
    private int shopId;
    @JSONField(name = "sellerName")
    private String shopName;
    @JSONField(name = "upTime")
    private String releaseTime;
    /**
     * The thumbnail is read from "productLeadMiddle", the same key that fills PurchaseInquiry's
     * picture.
     */
    @JSONField(name = "productLeadMiddle")
    private String thumbnail;
    @JSONField(name = "specInfo")
    private String specInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }
}
