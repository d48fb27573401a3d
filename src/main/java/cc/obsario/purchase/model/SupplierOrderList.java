package cc.obsario.purchase.model;

import java.util.HashMap;
import java.util.List;

/**
 * 一个物料的各供应商报价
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
