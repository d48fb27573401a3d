/*
 * Pairs a local file path with a selection flag. The no-argument constructor leaves path null and
 * checked false, and setChecked lets a list toggle selection in place.
 */
package cc.obsario.purchase.model;

/**
 * A local image and whether it is selected.
 */
public class Image {
    private boolean checked;
    private String path;

    public Image(String path, boolean checked) {
        this.path = path;
        this.checked = checked;
    }

    public Image() {
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
