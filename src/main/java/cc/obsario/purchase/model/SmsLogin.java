/*
 * Wraps the Token held in the data field of an SMS login response.
 */
package cc.obsario.purchase.model;

/**
 * Result of an SMS login.
 */
public class SmsLogin {
    private Token data;

    public Token getData() {
        return data;
    }

    public void setData(Token data) {
        this.data = data;
    }
}
