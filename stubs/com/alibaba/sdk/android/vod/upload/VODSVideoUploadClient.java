// Stand-in for the Aliyun VOD short-video upload client (com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient).
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

public interface VODSVideoUploadClient {

    void init();

    /** Uploads the video and its cover image; the result comes back through the callback. */
    void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback);
}
