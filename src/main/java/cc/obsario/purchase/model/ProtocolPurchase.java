/*
 * Holds a protocol purchase record decoded by fastjson. Only the supplier list ("suppliers") and
 * the attachments ("fileUrls") have explicit keys. The other fields are bound by their property
 * names. Amounts, dates and state are kept as unparsed strings.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class ProtocolPurchase {
    /**
     * The field starts with a capital letter, but its accessors are getName and setName, so the
     * bean property is "name".
     */
    private String Name;
    /**
     * The amounts are kept as strings with no parsing or rounding, so they show exactly as
     * received.
     */
    private String amount;
    private String estimateAmount;
    private String remark;
    private String subdate;
    private String stocktype;
    private String subuser;
    /**
     * Suppliers come from the key "suppliers" and stay null when it is absent.
     */
    @JSONField(name = "suppliers")
    private List<ProtocolSupplier> list;
    /**
     * Declared as ArrayList, unlike list, so setFileUrls accepts only an ArrayList.
     */
    @JSONField(name = "fileUrls")
    private ArrayList<Attachment> fileUrls;
    /**
     * A String here, unlike the int status fields in Order.
     */
    private String state;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSubuser() {
        return subuser;
    }

    public void setSubuser(String subuser) {
        this.subuser = subuser;
    }

    public String getEstimateAmount() {
        return estimateAmount;
    }

    public void setEstimateAmount(String estimateAmount) {
        this.estimateAmount = estimateAmount;
    }

    public String getSubdate() {
        return subdate;
    }

    public void setSubdate(String subdate) {
        this.subdate = subdate;
    }

    public String getStocktype() {
        return stocktype;
    }

    public void setStocktype(String stocktype) {
        this.stocktype = stocktype;
    }

    public List<ProtocolSupplier> getList() {
        return list;
    }

    public void setList(List<ProtocolSupplier> list) {
        this.list = list;
    }

    public ArrayList<Attachment> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(ArrayList<Attachment> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
