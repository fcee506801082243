// Stand-in for the Aliyun VOD upload's session request (com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo):
// the files to upload and the STS credentials to upload them with.
package com.alibaba.sdk.android.vod.upload.session;

import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;

public class VodSessionCreateInfo {

    String imagePath, videoPath, accessKeyId, accessKeySecret, securityToken, expriedTime;
    boolean isTranscode;
    SvideoInfo svideoInfo;
    VodHttpClientConfig vodHttpClientConfig;

    /**
     * Only the two paths get getters here, while the SDK class also has getters for the
     * credentials and other settings.
     */
    public String getImagePath() {
        return imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public static class Builder {
        private final VodSessionCreateInfo mInfo = new VodSessionCreateInfo();

        public Builder setImagePath(String v) { mInfo.imagePath = v; return this; }
        public Builder setVideoPath(String v) { mInfo.videoPath = v; return this; }
        public Builder setAccessKeyId(String v) { mInfo.accessKeyId = v; return this; }
        public Builder setAccessKeySecret(String v) { mInfo.accessKeySecret = v; return this; }
        public Builder setSecurityToken(String v) { mInfo.securityToken = v; return this; }
        public Builder setExpriedTime(String v) { mInfo.expriedTime = v; return this; }
        public Builder setIsTranscode(boolean v) { mInfo.isTranscode = v; return this; }
        public Builder setSvideoInfo(SvideoInfo v) { mInfo.svideoInfo = v; return this; }
        public Builder setVodHttpClientConfig(VodHttpClientConfig v) { mInfo.vodHttpClientConfig = v; return this; }

        public VodSessionCreateInfo build() {
            return mInfo;
        }
    }
}
