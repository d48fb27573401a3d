package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * 招标物资
 */
public class BidMaterialInfo {
    private ArrayList<Tender> list;

    public ArrayList<Tender> getList() {
        return list;
    }

    public void setList(ArrayList<Tender> list) {
        this.list = list;
    }
}
