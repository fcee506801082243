/*
 * Holds a photo's file id plus big and medium image links as strings.
 */
package com.welrefen.app.model.user;

import com.welrefen.core.model.BaseModel;

/**
 *  用户信息 里 头像的 Model
 */

public class UserPhotoModel extends BaseModel {
    public String fileId;
    public String big;
    public String medium;
}
