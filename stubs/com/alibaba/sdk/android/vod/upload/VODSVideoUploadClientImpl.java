// Stand-in for the Aliyun VOD short-video upload client (com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl):
// the VOD upload server can't be reached here, so every upload fails through onUploadFailed, on the main thread.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {

    private static final String CODE_SERVICE_UNAVAILABLE = "ServiceUnavailable";

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
    }

    @Override
    public void uploadWithVideoAndImg(VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadFailed(CODE_SERVICE_UNAVAILABLE, "视频上传服务不可用");
            }
        });
    }
}
