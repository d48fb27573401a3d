/*
 * Generic holder that a JSON parser fills. T is the payload type read into data, and the caller
 * decides which of the success fields to test.
 */
package cc.obsario.purchase.model;

/**
 * Envelope returned by the server. Each server has its own success convention (code/message,
 * isSuccess/msg, status/msg); the payload is always in data.
 */
public class HttpResult<T> {
    /**
     * The int fields default to 0 when a response omits them, so an absent code, isSuccess or
     * status cannot be told apart from an explicit 0.
     */
    private int code;
    private String message;
    private int isSuccess;
    private int status;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
