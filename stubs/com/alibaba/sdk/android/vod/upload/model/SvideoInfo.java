// Stand-in for the Aliyun VOD upload's video description (com.alibaba.sdk.android.vod.upload.model.SvideoInfo).
package com.alibaba.sdk.android.vod.upload.model;

public class SvideoInfo {

    private String mTitle;
    private String mDesc;
    private int mCateId;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setCateId(int cateId) {
        mCateId = cateId;
    }
}
