package cc.obsario.purchase.model;

import java.util.ArrayList;

/**
 * 签收列表
 */
public class DeliverData {
    private ArrayList<DeliverGoodsGroup> list;

    public ArrayList<DeliverGoodsGroup> getList() {
        return list;
    }

    public void setList(ArrayList<DeliverGoodsGroup> list) {
        this.list = list;
    }
}
