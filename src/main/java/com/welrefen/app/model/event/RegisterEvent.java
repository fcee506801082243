/*
 * Immutable step event for the register, verification and password flows. Its two constructors
 * fill different fields: the two-argument form sets only value, and the four-argument form sets
 * mobile, smsCode and key. Whatever a constructor skips stays null, so a receiver must read only
 * the fields that match the code it got.
 */
package com.welrefen.app.model.event;

/**
 * 注册、验证、修改密码流程中的步骤事件，code 见 EventCode
 */
public class RegisterEvent {
    private int code;
    private String value;
    private String mobile;
    private String smsCode;
    private String key;

    public RegisterEvent(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public RegisterEvent(int code, String mobile, String smsCode, String key) {
        this.code = code;
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.key = key;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getKey() {
        return key;
    }
}
