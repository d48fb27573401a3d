/*
 * Groups the supplier quotes for one material: prodName names the material and each map in list
 * holds one supplier's quote fields by key.
 */
package cc.obsario.purchase.model;

import java.util.HashMap;
import java.util.List;

/**
 * Quotes from each supplier for one material.
 */
public class SupplierOrderList {
    private List<HashMap<String, String>> list;
    private String prodName;

    public List<HashMap<String, String>> getList() {
        return list;
    }

    public void setList(List<HashMap<String, String>> list) {
        this.list = list;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }
}
