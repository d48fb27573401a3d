/*
 * Signature drawing view. The stroke in progress lives in mPath and is drawn over the offscreen
 * mBitmap; when the finger lifts, the path is drawn into the bitmap through mCanvas and reset.
 * onSizeChanged creates the bitmap again and keeps the old drawing, clear erases it, and save puts
 * it on white, optionally crops it and writes a PNG. isTouched records whether a stroke has moved
 * since the last clear.
 */
package cc.obsario.purchase.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handwritten signature pad: the finger draws lines, which can be cleared or saved as a PNG.
 */
public class LinePathView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * An ARGB bitmap with a transparent background; it is null until the view first gets a
     * non-zero size.
     */
    private Bitmap mBitmap;
    /**
     * Draws into mBitmap; it is replaced together with the bitmap in onSizeChanged.
     */
    private Canvas mCanvas;
    /**
     * The last touch point, used as the control point of the next curve.
     */
    private float mX, mY;
    /**
     * Whether the user has signed.
     */
    private boolean isTouched = false;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinePathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // A 6 dp stroke with round caps and joins.
        mPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap throws on zero dimensions, so a size without area is skipped.
        if (w <= 0 || h <= 0) return;
        Bitmap old = mBitmap;
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        if (old != null) {
            // The old drawing is copied at the top-left: shrinking crops it, and growing leaves
            // the new area transparent.
            mCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        canvas.drawPath(mPath, mPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a parent scroll view from taking over the gesture in the middle of a
                // stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.reset();
                mPath.moveTo(x, y);
                mX = x;
                mY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // A quadratic curve with the previous point as control, ending at the midpoint,
                // smooths the line between touch samples.
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
                // Set only on movement, so a plain tap does not mark the pad as signed.
                isTouched = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPath.lineTo(x, y);
                if (mCanvas != null) {
                    // Drawing the stroke into the bitmap keeps it after the path is reset.
                    mCanvas.drawPath(mPath, mPaint);
                }
                mPath.reset();
                break;
        }
        invalidate();
        return true;
    }

    public void clear() {
        if (mBitmap != null) {
            // The bitmap keeps its size and is only erased to transparent.
            mBitmap.eraseColor(Color.TRANSPARENT);
        }
        mPath.reset();
        isTouched = false;
        invalidate();
    }

    /**
     * Whether anything has been drawn.
     */
    public boolean getTouched() {
        return isTouched;
    }

    /**
     * Saves the drawing as a PNG on a white background.
     *
     * @param clearBlank whether to crop the blank border
     * @param blank      margin in pixels left on each side after cropping
     */
    public void save(String path, boolean clearBlank, int blank) throws IOException {
        if (mBitmap == null) {
            throw new IOException("no signature");
        }
        // A separate bitmap leaves the view's transparent drawing unchanged; the white fill gives
        // the PNG a solid background under the strokes.
        Bitmap bitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        if (clearBlank) {
            // The cropped bitmap replaces the full-size one before writing.
            bitmap = clearBlank(bitmap, blank);
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // Missing parent folders are created, and failure is reported as an IOException.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // FileOutputStream creates the file or truncates an existing one.
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            // The stream is closed even if compress throws.
            out.close();
        }
    }

    /**
     * Crops the white border, leaving blank pixels on each side.
     */
    private Bitmap clearBlank(Bitmap bp, int blank) {
        int width = bp.getWidth(), height = bp.getHeight();
        // top of -1 means no ink found yet; left starts at width so that the first ink column
        // replaces it.
        int top = -1, bottom = -1, left = width, right = -1;
        int[] pixels = new int[width];
        for (int y = 0; y < height; y++) {
            // Pixels are read one row at a time into a buffer the width of the bitmap.
            bp.getPixels(pixels, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                // An exact comparison with opaque white, so anti-aliased edge pixels count as ink.
                if (pixels[x] != Color.WHITE) {
                    if (top < 0) top = y;
                    bottom = y;
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        if (top < 0) {
            // An all-white image is returned uncropped.
            return bp;
        }
        left = Math.max(0, left - blank);
        top = Math.max(0, top - blank);
        right = Math.min(width - 1, right + blank);
        bottom = Math.min(height - 1, bottom + blank);
        // Bounds are inclusive, hence the +1. Example: width 500, ink from x 100 to 300 and blank
        // 20 give left 80, right 320 and width 241, each clamped to the bitmap's edges.
        return Bitmap.createBitmap(bp, left, top, right - left + 1, bottom - top + 1);
    }
}
