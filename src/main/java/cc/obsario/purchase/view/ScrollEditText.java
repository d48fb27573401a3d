/*
 * A labelled input row. It inflates a TextView label and a MyEditText, then applies the
 * CustomEditText attributes in a fixed order, so later steps can override earlier ones. The input
 * filters are built once from editMaxLength and editAllowSpace. The space and newline filter is a
 * field initializer, so it already exists when the constructor calls setFilter. After
 * construction, callers read the trimmed value, swap the input type, toggle password masking or
 * lock the field.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标签的输入框
 */
public class ScrollEditText extends LinearLayout {
    /**
     * Here mText is the label, and mEdit holds the value the user types.
     */
    private TextView mText;
    private MyEditText mEdit;

    /**
     * Both short constructors delegate to the three-argument one, so inflation and the attribute
     * pass run for every instance.
     */
    public ScrollEditText(Context context) {
        this(context, null);
    }

    public ScrollEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated children are added to this layout before they are
        // looked up.
        inflater.inflate(R.layout.scroll_edit_layout, this, true);
        mEdit = (MyEditText) findViewById(R.id.edit);
        mText = (TextView) findViewById(R.id.text);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
        if (t != null) {
            String label = t.getString(R.styleable.CustomEditText_textText);
            if (!TextUtils.isEmpty(label)) {
                mText.setText(label);
            }
            int labelColor = t.getColor(R.styleable.CustomEditText_textColor,
                    ContextCompat.getColor(context, R.color.textColor));
            if (labelColor != -1) {
                mText.setTextColor(labelColor);
            }
            String hint = t.getString(R.styleable.CustomEditText_editHint);
            if (!TextUtils.isEmpty(hint)) {
                mEdit.setHint(hint);
            }
            int drawableRight = t.getResourceId(R.styleable.CustomEditText_rightDrawable, -1);
            if (drawableRight != -1) {
                setDrawableRight(drawableRight);
            }
            // Unlike PercentTextView, a missing editMaxLine leaves the line count alone, and no
            // scrolling movement method is set.
            int maxLines = t.getInt(R.styleable.CustomEditText_editMaxLine, -1);
            if (maxLines != -1) {
                mEdit.setMaxLines(maxLines);
            }
            // The label width is set in pixels, truncated, so 120.7 becomes 120.
            float labelWidth = t.getDimension(R.styleable.CustomEditText_textWidth, -1);
            if (labelWidth != -1) {
                ViewGroup.LayoutParams params = mText.getLayoutParams();
                int width = (int) labelWidth;
                params.width = width;
                mText.setLayoutParams(params);
            }
            // A max length of zero or less adds no length limit. Space blocking is on unless
            // editAllowSpace is false.
            int maxLength = t.getInt(R.styleable.CustomEditText_editMaxLength, 0);
            boolean isSpace = t.getBoolean(R.styleable.CustomEditText_editAllowSpace, true);
            // This always replaces the EditText's filters. With maxLength 0 and spaces allowed, it
            // installs an empty array.
            setFilter(maxLength, isSpace);

            int hasColor = t.getColor(R.styleable.CustomEditText_editTextColor, ContextCompat.getColor(context, R.color.textColor));
            if (hasColor != -1) {
                mEdit.setTextColor(hasColor);
            }

            // The editInputType value is applied before the password flag, so the password check
            // below overrides it.
            int inputType = t.getInt(R.styleable.CustomEditText_editInputType, -1);
            if (inputType != -1) {
                mEdit.setInputType(inputType);
            }
            // PasswordType sets a text password type, replacing any editInputType read just above.
            boolean isPwd = t.getBoolean(R.styleable.CustomEditText_PasswordType, false);
            if (isPwd) {
                mEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // editDisable true leads to setEditable(false), which locks the field. false calls
            // setEditable(true), which does nothing.
            boolean isEditable = t.getBoolean(R.styleable.CustomEditText_editDisable, false);
            setEditable(!isEditable);
            boolean isStart = t.getBoolean(R.styleable.CustomEditText_changeTextColor, false);
            if (isStart) {
                setStart(label);
            }
            // The label's gravity defaults to CENTER when textGravity is not given.
            int gravity = t.getInt(R.styleable.CustomEditText_textGravity, Gravity.CENTER);
            mText.setGravity(gravity);
            t.recycle();
        }
    }

    public void setText(String labelText, String hint, String text) {
        mText.setText(labelText);
        mEdit.setHint(hint);
        mEdit.setText(text);
    }

    /**
     * This replaces the whole input type, including a password type set from XML.
     */
    public void setInputType(int inputType) {
        mEdit.setInputType(inputType);
    }

    public EditText getEditText() {
        return mEdit;
    }

    public void setText(String text) {
        mEdit.setText(text);
    }

    public void setStart(String labelText) {
        labelText = "*" + labelText;
        Spanned sp = StringUtil.changeTextColor(getContext(), labelText, R.color.colorPrimary, 0, 1);
        mText.setText(sp);
    }

    /**
     * Only the display transformation changes: true masks the characters, false shows them
     * plainly. The input type set earlier stays as it is.
     */
    public void showPwd(boolean b) {
        if (b) {
            mEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    public String getText() {
        return mEdit.getText().toString().trim();
    }

    /**
     * Only false has an effect. Removing the key listener stops typing even if the field gets
     * focus. Passing true changes nothing, so a locked field is not unlocked here.
     */
    public void setEditable(boolean b) {
        if (!b) {
            mEdit.setEnabled(false);
            mEdit.setClickable(false);
            mEdit.setFocusable(false);
            mEdit.setFocusableInTouchMode(true);
            mEdit.setKeyListener(null);
        }
    }

    /**
     * Each insertion whose source is exactly one space or one newline is replaced with "", which
     * drops it. Returning null keeps the input as typed. Pasting "a b" passes, because its source
     * is not exactly " ".
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                return "";
            return null;
        }
    };

    public void setDrawableRight(int drawableRight) {
        Drawable drawable = getResources().getDrawable(drawableRight);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        mEdit.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Example: maxLength 11 with spaces disallowed gives a LengthFilter(11) followed by the space
     * filter. maxLength 0 with spaces allowed gives no filters.
     */
    private void setFilter(int maxLength, boolean isSpace) {
        List<InputFilter> list = new ArrayList<>(0);
        if (maxLength > 0) {
            InputFilter.LengthFilter filter = new InputFilter.LengthFilter(maxLength);
            list.add(filter);
        }
        if (!isSpace) {
            // The local LengthFilter named filter is scoped to the block above, so this adds the
            // space-blocking field.
            list.add(filter);
        }
        InputFilter[] filterArr = new InputFilter[list.size()];
        filterArr = list.toArray(filterArr);
        mEdit.setFilters(filterArr);
    }
}
