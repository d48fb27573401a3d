/*
 * Resolves string and drawable resource ids from their names at run time, within this app's
 * package.
 */
package cc.obsario.purchase.util;

import android.content.Context;

/**
 * Looks up a resource id by name; 0 when it is not found.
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
        // A null name returns 0 straight away, the same value getIdentifier returns for an unknown
        // name.
        if (name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
