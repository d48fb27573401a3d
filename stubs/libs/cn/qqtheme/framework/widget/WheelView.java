package cn.qqtheme.framework.widget;

import android.content.Context;
import android.os.Build;
import android.widget.NumberPicker;

/**
 * Replacement for the AndroidPicker library's wheel (not served): one scrolling column of a
 * picker, on the platform NumberPicker. DividerConfig gives the colour of the line under the
 * wheels.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Text colour of the values, where the platform allows it (Android 10 and later).
     */
    public void setWheelTextColor(int color) {
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(color);
        }
    }

    public static class DividerConfig {
        private int color = 0xFFE0E0E0;

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public int getColor() {
            return color;
        }
    }
}
