/*
 * Holds an upload result: a numeric file id, a url, and three image links named by size.
 */
package com.welrefen.app.model.user;

import com.welrefen.core.model.BaseModel;

/**
 *
 * 头像上传接口 响应
 *
 */
public class AvatarUploadModel extends BaseModel {
    public int fileId;
    public String url;
    public String small;
    public String medium;
    public String big;

}
