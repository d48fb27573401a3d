package cc.obsario.purchase.model;

/**
 * 我的采购中的一项
 */
public class PurchaseItem {
    private int icon;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
