/*
 * Adds a lot name to an inherited Table of materials.
 */
package cc.obsario.purchase.model;

/**
 * A tender lot and its material table.
 */
public class Tender extends Table {
    private String packName;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}
