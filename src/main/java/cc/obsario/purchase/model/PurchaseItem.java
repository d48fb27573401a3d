/*
 * Holds an int icon, a string id and a name for one entry, each behind a plain getter and setter.
 */
package cc.obsario.purchase.model;

/**
 * One item in My Purchases.
 */
public class PurchaseItem {
    /**
     * Stays 0 until setIcon is called.
     */
    private int icon;
    private String id;
    private String name;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
