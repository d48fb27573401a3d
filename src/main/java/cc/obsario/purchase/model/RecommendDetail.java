/*
 * Pairs one RecommendBase, read from ecSourceScheme, with a list of RecommendPurchase rows read
 * from ecPurchaseApplyList.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class RecommendDetail {
    @JSONField(name = "ecSourceScheme")
    private RecommendBase recommendBase;
    /**
     * PurchaseSchedule binds the same key to PurchaseScheduleProduct; here each row also carries
     * id, materialQuality and needDate.
     */
    @JSONField(name = "ecPurchaseApplyList")
    private ArrayList<RecommendPurchase> list;

    public RecommendBase getRecommendBase() {
        return recommendBase;
    }

    public void setRecommendBase(RecommendBase recommendBase) {
        this.recommendBase = recommendBase;
    }

    public ArrayList<RecommendPurchase> getList() {
        return list;
    }

    public void setList(ArrayList<RecommendPurchase> list) {
        this.list = list;
    }
}
