/*
 * Holds one material line of a delivery. Fastjson fills it from JSON using the @JSONField key
 * names, and Android passes it between components as a Parcelable. Quantities, amounts and the
 * demand date are all kept as strings, so any arithmetic or date handling is left to callers. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them, so the two
 * methods have to be edited together. The boolean state starts false and travels through the
 * parcel as a single byte.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 送货物料信息
 */
public class DeliverMateriel implements Parcelable{

    private String itemId;

    @JSONField(name = "attachList")
    private ArrayList<Attachment> attachList;

    @JSONField(name = "materielNo")
    private String materielNo;

    @JSONField(name = "materielName")
    private String materielName;

    @JSONField(name = "modelNumber")
    private String modelNumber;

    @JSONField(name = "remark")
    private String remark;

    @JSONField(name = "count")
    private String count;

    @JSONField(name = "supDeliveringAmount")
    private String supDeliveringAmount;

    @JSONField(name = "demandDate")
    private String demandDate;

    /**
     * Defaults to false for both the no-arg constructor and JSON parsing; in a parcel it is
     * written as byte 1 or 0.
     */
    private boolean state = false;

    private String deliveringAmount;

    private String surplusAmount;

    private String purOrderItemId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public ArrayList<Attachment> getAttachList() {
        return attachList;
    }

    public void setAttachList(ArrayList<Attachment> attachList) {
        this.attachList = attachList;
    }

    public String getMaterielNo() {
        return materielNo;
    }

    public void setMaterielNo(String materielNo) {
        this.materielNo = materielNo;
    }

    public String getMaterielName() {
        return materielName;
    }

    public void setMaterielName(String materielName) {
        this.materielName = materielName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSupDeliveringAmount() {
        return supDeliveringAmount;
    }

    public void setSupDeliveringAmount(String supDeliveringAmount) {
        this.supDeliveringAmount = supDeliveringAmount;
    }

    public String getDemandDate() {
        return demandDate;
    }

    public void setDemandDate(String demandDate) {
        this.demandDate = demandDate;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getDeliveringAmount() {
        return deliveringAmount;
    }

    public void setDeliveringAmount(String deliveringAmount) {
        this.deliveringAmount = deliveringAmount;
    }

    public String getSurplusAmount() {
        return surplusAmount;
    }

    public void setSurplusAmount(String surplusAmount) {
        this.surplusAmount = surplusAmount;
    }

    public String getPurOrderItemId() {
        return purOrderItemId;
    }

    public void setPurOrderItemId(String purOrderItemId) {
        this.purOrderItemId = purOrderItemId;
    }

    /**
     * Needed by fastjson, which creates an empty instance and then sets the fields.
     */
    public DeliverMateriel(){

    }

    /**
     * Reads itemId, attachList, the seven JSON-mapped strings, the state byte, then
     * deliveringAmount, surplusAmount and purOrderItemId, matching writeToParcel. Reading one
     * value out of order would shift every later value into the wrong field.
     */
    protected DeliverMateriel(Parcel in) {
        itemId = in.readString();
        // Pairs with writeTypedList and rebuilds each element through Attachment.CREATOR, so
        // Attachment must be Parcelable. A null list written there comes back as null, not as an
        // empty list.
        attachList = in.createTypedArrayList(Attachment.CREATOR);
        materielNo = in.readString();
        materielName = in.readString();
        modelNumber = in.readString();
        remark = in.readString();
        count = in.readString();
        supDeliveringAmount = in.readString();
        demandDate = in.readString();
        // Any nonzero byte reads back as true, which mirrors the 1/0 encoding written below.
        state = (in.readByte() != 0);
        deliveringAmount = in.readString();
        surplusAmount = in.readString();
        purOrderItemId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeTypedList(attachList);
        dest.writeString(materielNo);
        dest.writeString(materielName);
        dest.writeString(modelNumber);
        dest.writeString(remark);
        dest.writeString(count);
        dest.writeString(supDeliveringAmount);
        dest.writeString(demandDate);
        // Parcel has no boolean writer used here, so true becomes (byte) 1 and false becomes
        // (byte) 0.
        dest.writeByte((byte) (state ? 1 : 0));
        dest.writeString(deliveringAmount);
        dest.writeString(surplusAmount);
        dest.writeString(purOrderItemId);

    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors are flagged.
        return 0;
    }

    /**
     * Android looks up this static field to rebuild instances. newArray returns a typed array of
     * the given size with all entries null.
     */
    public static final Creator<DeliverMateriel> CREATOR = new Creator<DeliverMateriel>() {
        @Override
        public DeliverMateriel createFromParcel(Parcel in) {
            return new DeliverMateriel(in);
        }

        @Override
        public DeliverMateriel[] newArray(int size) {
            return new DeliverMateriel[size];
        }
    };
}
