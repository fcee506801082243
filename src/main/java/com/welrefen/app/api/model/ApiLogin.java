package com.welrefen.app.api.model;

public class ApiLogin {
    //mobile	是	账号
    //password	是	密码
    //code	第三方传，是	验证码
    //key	第三方传，是	验证码登录密钥
    //type	否	登陆类型 1 微信、2微博、3QQ
    //openid	否	第三方登录OPENID
    //unionid	否	第三方登录UNIONID union_id
    //iconurl	否	第三方登录图标 微信头像
    private String mobile;// true 账号
    private String password;// true 密码
    private String code;
    private String key;
    private String type;// 登陆类型 1 微信、2微博、3QQ
    private String openid;// openid
    private String unionid;// 微信分配的UNIONID
    private String iconurl;// 登陆头像地址

    /**
     * Password login. Code, key and the third-party fields stay null.
     */
    public ApiLogin(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }

    /**
     * Verification-code login using mobile, code and key. Password stays null.
     */
    public ApiLogin(String mobile, String code, String key) {
        this.mobile = mobile;
        this.code = code;
        this.key = key;
    }

    /**
     * Third-party login. Type 1, 2 or 3 selects the provider, and mobile and password stay null.
     */
    public ApiLogin(String type, String openid, String unionid, String iconurl) {
        this.type = type;
        this.openid = openid;
        this.unionid = unionid;
        this.iconurl = iconurl;
    }
}
