package cc.obsario.purchase.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.mobstat.StatService;

import java.text.DecimalFormat;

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
}
