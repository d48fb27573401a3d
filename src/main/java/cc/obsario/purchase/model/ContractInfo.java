/*
 * Holds a contract summary plus a table of its order lines for display, and can pass between
 * Android components as a Parcelable. columName keeps the column keys in insertion order, and list
 * holds one map per row under the JSON key orders. writeToParcel sends twelve strings, then the
 * column map as a Serializable, then the row list, and the Parcel constructor reads them back in
 * that same order.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ContractInfo implements Parcelable {
    //主要物资
    private String mainMater;
    //不含税总金额
    private String amountNofax;
    //签约日期
    private String signdate;
    //含税总金额
    private String amount;
    //有效期开始
    private String startdate;
    //断链次数
    private String dlcg;
    //内部平台次数
    private String nbptcg;
    //合同编号
    private String contractNo;
    //定价次数
    private String djcg;
    //有效期结束
    private String enddate;
    //合同主旨
    private String contractName;
    //供应商
    private String supplier;
    /**
     * A LinkedHashMap keeps the columns in the order they were put in, which a plain HashMap does
     * not.
     */
    @JSONField(name = "columName")
    private LinkedHashMap<String, String> columName;
    /**
     * The JSON key orders is bound to the field named list; each HashMap is one row, so the
     * entries within a row have no fixed order.
     */
    @JSONField(name = "orders")
    private ArrayList<HashMap<String, String>> list;

    public String getMainMater() {
        return mainMater;
    }

    public void setMainMater(String mainMater) {
        this.mainMater = mainMater;
    }

    public String getAmountNofax() {
        return amountNofax;
    }

    public void setAmountNofax(String amountNofax) {
        this.amountNofax = amountNofax;
    }

    public String getSigndate() {
        return signdate;
    }

    public void setSigndate(String signdate) {
        this.signdate = signdate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getDlcg() {
        return dlcg;
    }

    public void setDlcg(String dlcg) {
        this.dlcg = dlcg;
    }

    public String getNbptcg() {
        return nbptcg;
    }

    public void setNbptcg(String nbptcg) {
        this.nbptcg = nbptcg;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getDjcg() {
        return djcg;
    }

    public void setDjcg(String djcg) {
        this.djcg = djcg;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public LinkedHashMap<String, String> getColumName() {
        return columName;
    }

    public void setColumName(LinkedHashMap<String, String> columName) {
        this.columName = columName;
    }

    /**
     * Null for an object made by the no-argument constructor until it is filled; after unparceling
     * it is always a list.
     */
    public ArrayList<HashMap<String, String>> getList() {
        return list;
    }

    public void setList(ArrayList<HashMap<String, String>> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mainMater);
        dest.writeString(this.amountNofax);
        dest.writeString(this.signdate);
        dest.writeString(this.amount);
        dest.writeString(this.startdate);
        dest.writeString(this.dlcg);
        dest.writeString(this.nbptcg);
        dest.writeString(this.contractNo);
        dest.writeString(this.djcg);
        dest.writeString(this.enddate);
        dest.writeString(this.contractName);
        dest.writeString(this.supplier);
        // Written as a Serializable so that the LinkedHashMap type and its order survive; the
        // reader casts it back without a type check.
        dest.writeSerializable(this.columName);
        // The row maps are written one after another after the column map.
        dest.writeList(this.list);
    }

    public ContractInfo() {
    }

    protected ContractInfo(Parcel in) {
        this.mainMater = in.readString();
        this.amountNofax = in.readString();
        this.signdate = in.readString();
        this.amount = in.readString();
        this.startdate = in.readString();
        this.dlcg = in.readString();
        this.nbptcg = in.readString();
        this.contractNo = in.readString();
        this.djcg = in.readString();
        this.enddate = in.readString();
        this.contractName = in.readString();
        this.supplier = in.readString();
        // This cast must match the type written at writeSerializable; any other map type here
        // fails with a ClassCastException.
        this.columName = (LinkedHashMap<String, String>) in.readSerializable();
        // A new list is made first because readList adds into an existing list rather than
        // returning one.
        this.list = new ArrayList<HashMap<String, String>>();
        // HashMap's class loader is passed so the row values can be read back.
        in.readList(this.list, HashMap.class.getClassLoader());
    }

    /**
     * Lets Android rebuild ContractInfo objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ContractInfo> CREATOR = new Parcelable.Creator<ContractInfo>() {
        @Override
        public ContractInfo createFromParcel(Parcel source) {
            return new ContractInfo(source);
        }

        @Override
        public ContractInfo[] newArray(int size) {
            return new ContractInfo[size];
        }
    };
}
