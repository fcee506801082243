package com.welrefen.app.api.model;

//sign	否	签名
//birthday	否	生日 时间戳（为4月时后面再加宝宝即将出生，宝宝名字为空，生日为通过计算的预产期，性别为0）
//sex	否	性别 1 男 2 女
//baby	否	宝宝完整数据
public class ApiUserInfo {
    //使用不同的参数进行对这个类中的参数 过滤而形成不同功能的修改个人信息
    private String uid; //为用户ID
    private String nickname; //为用户昵称
    private String signature;//为用户新签名
    private String birthday;//为用户新生日
    private String sex;//为用户新性别
    private ApiBabyInfo baby;//完整BABY对象

    public ApiUserInfo(String uid) {
        this.uid = uid;
    }

    public ApiUserInfo(String uid, String nickname) {
        this.uid = uid;
        this.nickname = nickname;
    }

    /**
     * This overload leaves uid null. The uid overloads leave the profile fields and baby null.
     */
    public ApiUserInfo(String nickname, String signature, String birthday, String sex, ApiBabyInfo baby) {
        this.nickname = nickname;
        this.signature = signature;
        this.birthday = birthday;
        this.sex = sex;
        this.baby = baby;
    }

    /**
     * Baby-only update, so all user fields stay null.
     */
    public ApiUserInfo(ApiBabyInfo baby) {
        this.baby = baby;
    }
}
