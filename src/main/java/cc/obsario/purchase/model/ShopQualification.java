/*
 * Carries a qualification's name and picture and can cross Android component boundaries as a
 * Parcelable, written and read back field by field.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A qualification (name and image).
 */
public class ShopQualification implements Parcelable {
    private String name;
    private String picture;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public ShopQualification() {
    }

    /**
     * Reads name then picture, the same order writeToParcel writes them; changing one order
     * without the other swaps the two fields.
     */
    protected ShopQualification(Parcel in) {
        this.name = in.readString();
        this.picture = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.picture);
    }

    /**
     * Android finds this static field by name to rebuild instances from a parcel; it delegates to
     * the protected constructor.
     */
    public static final Creator<ShopQualification> CREATOR = new Creator<ShopQualification>() {
        @Override
        public ShopQualification createFromParcel(Parcel source) {
            return new ShopQualification(source);
        }

        @Override
        public ShopQualification[] newArray(int size) {
            return new ShopQualification[size];
        }
    };
}
