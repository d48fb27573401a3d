package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

public class TodoCount {

    /**
     * userId String
     */
    @JSONField(name = "userId")
    private String userId;

    /**
     * roleType int
     */
    @JSONField(name = "roleType")
    private int roleType;

    /**
     * todoCount int
     */
    @JSONField(name = "todoCount")
    private int todoCount;

    public int getTodoCount() {
        return todoCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {

        this.userId = userId;
    }

    public void setTodoCount(int todoCount) {
        this.todoCount = todoCount;
    }


    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {

        this.roleType = roleType;
    }
}
