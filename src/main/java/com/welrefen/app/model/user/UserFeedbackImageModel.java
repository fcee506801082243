package com.welrefen.app.model.user;

/**
 *  用户反馈 图片上传 Model
 */

public class UserFeedbackImageModel{

    /**
     * Only the url is kept from the image upload.
     */
    public String url;

}
