/*
 * Wraps a server error code and its message, putting a fallback text in place of an empty message
 * for every code except -1 and 300, which ErrorSubscriber broadcasts instead of toasting.
 */
package cc.obsario.purchase.api;

import android.text.TextUtils;

/**
 * 异常类, 封装从服务器得到的错误代码
 */
class APIException extends RuntimeException {
    private int code;

    APIException(int code, String message) {
        this(getApiExceptionMessage(code, message));
        this.code = code;
    }

    private APIException(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }

    /**
     * 据错误代码获得错误信息
     *
     * @param code 错误代码
     * @return 错误信息
     */
    public static String getApiExceptionMessage(int code, String message) {
        // Example: code 0x22b8 with "" returns the fallback text, while code 300 with "" stays
        // empty.
        switch (code) {
            case -1:
            case 300:
                break;
            default:
                if (TextUtils.isEmpty(message)) {
                    message = "未知错误";
                }
        }
        return message;
    }
}
