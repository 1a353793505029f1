/*
 * Serializable bean for one agent's settings: a Long userId, a nickname and an avatar string, all
 * null until set, with plain getters and setters only.
 */
package com.pelnoren.customer.model;

import java.io.Serializable;

/**
 * 客服个人设置
 */
public class SetUserRespDto implements Serializable {
    private Long userId;
    private String nickName;
    private String avatar;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
