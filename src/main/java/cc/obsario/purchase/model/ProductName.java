package cc.obsario.purchase.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 物料名称列表
 */
public class ProductName {
    private ArrayList<HashMap<String, String>> list;

    public ArrayList<HashMap<String, String>> getList() {
        return list;
    }

    public void setList(ArrayList<HashMap<String, String>> list) {
        this.list = list;
    }
}
