/*
 * Builds a six-digit code entry from six display boxes with one invisible EditText stacked on top
 * of them in a FrameLayout. The EditText receives every tap and keystroke, and its TextWatcher
 * passes the whole text to showCode. showCode copies one character into each box and then tells
 * the listener whether the code is complete. setInputData goes through the same path, so text set
 * from code updates the boxes and the callback exactly like typing.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.obsario.purchase.R;

/**
 * SMS code input: one box per digit; calls back complete when all digits are entered, otherwise
 * incomplete.
 */
public class VerificationCodeView extends FrameLayout {

    /**
     * Sets both the number of boxes and the input length limit, so the two always agree.
     */
    private static final int CODE_LENGTH = 6;

    private final TextView[] mCodeViews = new TextView[CODE_LENGTH];
    private final EditText mEditText;
    private OnVerificationCodeCompleteListener onVerificationCodeCompleteListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Pixel sizes come from dp: at density 3 the 4 dp margin is 12 px and the 44 dp height is
        // 132 px.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv.setTextColor(Color.BLACK);
            tv.setBackgroundResource(R.drawable.bg_verification_code);
            // Width 0 with weight 1 splits the row evenly; with margins on both sides,
            // neighbouring boxes are 8 dp apart.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, height, 1);
            lp.setMargins(margin, 0, margin, 0);
            boxes.addView(tv, lp);
            mCodeViews[i] = tv;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        // A transparent input over the boxes takes the typing.
        mEditText = new EditText(context);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at CODE_LENGTH, so showCode never sees more characters than there are
        // boxes.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setLongClickable(false);
        // Added after the boxes so it lies above them and takes the touches; it has the same
        // height as the row.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
            }
        });
        mEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus plus showSoftInput opens the keyboard on tap; the manager lookup may
                // return null, and then that step is skipped.
                mEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(mEditText, 0);
            }
        });
    }

    /**
     * Sets the input; "" clears it for a new entry.
     */
    public void setInputData(String data) {
        mEditText.setText(data);
        // Puts the cursor at the end so further typing appends after the given text.
        mEditText.setSelection(mEditText.getText().length());
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes past the text length are blanked, so deleting a digit clears its box; for
            // "1234", boxes five and six are empty.
            mCodeViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        // Without a listener the boxes still update.
        if (onVerificationCodeCompleteListener == null) return;
        // Fires on every change: "123456" gives complete, deleting back to "12345" gives
        // incomplete, and clearing with setInputData("") reports incomplete with an empty code.
        if (code.length() == CODE_LENGTH) {
            onVerificationCodeCompleteListener.verificationCodeComplete(code);
        } else {
            onVerificationCodeCompleteListener.verificationCodeIncomplete(code);
        }
    }

    public void setOnVerificationCodeCompleteListener(OnVerificationCodeCompleteListener listener) {
        this.onVerificationCodeCompleteListener = listener;
    }

    public interface OnVerificationCodeCompleteListener {
        void verificationCodeComplete(String code);

        void verificationCodeIncomplete(String code);
    }
}
