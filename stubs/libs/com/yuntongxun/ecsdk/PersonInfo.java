package com.yuntongxun.ecsdk;

/**
 * Plain stand-in for the Yuntongxun IM SDK: what the cloud knows of an account.
 */
public class PersonInfo {
    private final String userId;
    private final String nickName;

    public PersonInfo(String userId, String nickName) {
        this.userId = userId;
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }
}
