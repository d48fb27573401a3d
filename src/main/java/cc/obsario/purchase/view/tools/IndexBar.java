/*
 * Vertical strip of 29 index symbols that turns a touch position into a symbol. onTouchEvent maps
 * the touch's y to a slot and stores it in mChoose. It then updates the optional hint TextView and
 * notifies the listener, but only when the slot changes; onDraw highlights slot mChoose. Lifting
 * or cancelling resets mChoose to -1 and hides the hint.
 */
package cc.obsario.purchase.view.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cc.obsario.purchase.R;

/**
 * Letter index bar on the right: @ is recent contacts, $ is my groups, # is anything not a letter.
 * While pressed it shows the current letter in the hint box and calls back with the touched letter.
 */
public class IndexBar extends View {

    /**
     * The order defines the slots from top to bottom; onDraw and onTouchEvent both divide the
     * height by this length.
     */
    private static final String[] LETTERS = {"@", "$", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The highlighted slot, or -1 when the bar is not pressed.
     */
    private int mChoose = -1;
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Hint box that shows the current letter while pressed.
     */
    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each symbol is centred in an equal slice of the height; subtracting half of descent plus
        // ascent moves the baseline so the glyphs sit mid-slice.
        float singleHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : Color.GRAY);
            float y = singleHeight * i + singleHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The slot comes from the y fraction: height 580 and y 100 give 100/580*29 = 5, the letter
        // D. Touches below the bottom give 29 or more and are ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // Repeated moves inside one slot do nothing, so the listener fires once per letter change.
        if (index != mChoose && index >= 0 && index < LETTERS.length) {
            mChoose = index;
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
            invalidate();
        }
        // Always consumes the event, so the whole gesture comes here, including the moves and the
        // final up.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
