package cc.obsario.purchase.model;

/**
 * 标包及其物料表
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
