/*
 * Draws a circular letter avatar. setText stores the uppercased first character, picks a
 * background from the palette by the name's hash and requests a redraw. onDraw sizes the circle
 * and the text from the view's current size on every frame.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round text avatar: shows the first character of the name on a color picked from the name.
 */
public class CharAvatarView extends View {

    /**
     * The palette that setText indexes by the name's hash.
     */
    private static final int[] COLORS = {0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA, 0xFFE53935, 0xFF00897B};

    private final Paint mPaintBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";

    public CharAvatarView(Context context) {
        this(context, null);
    }

    public CharAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaintText.setColor(Color.WHITE);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        // The background stays on the first palette color until setText is called.
        mPaintBackground.setColor(COLORS[0]);
    }

    /**
     * Takes the first character of the name (letters in uppercase); an empty name shows no text.
     */
    public void setText(String name) {
        String trimmed = name == null ? "" : name.trim();
        // The name is trimmed before taking the first character, and toUpperCase uses the default
        // locale.
        mText = trimmed.isEmpty() ? "" : trimmed.substring(0, 1).toUpperCase();
        // Masking clears the sign bit so the modulo is never negative: a hash of -7 becomes
        // 2147483641, and % 6 gives index 1. The hash uses the untrimmed name, so " Ann" and "Ann"
        // may get different colors.
        mPaintBackground.setColor(COLORS[(TextUtils.isEmpty(name) ? 0 : name.hashCode() & 0x7fffffff) % COLORS.length]);
        // Makes the letter available to accessibility services.
        setContentDescription(mText);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaintBackground);
        // A text size equal to the radius makes the letter scale with the view.
        mPaintText.setTextSize(radius);
        // ascent is negative and descent positive, so this centers the glyph vertically. With
        // ascent -30 and descent 8, y = height/2 + 11.
        float y = getHeight() / 2f - (mPaintText.descent() + mPaintText.ascent()) / 2;
        canvas.drawText(mText, getWidth() / 2f, y, mPaintText);
    }
}
