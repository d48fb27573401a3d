/*
 * Mixed helpers. onEvent forwards analytics events to StatService, and startActivity opens a
 * bill's approval screen for a result, passing three string extras. Two methods format doubles to
 * fixed decimals. The HTML helpers build img tags whose src is a drawable name, and the
 * ImageGetter from OSUtil is the piece that turns those names into images when the HTML is
 * rendered.
 */
package cc.obsario.purchase.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.baidu.mobstat.StatService;

import java.text.DecimalFormat;
import java.util.Locale;

public class Util {
    private Util() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        // The call is forwarded as is; the event id and label are passed through unchanged.
        StatService.onEvent(context, eventId, label);
    }

    /**
     * Opens the approval page of a bill: key is the bill id, string_key the bill type, key_ext the
     * flag.
     */
    public static void startActivity(Activity activity, Class<?> cls, String billId, String billType, String flag,
                                     int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("key", billId);
        intent.putExtra("string_key", billType);
        intent.putExtra("key_ext", flag);
        // startActivityForResult makes the caller's onActivityResult receive requestCode when the
        // approval screen finishes.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Two decimal places.
     */
    public static String dataFormat2(double value) {
        // DecimalFormat rounds HALF_EVEN and uses the default locale's decimal separator: 0.125
        // gives "0.12" and 2 gives "2.00".
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * Four decimal places.
     */
    public static String dataFormat4(double value) {
        // Always prints four decimals: 1.5 gives "1.5000".
        return new DecimalFormat("0.0000").format(value);
    }

    /**
     * Shows a yes/no option as two radio icons: "2" checks "yes", "1" checks "no", anything else
     * checks neither.
     */
    public static String descString(String flag) {
        String yes = "2".equals(flag) ? "icon_radio_checked" : "icon_radio_unchecked";
        String no = "1".equals(flag) ? "icon_radio_checked" : "icon_radio_unchecked";
        // For "2" the first image is checked and the second unchecked. Non-breaking spaces
        // separate the two choices.
        return "<img src='" + yes + "'/>是&nbsp;&nbsp;<img src='" + no + "'/>否";
    }

    /**
     * Turns a bid requirement or material type code (such as G, S, C, T) into an html image of its
     * icon.
     */
    public static String strToImg(String code) {
        if (code == null || code.trim().length() == 0) {
            return "";
        }
        // Locale.ROOT keeps the lowercasing the same in every device locale. For example, " G "
        // becomes the src "icon_bs_g".
        return "<img src='icon_bs_" + code.trim().toLowerCase(Locale.ROOT) + "'/>&nbsp;";
    }

    /**
     * Loads html images using the src as the drawable resource name.
     */
    public static Html.ImageGetter getImageGetterInstance(Context context) {
        return OSUtil.getImageGetterInstance(context);
    }
}
