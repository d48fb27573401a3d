/*
 * LinearLayoutManager with a switch that turns off scrolling in both directions, for lists inside
 * a scrolling parent.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose scrolling can be turned off, for use inside a scrolling layout.
 */
public class MyLayoutManager extends LinearLayoutManager {

    /**
     * Defaults to true, so it behaves like a plain LinearLayoutManager until switched off.
     */
    private boolean isScrollEnabled = true;

    public MyLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // super still returns false for the axis that does not match the orientation.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
