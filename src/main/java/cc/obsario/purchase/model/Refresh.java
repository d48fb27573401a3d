package cc.obsario.purchase.model;

/**
 * 列表刷新事件 (EventBus), type 指明哪个列表
 */
public class Refresh {
    private int type;

    public Refresh(int type) {
        this.type = type;
    }

    public Refresh() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
