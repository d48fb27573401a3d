/*
 * Toggles one image view's visibility from the vertical scroll offset a scrollable list reports;
 * only scroll changes matter, and touch down and up events are ignored.
 */
package cc.obsario.purchase.fragment;

import android.view.View;
import android.widget.ImageView;

import com.marshalchen.ultimaterecyclerview.ObservableScrollState;
import com.marshalchen.ultimaterecyclerview.ObservableScrollViewCallbacks;

/**
 * Shows the "back to top" button once the list scrolls past a set distance and hides it near
 * the top.
 */
public class MyObservableScrollViewCallbacks implements ObservableScrollViewCallbacks {

    /**
     * Scroll distance in pixels at which the button shows.
     */
    private static final int SHOW_TOP_OFFSET = 300;

    /**
     * Must be non-null, since onScrollChanged uses it without a check.
     */
    private ImageView mTopIV;

    public MyObservableScrollViewCallbacks(ImageView topIV) {
        this.mTopIV = topIV;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The comparison is strict: at scrollY 300 the button stays invisible, at 301 it shows.
        // INVISIBLE keeps the button's layout space.
        mTopIV.setVisibility(scrollY > SHOW_TOP_OFFSET ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ObservableScrollState observableScrollState) {
    }
}
