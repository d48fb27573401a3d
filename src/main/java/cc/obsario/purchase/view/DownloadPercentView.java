/*
 * Draws circular download progress: a divider-colored full ring, a primary-colored arc clockwise
 * from the top in proportion to mPercent, and the percentage in the middle. setPercent clamps the
 * value, switches visibility and requests a redraw. Stroke and text sizes are given in dp and
 * converted with the screen density.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cc.obsario.purchase.R;

/**
 * Attachment download progress: a ring with the percentage as text.
 */
public class DownloadPercentView extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Always between 0 and 100 after setPercent; it is 0 before the first call.
     */
    private int mPercent;

    public DownloadPercentView(Context context) {
        this(context, null);
    }

    public DownloadPercentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadPercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke: at density 3 this is 6 px.
        mRingPaint.setStrokeWidth(2 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(9 * density);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * Shows the progress (0 to 100) while downloading; at 100 the download is done and the ring is
     * hidden.
     */
    public void setPercent(int percent) {
        // Clamps the input: -5 becomes 0 and 150 becomes 100.
        mPercent = Math.max(0, Math.min(100, percent));
        // At 100 the view is GONE and takes no layout space; any lower value makes it visible
        // again.
        setVisibility(mPercent >= 100 ? GONE : VISIBLE);
        invalidate();
    }

    public int getPercent() {
        return mPercent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mRingPaint.getStrokeWidth();
        // The stroke is centered on the path, so one full stroke width is taken off to keep both
        // halves inside. In a 40x40 view with a 6 px stroke, size is 34 and the oval spans 3 to
        // 37.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        mOval.set(left, top, left + size, top + size);
        // Colors are set on every draw because the same paint draws both the track and the
        // progress arc.
        mRingPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorDivider));
        // The full track is drawn first so the progress arc covers it.
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        mRingPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // -90 degrees starts at twelve o'clock. Float math avoids integer truncation: 25% gives a
        // 90-degree sweep.
        canvas.drawArc(mOval, -90, 360f * mPercent / 100, false, mRingPaint);
        float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mPercent + "%", getWidth() / 2f, y, mTextPaint);
    }
}
