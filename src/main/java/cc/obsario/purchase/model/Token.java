package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Holds the two tokens sent under the JSON keys EC_TOKEN and OBSARIO_TOKEN. The Java field names
 * differ from those keys.
 */
public class Token {
    /**
     * EC_TOKEN
     */
    @JSONField(name = "EC_TOKEN")
    private String ecToken;

    /**
     * OBSARIO_TOKEN
     */
    @JSONField(name = "OBSARIO_TOKEN")
    private String obsarioToken;

    public void setEcToken(String ecToken) {
        this.ecToken = ecToken;
    }

    public void setObsarioToken(String obsarioToken) {
        this.obsarioToken = obsarioToken;
    }

    public String getEcToken() {
        return ecToken;
    }

    public String getObsarioToken() {
        return obsarioToken;
    }
}
