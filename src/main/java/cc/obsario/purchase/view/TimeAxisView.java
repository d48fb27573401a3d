/*
 * One step of a vertical timeline, built from a top line, a center oval and a bottom line as
 * images. Callers hide either line and switch each part between a red and a plain drawable, or set
 * any drawable on the oval.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.obsario.purchase.R;

/**
 * 流程view
 */

public class TimeAxisView extends LinearLayout {

    private ImageView mTopView;
    private ImageView mCenterView;
    private ImageView mBottomView;

    public TimeAxisView(Context context) {
        super(context);
        inflater(context);
    }

    public TimeAxisView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflater(context);
    }

    public TimeAxisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater(context);
    }

    /**
     * attachToRoot is true, so the three images become children of this layout and findViewById
     * can find them.
     */
    private void inflater(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.time_axis, this, true);
        mTopView = (ImageView) findViewById(R.id.top_line);
        mCenterView = (ImageView) findViewById(R.id.center_oval);
        mBottomView = (ImageView) findViewById(R.id.bottom_line);
    }

    /**
     * The child views are looked up here and in inflater, so the setters work both for a view
     * inflated from XML and for a view built in code.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTopView = (ImageView) findViewById(R.id.top_line);
        mCenterView = (ImageView) findViewById(R.id.center_oval);
        mBottomView = (ImageView) findViewById(R.id.bottom_line);
    }

    /**
     * This takes a View visibility constant. GONE frees the line's space, while INVISIBLE keeps
     * the gap.
     */
    public void setTopVisible(int visible) {
        mTopView.setVisibility(visible);
    }

    public void setBottomVisible(int visible) {
        mBottomView.setVisibility(visible);
    }

    /**
     * true picks the red line shape and false the plain one. setTopLineColor does the same for the
     * top line.
     */
    public void setBottomLineColor(boolean isRed) {
        mBottomView.setImageResource(
                isRed ? R.drawable.time_axis_red_line_shape : R.drawable.time_axis_line_shape);
    }

    public void setTopLineColor(boolean isRed) {
        mTopView.setImageResource(
                isRed ? R.drawable.time_axis_red_line_shape : R.drawable.time_axis_line_shape);
    }

    /**
     * This swaps the oval between the red and plain shapes. The int overload below accepts any
     * drawable resource id.
     */
    public void setOvalColor(boolean isRed) {
        mCenterView.setImageResource(
                isRed ? R.drawable.time_axis_red_oval_shape : R.drawable.time_axis_oval_shape);
    }
    public void setOvalColor(int res) {
        mCenterView.setImageResource(res);
    }
}
