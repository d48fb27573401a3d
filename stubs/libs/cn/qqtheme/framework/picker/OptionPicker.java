package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Replacement for the AndroidPicker library's single-column option picker (not served): one wheel
 * of the given items; submit reports the index and text of the item picked.
 */
public class OptionPicker extends WheelPicker {
    private final String[] items;
    private int selectedIndex;
    private int itemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private WheelView wheelView;
    private OnOptionPickListener onOptionPickListener;

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items == null ? new String[0] : items;
    }

    /**
     * Width of the wheel, in pixels.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        if (wheelView != null && index >= 0 && index < items.length) {
            wheelView.setValue(index);
        }
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        wheelView = makeWheel();
        if (items.length > 0) {
            wheelView.setMinValue(0);
            wheelView.setMaxValue(items.length - 1);
            wheelView.setDisplayedValues(items);
            wheelView.setValue(Math.max(0, Math.min(items.length - 1, selectedIndex)));
        }
        wheelView.setWrapSelectorWheel(!cycleDisable);
        layout.addView(wheelView, new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onOptionPickListener != null && items.length > 0) {
            int index = wheelView.getValue();
            onOptionPickListener.onOptionPicked(index, items[index]);
        }
    }
}
