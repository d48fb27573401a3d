/*
 * Draws a volume meter. setVolume clamps the level and invalidates the view, and onDraw then draws
 * a centre line plus fifteen vertical bars whose height scales with the level.
 */
package cc.obsario.purchase.ronglian.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cc.obsario.purchase.R;

/**
 * Sound wave while recording: a line across the middle, with vertical lines that grow with the
 * volume.
 */
public class VoiceLineView extends View {
    private static final int MAX_VOLUME = 100;
    private static final int LINES = 15;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mVolume;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(getResources().getColor(R.color.colorPrimary));
        // The stroke width is 2dp converted to pixels.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    /**
     * @param volume 0 to 100
     */
    public void setVolume(int volume) {
        // For example, 150 becomes 100 and -5 becomes 0.
        mVolume = Math.max(0, Math.min(MAX_VOLUME, volume));
        invalidate();
    }

    public int getVolume() {
        return mVolume;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float mid = h / 2f;
        canvas.drawLine(0, mid, w, mid, mPaint);
        // Sixteen equal gaps, so the bars sit at step*1 to step*15 and neither end bar touches an
        // edge.
        float step = w / (float) (LINES + 1);
        for (int i = 1; i <= LINES; i++) {
            // The middle line is tallest, getting lower toward both sides.
            float scale = 1 - Math.abs(i - (LINES + 1) / 2f) / LINES;
            // For example, with height 100 and volume 50, the centre bar i=8 has scale 1 and half
            // 25, so it runs from y=25 to 75. The edge bar i=1 has scale 1-7/15, about 0.53, so
            // half is about 13.
            float half = mid * scale * mVolume / MAX_VOLUME;
            canvas.drawLine(step * i, mid - half, step * i, mid + half, mPaint);
        }
    }
}
