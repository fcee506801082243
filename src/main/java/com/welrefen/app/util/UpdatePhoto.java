/*
 * Uploads a list of local images to an OSS bucket one at a time, starting each file only after the
 * previous one succeeds. startUpdate(i) uploads filePaths[i]. The success handler adds to the
 * shared uploadedCount field, posts the server callback's reply on the default EventBus, and calls
 * startUpdate with the new count until it reaches totalCount. Server codes -2004 and -1002, or a
 * failed request, end the chain. The current task is kept in uploadTask so the handlers can cancel
 * it.
 */
package com.welrefen.app.util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welrefen.app.application.JBaoBaoApplication;
import com.welrefen.app.model.event.UpdatePhotoEvent;
import com.welrefen.app.model.event.UpdatePhotoUrlEvent;
import com.welrefen.core.util.FileSizeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePhoto {
    private OSS ossClient;
    private String bucketName;
    private String keyPrefix;
    private List<String> filePaths;
    /**
     * Counts finished uploads and also serves as the index of the next file in filePaths.
     */
    private int uploadedCount = 0;
    /**
     * Set once from filePaths.size() in the constructor and never updated.
     */
    private int totalCount;
    private String callbackUrl;
    private String callbackBodyType;
    private String callbackBody;
    private String eventKey;
    private OSSAsyncTask uploadTask;

    public UpdatePhoto(OSS ossClient, String bucketName, String keyPrefix, List<String> filePaths
        , String callbackUrl, String callbackBodyType, String callbackBody, String eventKey) {
        this.ossClient = ossClient;
        this.bucketName = bucketName;
        this.keyPrefix = keyPrefix;
        this.filePaths = filePaths;
        this.callbackUrl = callbackUrl;
        this.callbackBodyType = callbackBodyType;
        this.callbackBody = callbackBody;
        this.eventKey = eventKey;
        this.totalCount = filePaths.size();
        this.uploadedCount = 0;
    }

    public void asyncPutObjectFromLocalFile(String uploadFilePath) {
        //取得fine的md5
        String md5Name = getMD5(uploadFilePath);
        //判断文件是否需要压缩,大于100k就进行压缩
        if (FileSizeUtil.getFileOrFilesSize(uploadFilePath, 2) > 100.0) {
            // If compression throws FileNotFoundException, the original path is kept and that file
            // is uploaded uncompressed.
            try {
                uploadFilePath = ImageSizeUtil.compressNoteImage(JBaoBaoApplication.getContext()
                    , uploadFilePath, (new File (uploadFilePath)).getName(), 80);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The key is keyPrefix, then the 32-character hex name, then "." and a suffix parsed from
        // the path actually uploaded, which may be the compressed file.
        PutObjectRequest put = new PutObjectRequest(bucketName, keyPrefix + md5Name + "." + RegularUtil.parseSuffix(uploadFilePath), uploadFilePath);

        ObjectMetadata metadata = new ObjectMetadata();
        // Unlike the key name, this MD5 is over the file contents; if it cannot be computed, the
        // metadata is still attached without it.
        try {
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(uploadFilePath));//验证MD5
        } catch (Exception e) {
            e.printStackTrace();
        }
        put.setMetadata(metadata);
        // These values ask OSS to call the server after the upload; the server's reply comes back
        // in result.getServerCallbackReturnBody().
        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl", callbackUrl);
                put("callbackBodyType", callbackBodyType);
                put("callbackBody", callbackBody);
            }
        });

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                reportProgress(request, currentSize, totalSize);
            }

            // Progress is forwarded here, and the empty body means nothing is reported.
            public void reportProgress(PutObjectRequest request, long currentSize, long totalSize) {}
        });

        uploadTask = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                handleFailure(request, clientExcepion, serviceException);
            }

            public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                // Counted before the reply is parsed, so each posted event carries a count that
                // includes this file, e.g. 1 after the first.
                uploadedCount = uploadedCount + 1;

                try {
                    JSONObject jsonObject = new JSONObject(result.getServerCallbackReturnBody());
                    String errorCode = jsonObject.getString("code");
                    // Code -2004 posts status 0 and -1002 posts status 2, each with the server
                    // message, then returns before the next file starts, ending the chain.
                    if (errorCode.equals("-2004")) {
                        String errorMsg = jsonObject.getString("msg");
                        EventBus.getDefault().post(new UpdatePhotoUrlEvent(errorMsg, 0,uploadedCount, eventKey));
                        uploadTask.cancel();
                        return;
                    } else if (errorCode.equals("-1002")) {
                        String errorMsg = jsonObject.getString("msg");
                        EventBus.getDefault().post(new UpdatePhotoUrlEvent(errorMsg, 2, uploadedCount, eventKey));
                        uploadTask.cancel();
                        return;
                    } else {
                        // Any other code is treated as success, and data.url is posted with status
                        // 1.
                        JSONObject jsonApi = jsonObject.getJSONObject("data");
                        String photoUrl = jsonApi.getString("url");
                        EventBus.getDefault().post(new UpdatePhotoUrlEvent(photoUrl, 1, uploadedCount, eventKey));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Also reached when the reply is not valid JSON or lacks a field, so no event is
                // posted but the next file still starts. With 3 files, the third success sets the
                // count to 3 and the chain stops.
                if (uploadedCount < totalCount) {
                    startUpdate(uploadedCount);
                }
            }

            public void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failure posts a different event type, UpdatePhotoEvent, and does not start the
                // next file.
                EventBus.getDefault().post(new UpdatePhotoEvent("出现异常请重新上传"));
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                uploadTask.cancel();
            }
        });
    }

    /**
     * Returns the hex MD5 of the path's UTF-8 bytes, or "" if the digest cannot be made.
     */
    public String getMD5(String uploadFilePath) {
        String fileMD5Name = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(uploadFilePath.getBytes("UTF-8"));
            byte[] result = digest.digest();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < result.length; i++) {
                // Pads one-digit bytes, e.g. 0x0a becomes "0a" rather than "a", so every name is
                // 32 characters long.
                if (Integer.toHexString(0xFF & result[i]).length() == 1) {
                    buffer.append("0").append(Integer.toHexString(0xFF & result[i]));
                } else {
                    buffer.append(Integer.toHexString(0xFF & result[i]));
                }
            }
            fileMD5Name = buffer.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
        }
        return fileMD5Name;
    }

    /**
     * The parameter shadows the field and is the index of the file to upload; calling with 0
     * uploads the whole list.
     */
    public void startUpdate(int uploadedCount) {
        if(uploadedCount == totalCount) {
            // When the index equals totalCount there is no file left to start, so this blocks
            // until the current task finishes.
            uploadTask.waitUntilFinished();
        } else {
            asyncPutObjectFromLocalFile(filePaths.get(uploadedCount));
        }
    }
}
