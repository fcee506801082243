/*
 * Immutable event carrying one profile field change: both values are set once in the constructor
 * and only read back through getters.
 */
package com.welrefen.app.model.event;

/**
 * 个人资料修改：type 为 UserInfoModifyActivity 的资料类型，content 为新内容
 */
public class PersonalInfoModifyEvent {
    private int type;
    private String content;

    public PersonalInfoModifyEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
