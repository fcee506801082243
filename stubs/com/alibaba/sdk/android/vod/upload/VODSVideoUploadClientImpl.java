// Stand-in for the Aliyun VOD short-video upload client (com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl):
// the VOD service can't be reached here, so the cover image and the video go to the backend stand-in, at the address of
// the system property welrefen.backend: each a PUT to vod/<MD5 of its bytes>.<suffix>, where the stand-in keeps and
// serves it. onUploadSucceed gets the video's MD5 as its video id (32 hex digits, as a VOD video id) and the cover's
// address (null without a cover); without that address or on a failed PUT, onUploadFailed. Both on the main thread.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {

    private static final String CODE_UPLOAD_FAILED = "UploadFailed";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient mClient = new OkHttpClient();

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
    }

    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        final String backend = System.getProperty("welrefen.backend");
        mClient.dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (backend == null || backend.isEmpty()) {
                        throw new IOException("视频上传服务不可用");
                    }
                    final String imageUrl = info.getImagePath() == null ? null : put(backend, info.getImagePath());
                    String videoUrl = put(backend, info.getVideoPath());
                    final String videoId = videoUrl.substring(videoUrl.lastIndexOf('/') + 1, videoUrl.lastIndexOf('.'));
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadSucceed(videoId, imageUrl);
                        }
                    });
                } catch (final IOException e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadFailed(CODE_UPLOAD_FAILED, e.getMessage());
                        }
                    });
                }
            }
        });
    }

    /** PUTs the file to the stand-in at vod/<MD5>.<suffix> and answers the address it is served at. */
    private String put(String backend, String path) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        String md5;
        try {
            md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        String url = backend + "/vod/" + md5 + path.substring(path.lastIndexOf('.'));
        try (Response response = mClient.newCall(new Request.Builder().url(url).put(RequestBody.create(null, bytes)).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("视频上传失败（" + response.code() + "）");
            }
        }
        return url;
    }
}
