/*
 * Read-only counterpart of the edit row: a label TextView and a value TextView are inflated from
 * text_layout and configured from the same CustomEditText XML attributes. Attributes are read once
 * in the constructor. Afterwards the setters change the label, hint, value and right-hand
 * drawable, and getText returns the value trimmed.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.util.StringUtil;

public class CustomTextView extends LinearLayout {
    private TextView mText;
    private TextView mEdit;

    /**
     * The only constructor takes an AttributeSet, and the attributes are read through the
     * CustomEditText styleable.
     */
    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.text_layout, this, true);
        mEdit = (TextView) findViewById(R.id.edit);
        mText = (TextView) findViewById(R.id.text);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
        if (array != null) {
            String text = array.getString(R.styleable.CustomEditText_textText);
            if (!TextUtils.isEmpty(text))
                mText.setText(text);
            int color = array.getColor(R.styleable.CustomEditText_textColor, ContextCompat.getColor(context, R.color.textColor));
            if (color != -1)
                mText.setTextColor(color);
            String hint = array.getString(R.styleable.CustomEditText_editHint);
            if (!TextUtils.isEmpty(hint))
                mEdit.setHint(hint);
            int right = array.getResourceId(R.styleable.CustomEditText_rightDrawable, -1);
            if (right != -1)
                setDrawableRight(right);
            int lines = array.getInt(R.styleable.CustomEditText_editMaxLine, -1);
            // A max line count also turns on end ellipsizing, so a value longer than the limit
            // ends with an ellipsis instead of being cut off.
            if (lines != -1) {
                mEdit.setMaxLines(lines);
                mEdit.setEllipsize(TextUtils.TruncateAt.END);
            }
            int length = array.getInt(R.styleable.CustomEditText_editMaxLength, 0);
            // Only a positive editMaxLength installs a length filter; the default 0 leaves the
            // value unlimited.
            if (length > 0)
                mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            // Long-clicking the value is off unless editIsLongClickable is true.
            mEdit.setLongClickable(array.getBoolean(R.styleable.CustomEditText_editIsLongClickable, false));
            int editColor = array.getColor(R.styleable.CustomEditText_editTextColor, ContextCompat.getColor(context, R.color.textColor));
            if (editColor != -1)
                mEdit.setTextColor(editColor);
            int type = array.getInt(R.styleable.CustomEditText_editInputType, -1);
            if (type != -1)
                mEdit.setInputType(type);
            setEditDisable(array.getBoolean(R.styleable.CustomEditText_editDisable, false));
            boolean isStart = array.getBoolean(R.styleable.CustomEditText_changeTextColor, false);
            // Reuses the textText value read above to show it behind a colored asterisk.
            if(isStart)
                setStart(text);
            array.recycle();
        }
    }

    public void setText(String text, String hint, String value) {
        mText.setText(text);
        mEdit.setHint(hint);
        mEdit.setText(value);
    }


    public void setHint(int resId) {
        mEdit.setHint(resId);
    }

    public void setHint(String hint) {
        mEdit.setHint(hint);
    }

    /**
     * A negative count falls back to one line; 0 is passed through as it is.
     */
    public void setLines(int lines) {
        if (lines < 0)
            lines = 1;
        mEdit.setMaxLines(lines);
    }

    /**
     * Gives the drawable its minimum size as bounds, which setCompoundDrawables needs, then shows
     * it to the right of the value.
     */
    public void setRightDrawable(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mEdit.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Unlike the resource-id overload, this keeps whatever bounds the caller set, and
     * setCompoundDrawables draws with those bounds.
     */
    public void setRightDrawable(Drawable drawable) {
        mEdit.setCompoundDrawables(null, null, drawable, null);
    }


    public void setEditDisable(boolean isDisable) {
    }


    public void setText(String value) {
        mEdit.setText(value);
    }

    public String getText() {
        return mEdit.getText().toString().trim();
    }

    public void setDrawableRight(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mEdit.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Works as in the edit row: the label becomes the value behind an asterisk colored with
     * colorPrimary.
     */
    public void setStart(String value){
        mText.setText(StringUtil.changeTextColor(getContext(), "*"+value, R.color.colorPrimary, 0, 1));
    }

}
