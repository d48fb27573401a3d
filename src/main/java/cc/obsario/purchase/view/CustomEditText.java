/*
 * Compound form row that pairs a label TextView with an EditText, both inflated from edit_layout
 * into this LinearLayout. The three-argument constructor reads the CustomEditText XML attributes
 * once to style both views and to set hints, limits, input type, paddings and editability. The
 * public setters change the same two views afterwards. Typed values are read back trimmed, and
 * setFilter, which replaces the field's input filters, enforces the max length and the no-space
 * rule.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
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

public class CustomEditText extends LinearLayout {

    private EditText mEdit;
    private TextView mText;
    private LinearLayout mRootLL;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CustomEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.edit_layout, this, true);
        mEdit = (EditText) findViewById(R.id.edit);
        mText = (TextView) findViewById(R.id.text);
        mRootLL = (LinearLayout) findViewById(R.id.root_view);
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
            // -1 marks an absent attribute for the integer and dimension values below, so each
            // setter runs only when its attribute is given.
            int right = array.getResourceId(R.styleable.CustomEditText_rightDrawable, -1);
            if (right != -1)
                setDrawableRight(right);
            int lines = array.getInt(R.styleable.CustomEditText_editMaxLine, -1);
            if (lines != -1)
                mEdit.setMaxLines(lines);
            float width = array.getDimension(R.styleable.CustomEditText_textWidth, -1);
            if (width != -1) {
                ViewGroup.LayoutParams params = mText.getLayoutParams();
                // getDimension returns pixels, which are truncated here; for example 88.5 becomes
                // an 88 px label width.
                params.width = (int) width;
                mText.setLayoutParams(params);
            }
            // A max length of 0, the default, adds no length filter, and spaces are allowed unless
            // editAllowSpace is false.
            setFilter(array.getInt(R.styleable.CustomEditText_editMaxLength, 0), array.getBoolean(R.styleable.CustomEditText_editAllowSpace, true));
            int editColor = array.getColor(R.styleable.CustomEditText_editTextColor, ContextCompat.getColor(context, R.color.textColor));
            if (editColor != -1)
                mEdit.setTextColor(editColor);
            int type = array.getInt(R.styleable.CustomEditText_editInputType, -1);
            if (type != -1)
                mEdit.setInputType(type);
            // Read after editInputType, so PasswordType true overrides any input type set just
            // above.
            boolean pwd = array.getBoolean(R.styleable.CustomEditText_PasswordType, false);

                if(pwd)
                mEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            float paddingLeft =  array.getDimension(R.styleable.CustomEditText_paddingLeft, -1);
            float paddingRight =  array.getDimension(R.styleable.CustomEditText_paddingRight, -1);
            float paddingStart =  array.getDimension(R.styleable.CustomEditText_paddingStart, -1);
            float paddingCenter =  array.getDimension(R.styleable.CustomEditText_paddingCenter, -1);

            // If either attribute is given, the root gets paddingLeft as its top padding and
            // paddingRight as its bottom padding, with no left or right padding.
            if( paddingRight != -1 || paddingLeft != -1)
                mRootLL.setPadding(0, (int) paddingLeft, 0, (int) paddingRight);
            if( paddingStart != -1)
                mText.setPadding((int) paddingStart, 0, 0, 0);
            if( paddingCenter != -1)
                mEdit.setPadding(0, 0, (int) paddingCenter, 0);

            // editDisable true calls setEditable(false) and locks the field; false calls
            // setEditable(true), which leaves the field unchanged.
            boolean isEditEnable = array.getBoolean(R.styleable.CustomEditText_editDisable, false);
            setEditable(!isEditEnable);

            boolean isStart = array.getBoolean(R.styleable.CustomEditText_changeTextColor, false);
            // Reuses the textText value read above, replacing the label with the same text behind
            // a colored asterisk.
            if(isStart)
                setStart(text);

            int gravity = array.getInt(R.styleable.CustomEditText_textGravity, Gravity.CENTER);
            mText.setGravity(gravity);
            array.recycle();
        }
    }

    public void setText(String text, String hint, String value) {
        mText.setText(text);
        mEdit.setHint(hint);
        mEdit.setText(value);
    }


    public void setText(int resId, String hint, String value) {
        mText.setText(resId);
        mEdit.setHint(hint);
        mEdit.setText(value);
    }


    public void setInputType(int type) {
        mEdit.setInputType(type);
    }

    public EditText getEditText() {
        return mEdit;
    }


    public void setText(String value) {
        mEdit.setText(value);
    }

    /**
     * Prefixes an asterisk and colors the range 0 to 1 of the result, which is the asterisk alone,
     * with colorPrimary; "Name" becomes "*Name".
     */
    public void setStart(String value){
        mText.setText(StringUtil.changeTextColor(getContext(), "*"+value, R.color.colorPrimary, 0, 1));
    }

    /**
     * Passing true applies the password mask, and false shows the text plainly.
     */
    public void showPwd(boolean isShowPwd) {
        if (isShowPwd)
            mEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        else
            mEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    public String getText() {
        return mEdit.getText().toString().trim();
    }

    /**
     * Only the false case acts: it disables the field and removes its key listener so no typing
     * reaches it. True does nothing, so this never re-enables a field locked earlier.
     */
    public void setEditable(boolean isEditable) {
        if (!isEditable) {
            mEdit.setEnabled(false);
            mEdit.setClickable(false);
            mEdit.setFocusable(false);
            mEdit.setFocusableInTouchMode(true);
            mEdit.setKeyListener(null);
        }
    }

    public void setDrawableRight(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mEdit.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Rejects an insertion whose whole text is one space or one newline by returning an empty
     * replacement; returning null keeps the input as typed. A pasted "a b" is not equal to " " and
     * so passes.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                return "";
            return null;
        }
    };

    /**
     * Builds the filter list from scratch and always calls setFilters, replacing any earlier
     * filters. Length 11 with allowSpace false yields a length cap plus the space filter, while 0
     * with spaces allowed clears all filters.
     */
    private void setFilter(int lenth, boolean allowSpace) {
        List<InputFilter> list = new ArrayList<>(0);
        if (lenth > 0)
            list.add(new InputFilter.LengthFilter(lenth));
        if (!allowSpace)
            list.add(filter);
        mEdit.setFilters(list.toArray(new InputFilter[0]));
    }

    public void setTextColor(@ColorInt int color) {
        mEdit.setTextColor(color);
    }

}
