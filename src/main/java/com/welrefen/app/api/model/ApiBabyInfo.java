package com.welrefen.app.api.model;

public class ApiBabyInfo {
    //babyname	否	宝宝小名
    //sex	否	宝宝性别 1 男 2 女
    //birthday	否	宝宝生日 时间戳（为4月时后面再加宝宝即将出生，宝宝名字为空，生日为通过计算的预产期，性别为0）
    //status	否	状态 0 怀孕 1 宝宝已出生
    private String babyname;// true 宝宝小名
    private int sex;// true 宝宝性别 1 男 2 女
    private long birthday;// true 宝宝生日 时间戳（为4月时后面再加宝宝即将出生，宝宝名字为空，生日为通过计算的预产期，性别为0）
    private int status;// true 状态 0 怀孕 1 宝宝已出生

    /**
     * A status of 0 with sex 0 and an empty name marks an expected baby. In that case birthday
     * holds the computed due date.
     */
    public ApiBabyInfo(String babyname, int sex, long birthday, int status) {
        this.babyname = babyname;
        this.sex = sex;
        this.birthday = birthday;
        this.status = status;
    }


}
