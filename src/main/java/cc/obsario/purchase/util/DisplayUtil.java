/*
 * Converts dp to whole pixels.
 */
package cc.obsario.purchase.util;

import android.content.Context;

/**
 * Size unit conversion.
 */
public class DisplayUtil {
    private DisplayUtil() {
    }

    /**
     * dp to px, rounded.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds: 3dp at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * density + 0.5f);
    }
}
