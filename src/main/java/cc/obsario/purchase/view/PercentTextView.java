/*
 * A labelled, read-only text row. It inflates a label and a MyTextView value, then applies the
 * CustomEditText attributes from XML one by one, each only when it is present or differs from its
 * default. After construction, the setters replace the label, hint or text, and getText returns
 * the value trimmed. setStart and setDrawableRight are used both from the attribute pass and by
 * callers.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.util.StringUtil;

/**
 * 纯文本，但可以上下伸缩
 */
public class PercentTextView extends LinearLayout {
    /**
     * Attributes come from the CustomEditText styleable.
     */
    private TextView mLabel;
    private MyTextView mText;

    /**
     * Both short constructors chain to the three-argument one, so a view built in code also
     * inflates the layout and runs the attribute pass with null attrs.
     */
    public PercentTextView(Context context) {
        this(context, null);
    }

    public PercentTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // findViewById can reach them.
        inflater.inflate(R.layout.percent_text_layout, this, true);
        mLabel = (TextView) findViewById(R.id.label);
        mText = (MyTextView) findViewById(R.id.text);
        // With null attrs from a code-built view, the array only yields defaults, so each check
        // below falls through to its fallback.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
        if (t != null) {
            String label = t.getString(R.styleable.CustomEditText_textText);
            if (!TextUtils.isEmpty(label)) {
                mLabel.setText(label);
            }
            String text = t.getString(R.styleable.CustomEditText_editText);
            if (!TextUtils.isEmpty(text)) {
                mText.setText(text);
            }
            // When textColor is absent, the label gets the app's textColor resource rather than
            // keeping the layout's color.
            int labelColor = t.getColor(R.styleable.CustomEditText_textColor,
                    ContextCompat.getColor(context, R.color.textColor));
            if (labelColor != -1) {
                mLabel.setTextColor(labelColor);
            }
            // With editMaxLine, for example 3, the text is capped at three lines and the rest
            // scrolls inside the view. Without it, the text is forced onto one line.
            int maxLines = t.getInt(R.styleable.CustomEditText_editMaxLine, -1);
            if (maxLines != -1) {
                mText.setMaxLines(maxLines);
                mText.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else {
                mText.setSingleLine(true);
            }
            int drawableRight = t.getResourceId(R.styleable.CustomEditText_rightDrawable, -1);
            if (drawableRight != -1) {
                setDrawableRight(drawableRight);
            }
            int hasColor = t.getColor(R.styleable.CustomEditText_editTextColor,
                    ContextCompat.getColor(context, R.color.textColor));
            if (hasColor != -1) {
                mText.setTextColor(hasColor);
            }
            String hint = t.getString(R.styleable.CustomEditText_editHint);
            if (!TextUtils.isEmpty(hint)) {
                mText.setHint(hint);
            }
            int inputType = t.getInt(R.styleable.CustomEditText_editInputType, -1);
            if (inputType != -1) {
                mText.setInputType(inputType);
            }
            // The dimension comes back in pixels and is truncated, so 80.6 px becomes a width of
            // 80.
            float labelWidth = t.getDimension(R.styleable.CustomEditText_textWidth, -1);
            if (labelWidth != -1) {
                ViewGroup.LayoutParams params = mLabel.getLayoutParams();
                int width = (int) labelWidth;
                params.width = width;
                mLabel.setLayoutParams(params);
            }
            // The default of 2 marks "unset", so a spacing of exactly 2 px is not applied. Any
            // other value is added as extra pixels between lines, with the multiplier left at 1.
            float space = t.getDimension(R.styleable.CustomEditText_editLineSpace, 2);
            if (space != 2) {
                mText.setLineSpacing(space, 1);
            }
            // This runs after the plain label was set above and replaces it with the starred
            // version built from the same string.
            boolean isStart = t.getBoolean(R.styleable.CustomEditText_changeTextColor, false);
            if (isStart) {
                setStart(label);
            }
            // Recycling returns the array to the framework, so it must not be read after this
            // line.
            t.recycle();
        }
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void setText(String labelText, String hint, String text) {
        mLabel.setText(labelText);
        mText.setHint(hint);
        mText.setText(text);
    }

    public void setText(Spanned sp) {
        mText.setText(sp);
    }

    /**
     * The added asterisk sits at index 0, so the range 0 to 1 passed with colorPrimary spans only
     * that character. "Name" becomes "*Name" with just the star colored.
     */
    public void setStart(String labelText) {
        labelText = "*" + labelText;
        Spanned sp = StringUtil.changeTextColor(getContext(), labelText, R.color.colorPrimary, 0, 1);
        mLabel.setText(sp);
    }

    /**
     * Surrounding whitespace is dropped, so "  12 " is returned as "12".
     */
    public String getText() {
        return mText.getText().toString().trim();
    }

    public TextView getTextView() {
        return mText;
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so these are set first to its
     * minimum size. The left, top and bottom slots are cleared.
     */
    public void setDrawableRight(int drawableRight) {
        Drawable drawable = getResources().getDrawable(drawableRight);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        mText.setCompoundDrawables(null, null, drawable, null);
    }
}
