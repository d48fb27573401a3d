/*
 * EditText that, when its text overflows vertically, asks the parent not to intercept the gesture,
 * so dragging scrolls the text and not the surrounding scroll view.
 */
package cc.obsario.purchase.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Multi-line input that scrolls inside a ScrollView: while its content can scroll, touches are not
 * passed to the parent.
 */
public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only text that can scroll in some direction claims the gesture; otherwise the parent
        // scrolls as normal.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // Interception is blocked during down and move events and allowed again on up or
            // cancel, so the next gesture starts clean.
            getParent().requestDisallowInterceptTouchEvent(
                    event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
