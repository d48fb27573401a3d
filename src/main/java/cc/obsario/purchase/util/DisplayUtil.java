package cc.obsario.purchase.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtil {
    private DisplayUtil() {
    }

    /**
     * dp 转 px, 四舍五入
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
