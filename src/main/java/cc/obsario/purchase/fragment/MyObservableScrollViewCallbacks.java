package cc.obsario.purchase.fragment;

import android.view.View;
import android.widget.ImageView;

import com.marshalchen.ultimaterecyclerview.ObservableScrollState;
import com.marshalchen.ultimaterecyclerview.ObservableScrollViewCallbacks;

/**
 * 列表滚动超过一定距离时显示“回到顶部”按钮，回到顶部附近时隐藏
 */
public class MyObservableScrollViewCallbacks implements ObservableScrollViewCallbacks {

    /**
     * 显示按钮的滚动距离（像素）
     */
    private static final int SHOW_TOP_OFFSET = 300;

    private ImageView mTopIV;

    public MyObservableScrollViewCallbacks(ImageView topIV) {
        this.mTopIV = topIV;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        mTopIV.setVisibility(scrollY > SHOW_TOP_OFFSET ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ObservableScrollState observableScrollState) {
    }
}
