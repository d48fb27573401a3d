package cc.obsario.purchase.util;

import android.content.Context;

/**
 * 按资源名取资源 id, 找不到时为 0
 */
public class ResourcesUtil {
    private ResourcesUtil() {
    }

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    private static int getId(Context context, String name, String type) {
        if (name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
