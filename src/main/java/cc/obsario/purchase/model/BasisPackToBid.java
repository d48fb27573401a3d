/*
 * Holds a bid file's basic fields together with the list of its bid packages, as parsed from JSON.
 * All basic fields are strings kept as received. The package list arrives under the bidpacks key,
 * while code reads it through getList and setList.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 基础信息和竞标包信息集合
 */
public class BasisPackToBid {

    /**
     * Free text here; no set of allowed values is checked in this class.
     */
    private String state;
    private String billType;
    private String nbidfileno;
    /**
     * Kept apart from nbidfileno and obidfileno; the three are stored separately and nothing here
     * links them.
     */
    private String bidfileId;           //标书文件id
    private String obidfileno;
    private String stocktype;
    private String nbidfilename;
    private String obidfilename;
    private String nprojectno;          //工程项目编号
    private String nprojectname;        //工程项目名称
    /**
     * The annotation fixes the JSON key as bidpacks, so the Java name list does not appear in the
     * data; the getter returns the stored list itself, which is null when the key was absent.
     */
    @JSONField(name = "bidpacks")
    private ArrayList<Tender> list;


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getNbidfileno() {
        return nbidfileno;
    }

    public void setNbidfileno(String nbidfileno) {
        this.nbidfileno = nbidfileno;
    }

    public String getBidfileId() {
        return bidfileId;
    }

    public void setBidfileId(String bidfileId) {
        this.bidfileId = bidfileId;
    }

    public String getObidfileno() {
        return obidfileno;
    }

    public void setObidfileno(String obidfileno) {
        this.obidfileno = obidfileno;
    }

    public String getStocktype() {
        return stocktype;
    }

    public void setStocktype(String stocktype) {
        this.stocktype = stocktype;
    }

    public String getNbidfilename() {
        return nbidfilename;
    }

    public void setNbidfilename(String nbidfilename) {
        this.nbidfilename = nbidfilename;
    }

    public String getObidfilename() {
        return obidfilename;
    }

    public void setObidfilename(String obidfilename) {
        this.obidfilename = obidfilename;
    }

    public String getNprojectno() {
        return nprojectno;
    }

    public void setNprojectno(String nprojectno) {
        this.nprojectno = nprojectno;
    }

    public String getNprojectname() {
        return nprojectname;
    }

    public void setNprojectname(String nprojectname) {
        this.nprojectname = nprojectname;
    }

    public ArrayList<Tender> getList() {
        return list;
    }

    public void setList(ArrayList<Tender> list) {
        this.list = list;
    }
}
