/*
 * Lets a TextView scroll its own text inside a scrolling parent: while the text can move up or
 * down, each gesture asks the parent not to intercept, so the finger scrolls the text instead of
 * the page.
 */
package cc.obsario.purchase.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Text that scrolls inside a ScrollView: while its content can scroll, touches are not passed to
 * the parent.
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // The flag is true during the gesture and false on ACTION_UP or ACTION_CANCEL, which
            // hands interception back to the parent; text that fits never blocks it.
            getParent().requestDisallowInterceptTouchEvent(
                    event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
