/*
 * Carries one int type code for a refresh event; the no-argument constructor leaves type at 0.
 */
package cc.obsario.purchase.model;

/**
 * List refresh event (EventBus); type tells which list.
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
