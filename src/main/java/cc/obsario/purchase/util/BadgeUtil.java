/*
 * Sends the badge broadcast naming this app's launcher activity, so the launcher knows which icon
 * to badge.
 */
package cc.obsario.purchase.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Launcher icon badge: broadcasts the unread count to the launcher. No effect if the launcher does
 * not support it.
 */
public class BadgeUtil {
    private BadgeUtil() {
    }

    public static void setBadge(Context context, int count) {
        // The package manager supplies the launcher entry for this package.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        // No launch intent or no component means there is no icon to badge, so nothing is sent.
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are sent as 0.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
