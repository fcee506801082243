package com.welrefen.app.api.model;

/**
 * 注册、验证码、找回密码参数
 */
public class ApiRegister {
    private String mobile;// 手机号
    private String key;// 短信密钥（getMobileKey 返回）
    private String code;// 短信验证码
    private String password;// 密码

    /**
     * Only the mobile, for asking the SMS key.
     */
    public ApiRegister(String mobile) {
        this.mobile = mobile;
    }

    public ApiRegister(String mobile, String key, String code, String password) {
        this.mobile = mobile;
        this.key = key;
        this.code = code;
        this.password = password;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
