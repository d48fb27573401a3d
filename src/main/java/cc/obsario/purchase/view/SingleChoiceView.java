/*
 * A labelled yes/no choice. It inflates a label and a RadioGroup holding two buttons, and sets the
 * label from the SingleChoice attributes. setChecked turns a boolean into a checked button.
 * getChecked turns the checked id back into "2", "1" or "". setClickable is redirected to the
 * radio buttons.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cc.obsario.purchase.R;

/**
 * 单选框
 */

public class SingleChoiceView extends LinearLayout {

    private TextView mLabel;
    private RadioGroup mGroup;
    private RadioButton mYesRB;
    private RadioButton mNoRB;

    public SingleChoiceView(Context context) {
        this(context, null);
    }

    public SingleChoiceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.single_choice_layout, this, true);
        mLabel = (TextView) findViewById(R.id.label);
        mGroup = (RadioGroup) findViewById(R.id.radio_group);
        mYesRB = (RadioButton) findViewById(R.id.radio_yes);
        mNoRB = (RadioButton) findViewById(R.id.radio_no);
        // Attributes are read by raw index: 0 is the label, 1 its color and 2 its width. These
        // reads depend on those positions in the SingleChoice array.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SingleChoice);
        String label = t.getString(0);
        // A missing label gives null, which leaves the TextView empty.
        mLabel.setText(label);
        int labelColor = t.getColor(1, ContextCompat.getColor(context, R.color.textColor));
        if (labelColor != -1) {
            mLabel.setTextColor(labelColor);
        }
        // A width of -1 means "not set". Otherwise the pixel value is truncated into the label's
        // layout width.
        float labelWidth = t.getDimension(2, -1);
        if (labelWidth != -1) {
            ViewGroup.LayoutParams params = mLabel.getLayoutParams();
            int width = (int) labelWidth;
            params.width = width;
            mLabel.setLayoutParams(params);
        }
        t.recycle();
    }

    public void setText(String text) {
        mLabel.setText(text);
    }

    public void setText(int strId) {
        mLabel.setText(strId);
    }

    /**
     * Clickability is applied to each child of the group instead of this layout. Without super,
     * this view's own clickable state stays unchanged.
     */
    @Override
    public void setClickable(boolean isClickable) {
        for (int i = 0; i < mGroup.getChildCount(); i++) {
            mGroup.getChildAt(i).setClickable(isClickable);
        }
    }

    /**
     * Checking one button makes the RadioGroup uncheck the other. This method offers no way to
     * clear both.
     */
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            mYesRB.setChecked(true);
        } else {
            mNoRB.setChecked(true);
        }
    }

    /**
     * Yes maps to "2" and no maps to "1". When nothing is checked, the group returns -1 and the
     * result is "".
     */
    public String getChecked() {
        switch (mGroup.getCheckedRadioButtonId()) {
            case R.id.radio_yes:
                return "2";
            case R.id.radio_no:
                return "1";
        }
        return "";
    }
}
