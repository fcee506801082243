// Stand-in for the Aliyun VOD player's STS play source (com.aliyun.vodplayer.media.AliyunVidSts):
// the video id and the temporary credentials to fetch it with.
package com.aliyun.vodplayer.media;

public class AliyunVidSts {

    private String mVid;
    private String mAcId;
    private String mAkSceret;
    private String mSecurityToken;

    public void setVid(String vid) {
        mVid = vid;
    }

    public void setAcId(String acId) {
        mAcId = acId;
    }

    public void setAkSceret(String akSceret) {
        mAkSceret = akSceret;
    }

    public void setSecurityToken(String securityToken) {
        mSecurityToken = securityToken;
    }
}
