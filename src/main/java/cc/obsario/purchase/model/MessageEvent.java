/*
 * Carries a File together with a flag that is true when the file was selected and false when it
 * was deselected; the empty constructor leaves the file null and the flag false.
 */
package cc.obsario.purchase.model;

import java.io.File;

/**
 * File selection event (EventBus): a file that was selected or deselected.
 */
public class MessageEvent {
    private File file;
    private boolean select;

    public MessageEvent(File file, boolean select) {
        this.file = file;
        this.select = select;
    }

    public MessageEvent() {
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
