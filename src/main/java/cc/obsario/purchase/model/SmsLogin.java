package cc.obsario.purchase.model;

/**
 * 短信登录结果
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
