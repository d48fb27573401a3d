/*
 * TextView that, when it has a left compound drawable, forces left horizontal gravity and then
 * shifts the canvas right by half the unused width, so the icon and text look centered as one
 * block. Without a left drawable it draws normally.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView that centers its left icon and its text together as one block.
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Index 0 of getCompoundDrawables is the left drawable.
        Drawable left = getCompoundDrawables()[0];
        if (left == null) {
            super.onDraw(canvas);
            return;
        }
        // Left-align the text next to the icon, then shift icon and text together to the center.
        int vertical = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        // Gravity is changed only when it is not already left, so later frames skip the setter and
        // keep the vertical part.
        if ((getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) != Gravity.LEFT) {
            setGravity(Gravity.LEFT | vertical);
        }
        // The text is measured as one line with the view's own paint.
        float textWidth = getPaint().measureText(getText().toString());
        float bodyWidth = textWidth + left.getBounds().width() + getCompoundDrawablePadding();
        // Example: width 300, no padding, a 24 px icon, 8 px drawable padding and 100 px of text
        // give a body of 132 and an offset of 84.
        float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2;
        canvas.save();
        // A negative offset is clamped to 0, so content wider than the view stays left-aligned.
        canvas.translate(Math.max(offset, 0), 0);
        super.onDraw(canvas);
        // Restoring keeps the shift from affecting anything drawn later on this canvas.
        canvas.restore();
    }
}
