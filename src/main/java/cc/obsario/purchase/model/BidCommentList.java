/*
 * Pairs a bid package's name with the comparison tables for that package, which the JSON delivers
 * under the bidpackdata key and code reads through getList.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 根据采购工程编码获取报价列表，用于比价界面
 */
public class BidCommentList {

    private String bidPackName;
    @JSONField(name = "bidpackdata")
    private ArrayList<BidSupplier> list;

    public String getBidPackName() {
        return bidPackName;
    }

    public void setBidPackName(String bidPackName) {
        this.bidPackName = bidPackName;
    }

    public ArrayList<BidSupplier> getList() {
        return list;
    }

    public void setList(ArrayList<BidSupplier> list) {
        this.list = list;
    }
}
