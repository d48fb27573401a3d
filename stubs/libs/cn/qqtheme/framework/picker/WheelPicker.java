package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Replacement for the AndroidPicker library's picker popup (not served): a dialog at the bottom of
 * the screen with a title bar (cancel on the left, submit on the right), a line, and a row of
 * wheels made by the subclass. Submit hands the picked values to the subclass and closes; cancel
 * only closes. The look is set before show().
 */
public abstract class WheelPicker {
    protected final Activity activity;
    private Dialog dialog;
    private int topHeight = 40;
    private int topLineColor = 0xFFDDDDDD;
    private CharSequence cancelText = "取消";
    private CharSequence submitText = "确定";
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private Integer pressedTextColor;
    protected int textColor = Color.BLACK;
    private int paddingHorizontal;
    private int paddingVertical;
    protected boolean cycleDisable = true;
    private WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setTopHeight(int dp) {
        this.topHeight = dp;
    }

    public void setTopLineColor(int color) {
        this.topLineColor = color;
    }

    public void setCancelText(int resId) {
        this.cancelText = activity.getString(resId);
    }

    public void setSubmitText(int resId) {
        this.submitText = activity.getString(resId);
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    public void setPressedTextColor(int color) {
        this.pressedTextColor = color;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * The wheel shows one text colour: the selected one.
     */
    public void setTextColor(int selectedColor, int unselectedColor) {
        // unselectedColor is ignored in this stub, unlike the AndroidPicker library, where the
        // second argument colours the wheel items that are not selected.
        this.textColor = selectedColor;
    }

    /**
     * Padding around the wheels, in dp.
     */
    public void setContentPadding(int horizontal, int vertical) {
        this.paddingHorizontal = horizontal;
        this.paddingVertical = vertical;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setDividerConfig(WheelView.DividerConfig config) {
        if (config != null) {
            this.dividerConfig = config;
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = makeDialog();
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The wheels, filled with their values.
     */
    protected abstract View makeCenterView();

    /**
     * Called on submit, before the dialog closes.
     */
    protected abstract void onSubmit();

    protected WheelView makeWheel() {
        WheelView wheel = new WheelView(activity);
        wheel.setWheelTextColor(textColor);
        return wheel;
    }

    protected int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private Dialog makeDialog() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = makeButton(cancelText, cancelTextColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView submit = makeButton(submitText, submitTextColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        top.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeight)));
        root.addView(makeLine(topLineColor));

        View center = makeCenterView();
        center.setPadding(dp(paddingHorizontal), dp(paddingVertical), dp(paddingHorizontal), dp(paddingVertical));
        root.addView(center, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(makeLine(dividerConfig.getColor()));

        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        d.setCanceledOnTouchOutside(true);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private TextView makeButton(CharSequence text, int color) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        button.setTextSize(16);
        if (pressedTextColor != null) {
            button.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                    new int[]{pressedTextColor, color}));
        } else {
            button.setTextColor(color);
        }
        return button;
    }

    private View makeLine(int color) {
        View line = new View(activity);
        line.setBackgroundColor(color);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }
}
