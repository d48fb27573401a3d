package com.yuntongxun.ecsdk;

/**
 * Plain stand-in for the Yuntongxun IM SDK: the result of a request, 200 on success.
 */
public class ECError {
    public static final int SUCCESS = 200;

    public int errorCode;
    public String errorMsg;

    public ECError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
