/*
 * Pairs purchase schedule product rows with recommended suppliers, both bound by fastjson from the
 * ecPurchaseApplyList and ecRecommendedSupplierVOList keys.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class PurchaseSchedule {
    /**
     * Neither list has an initializer, so a key absent from the JSON leaves that field null and
     * callers must check before iterating.
     */
    @JSONField(name = "ecPurchaseApplyList")
    private ArrayList<PurchaseScheduleProduct> purchaseApplies;
    @JSONField(name = "ecRecommendedSupplierVOList")
    private ArrayList<RecommendedSupplier> recommendedSupplierArrayList;

    public ArrayList<PurchaseScheduleProduct> getPurchaseApplies() {
        return purchaseApplies;
    }

    public void setPurchaseApplies(ArrayList<PurchaseScheduleProduct> purchaseApplies) {
        this.purchaseApplies = purchaseApplies;
    }

    public ArrayList<RecommendedSupplier> getRecommendedSupplierArrayList() {
        return recommendedSupplierArrayList;
    }

    public void setRecommendedSupplierArrayList(ArrayList<RecommendedSupplier> recommendedSupplierArrayList) {
        this.recommendedSupplierArrayList = recommendedSupplierArrayList;
    }
}
