/*
 * Describes a file attached to a bill as ten string fields and moves them across Parcel
 * boundaries. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, fid first and typeId last. Keeping that order in both methods is what makes a round trip
 * return equal values. Both AuditInfo and lists of attachments rely on CREATOR to rebuild
 * instances.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Attachment implements Parcelable {
    /**
     * Every field is a nullable string; Parcel writes and reads null strings as null, so unset
     * fields survive the round trip.
     */
    private String fid;
    private String fileName;
    private String fileSize;
    private String fileUri;
    private String invoiceId;
    private String localPath;
    private String name;
    private String path;
    private String size;
    private String typeId;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Needed for direct construction, since the Parcel constructor is protected.
     */
    public Attachment() {
    }

    /**
     * Ten reads in write order. A new field must be added at the same index in both methods, or
     * every later field receives its neighbour's value.
     */
    protected Attachment(Parcel in) {
        this.fid = in.readString();
        this.fileName = in.readString();
        this.fileSize = in.readString();
        this.fileUri = in.readString();
        this.invoiceId = in.readString();
        this.localPath = in.readString();
        this.name = in.readString();
        this.path = in.readString();
        this.size = in.readString();
        this.typeId = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format that the Parcel constructor reads back.
        dest.writeString(this.fid);
        dest.writeString(this.fileName);
        dest.writeString(this.fileSize);
        dest.writeString(this.fileUri);
        dest.writeString(this.invoiceId);
        dest.writeString(this.localPath);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.size);
        dest.writeString(this.typeId);
    }

    /**
     * Used by AuditInfo's createTypedArrayList to rebuild its file list element by element.
     */
    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel source) {
            return new Attachment(source);
        }

        @Override
        public Attachment[] newArray(int size) {
            // Returns an array of nulls of the requested size for Parcel to fill.
            return new Attachment[size];
        }
    };
}
