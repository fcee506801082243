package com.welrefen.app.model.user;

import com.welrefen.core.model.BaseModel;

/**
 *  我的宝贝 Model
 */

public class UserBabyModel extends BaseModel {

    /**
     * Nested in UserInfoModel.baby. Its sex field adds 0 for undecided.
     */
    public String babyname;    // 宝宝的名字,只能使用汉字、数字、字母、下划线
    public long birthday;      // 宝宝的生日(1970/1/1 00::00: 00到现在的秒数时间戳)
    public UserPhotoModel photo;         // 宝宝头像
    public int status;         // 状态(0:未怀孕 1:备孕中 2:怀孕中 3:已分娩 4:试管中)
    public int sex;             // 性别(0 未定 128 男 256 女)
}
