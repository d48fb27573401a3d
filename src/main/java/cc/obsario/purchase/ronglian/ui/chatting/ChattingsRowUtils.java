package cc.obsario.purchase.ronglian.ui.chatting;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

/**
 * 消息在会话里显示成哪种行
 */
public class ChattingsRowUtils {
    public static final int TEXT = 1;
    public static final int VOICE = 2;
    public static final int IMAGE = 4;
    public static final int FILE = 6;
    public static final int CALL = 8;
    public static final int RICH_TEXT = 9;
    public static final int ORDER = 10;
    public static final int SYSTEM = 110;

    private ChattingsRowUtils() {
    }

    /**
     * 消息类型: 文字消息再按业务数据(JSON)里的 txt_orderType / txt_callType / txt_richText 分成订单卡片,
     * 通话记录和图文; 视频按文件显示; 不认识的类型是系统提示
     */
    public static int getChattingMessageType(ECMessage msg, String userData) {
        switch (msg.getType()) {
            case VOICE:
                return VOICE;
            case IMAGE:
                return IMAGE;
            case FILE:
            case VIDEO:
                return FILE;
            case TXT:
                JSONObject data = parse(userData);
                if (data == null) {
                    return TEXT;
                }
                if (data.containsKey("txt_orderType")) {
                    return ORDER;
                }
                if (data.containsKey("txt_callType")) {
                    return CALL;
                }
                return data.containsKey("txt_richText") ? RICH_TEXT : TEXT;
            default:
                return SYSTEM;
        }
    }

    /**
     * 文字消息的内容, 其他消息为空
     */
    public static String getText(ECMessage msg) {
        return msg.getBody() instanceof ECTextMessageBody ? ((ECTextMessageBody) msg.getBody()).getMessage() : "";
    }

    private static JSONObject parse(String userData) {
        if (TextUtils.isEmpty(userData) || !userData.trim().startsWith("{")) {
            return null;
        }
        try {
            return JSON.parseObject(userData);
        } catch (JSONException e) {
            return null;
        }
    }
}
