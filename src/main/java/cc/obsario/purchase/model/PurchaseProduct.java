/*
 * Carries one product's delivery date, ids, code, name, picture, quantity, quote count and unit,
 * and implements Android's Parcelable so instances can be passed between components. writeToParcel
 * and the Parcel constructor handle the nine fields in one fixed order, and CREATOR rebuilds
 * instances through that constructor.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PurchaseProduct implements Parcelable {
    private String deliveryDate;
    private int id;
    private String productCode;
    private String productName;
    private String productPicture;
    private int purchaseId;
    /**
     * Quantity is kept as a string, while the ids and the quote count are ints.
     */
    private String quantity;
    private int quoteTimes;
    private String unit;

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPicture() {
        return productPicture;
    }

    public void setProductPicture(String productPicture) {
        this.productPicture = productPicture;
    }

    public int getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public int getQuoteTimes() {
        return quoteTimes;
    }

    public void setQuoteTimes(int quoteTimes) {
        this.quoteTimes = quoteTimes;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Declared because defining the Parcel constructor removes the implicit no-argument one; every
     * field starts as null or 0.
     */
    public PurchaseProduct() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so reordering either side, or adding a field to only one side, shifts every later
     * value, for example reading the id int from where a string was written.
     */
    protected PurchaseProduct(Parcel in) {
        this.deliveryDate = in.readString();
        this.id = in.readInt();
        this.productCode = in.readString();
        this.productName = in.readString();
        this.productPicture = in.readString();
        this.purchaseId = in.readInt();
        this.quantity = in.readString();
        this.quoteTimes = in.readInt();
        this.unit = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deliveryDate);
        dest.writeInt(this.id);
        dest.writeString(this.productCode);
        dest.writeString(this.productName);
        dest.writeString(this.productPicture);
        dest.writeInt(this.purchaseId);
        dest.writeString(this.quantity);
        dest.writeInt(this.quoteTimes);
        dest.writeString(this.unit);
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel the class; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<PurchaseProduct> CREATOR = new Creator<PurchaseProduct>() {
        @Override
        public PurchaseProduct createFromParcel(Parcel source) {
            return new PurchaseProduct(source);
        }

        @Override
        public PurchaseProduct[] newArray(int size) {
            return new PurchaseProduct[size];
        }
    };
}
