/*
 * One cell of a comparison table: an id, a name, the title of its row and two flags, header and
 * same, each only stored and returned.
 */
package cc.obsario.purchase.model;

/**
 * One cell of the comparison table.
 */
public class ComparisonItem {
    /**
     * Both boolean flags default to false, so a new cell is a non-header, not-same cell until set.
     */
    private boolean header;
    private String id;
    private String name;
    private String rowTitle;
    private boolean same;

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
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

    public String getRowTitle() {
        return rowTitle;
    }

    public void setRowTitle(String rowTitle) {
        this.rowTitle = rowTitle;
    }

    public boolean isSame() {
        return same;
    }

    public void setSame(boolean same) {
        this.same = same;
    }
}
