/*
 * Holds the msg text and int status of a QR login reply; status defaults to 0 if the reply omits
 * it.
 */
package cc.obsario.purchase.model;

/**
 * Result of a QR code login.
 */
public class LoginScan {
    private String msg;
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
