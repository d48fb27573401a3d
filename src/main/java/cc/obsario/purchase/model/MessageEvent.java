package cc.obsario.purchase.model;

import java.io.File;

/**
 * 文件选择事件 (EventBus): 选中或取消的文件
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
