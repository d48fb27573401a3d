/*
 * Carries one flag read from the JSON key isCollect; it is false unless set.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

public class Collect {
    @JSONField(name = "isCollect")
    private boolean isCollect;

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }
}
