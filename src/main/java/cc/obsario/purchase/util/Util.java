package cc.obsario.purchase.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.baidu.mobstat.StatService;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 通用工具
 */
public class Util {
    private Util() {
    }

    /**
     * 统计事件
     */
    public static void onEvent(Context context, String eventId, String label) {
        StatService.onEvent(context, eventId, label);
    }

    /**
     * 打开单据的审批页: key 单据 id, string_key 单据类型, key_ext 标志
     */
    public static void startActivity(Activity activity, Class<?> cls, String billId, String billType, String flag,
                                     int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("key", billId);
        intent.putExtra("string_key", billType);
        intent.putExtra("key_ext", flag);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 保留两位小数
     */
    public static String dataFormat2(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * 保留四位小数
     */
    public static String dataFormat4(double value) {
        return new DecimalFormat("0.0000").format(value);
    }

    /**
     * 是/否选项显示为两个单选图标: "2" 选中"是", "1" 选中"否", 其他都不选中
     */
    public static String descString(String flag) {
        String yes = "2".equals(flag) ? "icon_radio_checked" : "icon_radio_unchecked";
        String no = "1".equals(flag) ? "icon_radio_checked" : "icon_radio_unchecked";
        return "<img src='" + yes + "'/>是&nbsp;&nbsp;<img src='" + no + "'/>否";
    }

    /**
     * 标书要求/物资类型代码 (如 G、S、C、T) 转成对应图标的 html 图片
     */
    public static String strToImg(String code) {
        if (code == null || code.trim().length() == 0) {
            return "";
        }
        return "<img src='icon_bs_" + code.trim().toLowerCase(Locale.ROOT) + "'/>&nbsp;";
    }

    /**
     * 把 html 图片的 src 当作图片资源名取图
     */
    public static Html.ImageGetter getImageGetterInstance(Context context) {
        return OSUtil.getImageGetterInstance(context);
    }
}
