/*
 * Category with a string id and name that can be passed between Android components as a
 * Parcelable, written and read in the order id, then name.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductCategory implements Parcelable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ProductCategory() {
    }

    /**
     * Reads id before name, the same order in which writeToParcel writes them; changing the order
     * on only one side would swap the two values.
     */
    protected ProductCategory(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    /**
     * Android rebuilds instances through this static CREATOR field; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<ProductCategory> CREATOR = new Creator<ProductCategory>() {
        @Override
        public ProductCategory createFromParcel(Parcel source) {
            return new ProductCategory(source);
        }

        @Override
        public ProductCategory[] newArray(int size) {
            return new ProductCategory[size];
        }
    };
}
