/*
 * Maps a message to one of the row-type constants used by the conversation list. Non-text messages
 * are mapped by their SDK type. Text messages are mapped by the keys in their JSON user data, and
 * getText gives the text to display.
 */
package cc.obsario.purchase.ronglian.ui.chatting;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

/**
 * Which kind of row a message is shown as in the conversation.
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
     * Row type of a message. Text messages are split by txt_orderType / txt_callType / txt_richText
     * in the JSON user data into order card, call record and rich text. Video shows as a file;
     * unknown types are system notices.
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
                // User data that is not a JSON object gives null here and shows as plain text.
                JSONObject data = parse(userData);
                if (data == null) {
                    return TEXT;
                }
                // Only whether the keys are present matters, checked in this order. Data with both
                // txt_callType and txt_orderType becomes ORDER.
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
     * Content of a text message, empty for other messages.
     */
    public static String getText(ECMessage msg) {
        return msg.getBody() instanceof ECTextMessageBody ? ((ECTextMessageBody) msg.getBody()).getMessage() : "";
    }

    private static JSONObject parse(String userData) {
        // User data that is empty or does not start with "{" after trimming is treated as plain
        // text without parsing. A parse error also gives null instead of an exception.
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
