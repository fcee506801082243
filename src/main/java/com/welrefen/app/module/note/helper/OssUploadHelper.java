/*
 * Uploads a note's media and then publishes the note. For photos, uploadPhotos fetches a temporary
 * OSS token and builds an OSSClient from it. uploadImages then sends each local image, in order,
 * on an IO thread and collects the returned URLs in the shared uploadedUrls buffer. On completion
 * the joined URLs go into the note, and writeNote or writeTryoutReport posts it. For video,
 * uploadVideo fetches a VOD token and hands the video and cover image to the Aliyun short-video
 * upload client, whose success callback calls writeNote. Every error handler and every successful
 * publish set the "key_note_upload_state" preference to false.
 */
package com.welrefen.app.module.note.helper;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.model.ApiWriteNote;
import com.welrefen.app.application.JBaoBaoApplication;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.TryoutActionType;
import com.welrefen.app.model.bean.OssTokenBean;
import com.welrefen.app.model.bean.note.NotePhotoResponse;
import com.welrefen.app.model.bean.note.NotePublishSuccessBean;
import com.welrefen.app.model.event.RxTryoutEvent;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.ApiNoteVideoToken;
import com.welrefen.app.model.http.exception.ApiException;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.note.event.NoteShareNotify;
import com.welrefen.app.module.note.util.Md5Util;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.ImageSizeUtil;
import com.welrefen.app.util.RegularUtil;
import com.welrefen.core.base.AppManager;
import com.welrefen.core.util.FileSizeUtil;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.lzy.imagepicker.bean.ImageItem;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

import retrofit2.HttpException;

/**
 * The Disposables returned by subscribeWith and subscribe are never stored, so none of these
 * requests can be cancelled from this class.
 */
@SuppressLint("CheckResult")
public class OssUploadHelper {

    /**
     * Comma-terminated list of image URLs built by the current photo upload run. As a field of the
     * singleton it is shared by every call of uploadPhotos, and it is emptied only when a new OSS
     * token arrives.
     */
    private StringBuilder uploadedUrls;
    private RetrofitHelper retrofitHelper;
    private JavaRetrofitHelper javaRetrofitHelper;

    /**
     * Both HTTP helpers come from the application component, so the first getInstance call relies
     * on that component already being available.
     */
    private OssUploadHelper() {
        retrofitHelper = JBaoBaoApplication.getAppComponent().retrofitHelper();
        javaRetrofitHelper = JBaoBaoApplication.getAppComponent().retrofitJavaHelper();
        uploadedUrls = new StringBuilder();
    }

    /**
     * Returns the single instance, which the holder class creates on the first call.
     */
    public static OssUploadHelper getInstance() {
        return OssUploadHelperHolder.INSTANCE;
    }

    /**
     * 图片上传
     *  @param photos 图片本地机地址队列
     * @param note   上传手记实体
     */
    public void uploadPhotos(List<ImageItem> photos, ApiWriteNote note) {
        // The token request passes through RxUtil's scheduler and common-result transformers, so
        // onNext receives the unwrapped OssTokenBean and failures reach onError.
        retrofitHelper.getOssToken()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(null) {
                    @Override
                    public void onNext(Object o) {
                        handleToken((OssTokenBean) o);
                    }

                    // Builds an OSS client from the token and only then starts the image uploads,
                    // because uploadImages needs both the client and the token's bucket, path and
                    // callback settings.
                    private void handleToken(OssTokenBean ossTokenBean) {
                        OssTokenBean.TokenInfoBean tokenInfo = ossTokenBean.tokenInfo;
                        // The SDK asks this provider for credentials when it signs requests. Each
                        // time, it rebuilds an STS federation token from the key id, secret,
                        // security token and expiry in tokenInfo, and it returns null if
                        // construction throws.
                        OSSFederationCredentialProvider provider = new OSSFederationCredentialProvider() {
                            @Override
                            public OSSFederationToken getFederationToken() {
                                OSSFederationToken token = null;
                                try {
                                    token = new OSSFederationToken(tokenInfo.upKeyId,
                                            tokenInfo.upKeySecret,
                                            tokenInfo.upToken,
                                            tokenInfo.upExpires);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return token;
                            }
                        };
                        // The client uses 15-second connect and socket timeouts, allows at most 9
                        // concurrent requests and retries a failed request up to 2 times.
                        ClientConfiguration config = new ClientConfiguration();
                        config.setConnectionTimeout(15 * 1000);
                        config.setSocketTimeout(15 * 1000);
                        config.setMaxConcurrentRequest(9);
                        config.setMaxErrorRetry(2);

                        OSSClient ossClient = new OSSClient(JBaoBaoApplication.getContext(),
                                ossTokenBean.uploadInfo.requestUrl,
                                provider,
                                config);
                        // Drops URLs left from an earlier run so that the note being published
                        // receives only its own images.
                        if (uploadedUrls.length() > 0) {
                            uploadedUrls.delete(0, uploadedUrls.length());
                        }
                        uploadImages(ossClient, ossTokenBean, photos, note);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            ToastUtils.showToast(e.getMessage());
                        } else if (e instanceof HttpException) {
                            ToastUtils.showToast(e.getMessage());
                        } else {
                            ToastUtils.showToast("未知错误ヽ(≧Д≦)ノ，请检查网络后重试！");
                        }
                        // A failed token request ends the upload before any image is sent, so the
                        // in-progress preference is reset here.
                        SpUtil.getInstance().putBoolean("key_note_upload_state", false);
                    }
                });
    }

    /**
     * concatMap waits for each inner Flowable, so images upload one at a time in list order and
     * the URLs are appended in that same order. Each putObject call blocks on an IO thread, and
     * results are delivered on the main thread. The first failing image terminates the stream, so
     * later images are not sent and the note is not published.
     */
    private void uploadImages(final OSSClient client, final OssTokenBean token,
                              final List<ImageItem> images, final ApiWriteNote note) {
        //使用异步任务上传图片
        Flowable.fromIterable(images)
                .concatMap(new Function<ImageItem, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(ImageItem imageItem) throws Exception {
                        String path = imageItem.path;
                        return toPublisher(path);
                    }

                    private Flowable<String> toPublisher(String path) throws Exception {
                        // A path starting with "http" is passed through unchanged as its own URL,
                        // with no upload, for example a remote image already attached to the note.
                        if (path.startsWith("http")) {
                            //判断图片是否已经上传
                            return Flowable.just(path);
                        } else {
                            //图片大于100时以质量80压缩，上传名为md5
                            if (FileSizeUtil.getFileOrFilesSize(path, 2) > 100) {
                                // Files reported as larger than 100 by FileSizeUtil with unit code
                                // 2 are recompressed at quality 80, and the new file's path
                                // replaces the original. If compression throws
                                // FileNotFoundException, the original path is kept.
                                try {
                                    path = ImageSizeUtil.compressNoteImage(JBaoBaoApplication.getContext(), path, new File(path).getName(), 80);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }

                            // The object key is savePath + Md5Util.getMD5(path) + "." + the parsed
                            // suffix. For example, savePath "note/", digest "ab12" and suffix
                            // "jpg" give "note/ab12.jpg".
                            String md5 = Md5Util.getMD5(path);
                            PutObjectRequest put = new PutObjectRequest(token.uploadInfo.bucketName,
                                    token.uploadInfo.savePath + md5 + "." + RegularUtil.parseSuffix(path), path);

                            //元数据检测
                            ObjectMetadata metadata = new ObjectMetadata();
                            // The Content-MD5 header lets OSS reject the object if the bytes it
                            // receives do not match the local file's digest.
                            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(path));
                            put.setMetadata(metadata);
                            //回调参数
                            put.setCallbackParam(new HashMap<String, String>() {{
                                put("callbackUrl", token.uploadInfo.callbackUrl);
                                put("callbackBodyType", token.uploadInfo.callbackBodyType);
                                put("callbackBody", token.uploadInfo.callbackBody);
                            }});
                            //请求上传
                            PutObjectResult result = client.putObject(put);
                            // A missing result or an empty callback reply fails the stream with
                            // ApiException(-1, ...), so onError shows that message.
                            if (result == null || result.getServerCallbackReturnBody() == null) {
                                //callback 无返回 Body
                                return Flowable.error(new ApiException(-1, "图片上传响应数据解析失败！"));
                            } else {
                                //callback 返回 Body
                                NotePhotoResponse response = GsonConvertUtil.fromJson(result.getServerCallbackReturnBody(), NotePhotoResponse.class);
                                // Only code 0 together with non-null data yields a URL. Any other
                                // code, or code 0 without data, fails the stream with the server's
                                // code and message.
                                if (response.code == 0) {
                                    if (null != response.data) {
                                        return Flowable.just(response.data.url);
                                    } else {
                                        return Flowable.error(new ApiException(response.code, response.msg));
                                    }
                                } else {
                                    return Flowable.error(new ApiException(response.code, response.msg));
                                }
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Each emitted item is the remote URL of one image, in upload order.
                        appendUrl((String) o);
                    }

                    private void appendUrl(final String imgUrl) {
                        // Empty URLs are skipped, and each kept URL is followed by a comma, for
                        // example "u1,u2,".
                        if (!TextUtils.isEmpty(imgUrl)) {
                            uploadedUrls.append(imgUrl).append(",");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // OSS ClientException (local or network failure) and ServiceException
                        // (failure reported by the server) get different messages, and every
                        // branch resets the upload flag.
                        if (e instanceof ApiException) {
                            ToastUtils.showToast(e.getMessage());
                        } else if (e instanceof ClientException) {
                            ToastUtils.showToast("请检查网络后重试！");
                        } else if (e instanceof ServiceException) {
                            ToastUtils.showToast("服务器错误，请联系管理员！");
                        } else {
                            ToastUtils.showToast("上传发生异常，请检查网络后重试！");
                        }
                        SpUtil.getInstance().putBoolean("key_note_upload_state", false);
                    }

                    @Override
                    public void onComplete() {
                        // Drops the trailing comma ("u1,u2," becomes "u1,u2") and stores the list
                        // in the note, then publishes through the tryout endpoint or the note
                        // endpoint depending on publish type. If no URL was collected, nothing is
                        // published.
                        if (uploadedUrls.length() > 0) {
                            note.setPictures(uploadedUrls.substring(0, uploadedUrls.length() - 1));

                            if (note.getPublishType() == Constants.NOTE_PUBLISH_TYPE_TRYOUT) {
                                writeTryoutReport(note);
                            } else {
                                writeNote(note);
                            }
                        }
                    }
                });

    }

    /**
     * 上传手记
     */
    public void writeNote(final ApiWriteNote note) {
        // Publishes the note. It is also reached from the photo upload completion and from the
        // video upload success callback, with the media fields already filled.
        retrofitHelper.writeNote(note)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(null) {
                    @Override
                    public void onNext(Object o) {
                        handleSuccess((NotePublishSuccessBean) o);
                    }

                    // On success it removes the "noteWrite" preference draft and the stored drafts
                    // of this publish type, and it calls ApiManager.dmpEvent with
                    // "release_image_text_notes" for photo notes and "release_video_notes" for any
                    // other type. It then decides whether and how to post share data.
                    private void handleSuccess(NotePublishSuccessBean successBean) {
                        ToastUtils.showToast(""+"手记发布成功！");
                        SpUtil.getInstance().putBoolean("key_note_upload_state", false);
                        String title = successBean.share_info.title;
                        String url = successBean.share_info.url;
                        String desc = successBean.share_info.desc;

                        SpUtil.getInstance().remove("noteWrite");
                        NoteDbHelper.getInstance().deleteAllNoteByType(note.getPublishType());
                        ApiManager.getInstance().dmpEvent(OssUploadHelper.getInstance(),
                                note.getPublishType() == Constants.NOTE_PUBLISH_TYPE_PHOTO ? "release_image_text_notes" : "release_video_notes");
                        //手记分享
                        if (note.getIs_public() == 1) {
                            // For public notes with fromType 5, UserCenterActivity is started
                            // first when it is not already on top. Every public case posts the
                            // share notification with the note's own share type.
                            if (note.getFromType() == 5) {
                                //判断启动页面
                                if (!(AppManager.getInstance().getTopActivity() instanceof UserCenterActivity)) {
                                    UserCenterActivity.start(AppManager.getInstance().getTopActivity(), null);
                                    postShareNotify(new NoteShareNotify(title, url, desc, note.getFromType(), note.getShareType(), note.getIs_public()));
                                } else {
                                    postShareNotify(new NoteShareNotify(title, url, desc, note.getFromType(), note.getShareType(), note.getIs_public()));
                                }
                            } else {
                                postShareNotify(new NoteShareNotify(title, url, desc, note.getFromType(), note.getShareType(), note.getIs_public()));
                            }
                        } else {
                            // For private notes, the notification (with share type 0) is posted
                            // only when UserCenterActivity is already on top. Otherwise that
                            // screen is started and nothing is posted.
                            if (!(AppManager.getInstance().getTopActivity() instanceof UserCenterActivity)) {
                                UserCenterActivity.start(AppManager.getInstance().getTopActivity(), null);
                            } else {
                                postShareNotify(new NoteShareNotify(title, url, desc, note.getFromType(), 0, note.getIs_public()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // API and HTTP errors show their own message, and any other error shows a
                        // generic network hint. The upload flag is reset in all three cases.
                        if (e instanceof ApiException) {
                            ToastUtils.showToast(e.getMessage());
                        } else if (e instanceof HttpException) {
                            ToastUtils.showToast(e.getMessage());
                        } else {
                            ToastUtils.showToast("未知错误ヽ(≧Д≦)ノ，请检查网络后重试！");
                        }
                        SpUtil.getInstance().putBoolean("key_note_upload_state", false);
                    }
                });
    }

    /**
     * 上传试用报告
     */
    public void writeTryoutReport(final ApiWriteNote note) {
        // Publishes a tryout report through the Java API helper. handleBaseResult is used here
        // because the reply is handled as a plain BaseResponse.
        javaRetrofitHelper.addTryReport(note)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber(null) {
                    @Override
                    public void onNext(Object o) {
                        handleTryoutSuccess((BaseResponse) o);
                    }

                    // After success it clears drafts the same way writeNote does, then posts an
                    // RxTryoutEvent with REFRESH_REPORT_LIST and the note's request id.
                    private void handleTryoutSuccess(BaseResponse response) {
                        ToastUtils.showToast("试用报告发布成功！");
                        SpUtil.getInstance().putBoolean("key_note_upload_state", false);
                        SpUtil.getInstance().remove("noteWrite");
                        NoteDbHelper.getInstance().deleteAllNoteByType(note.getPublishType());
                        RxBus.getDefault().post(new RxTryoutEvent(TryoutActionType.REFRESH_REPORT_LIST, note.getRequest_id(), 31));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            ToastUtils.showToast(e.getMessage());
                        } else if (e instanceof HttpException) {
                            ToastUtils.showToast(e.getMessage());
                        } else {
                            ToastUtils.showToast("未知错误ヽ(≧Д≦)ノ，请检查网络后重试！");
                        }
                        SpUtil.getInstance().putBoolean("key_note_upload_state", false);
                    }
                });
    }

    /**
     * 手记视频上传
     */
    public void uploadVideo(String videoPath, final String imgPath, final ApiWriteNote note) {
        // The token request carries the file name and a title derived from it by
        // RegularUtil.getFileNameNoEx.
        String videoName = new File(videoPath).getName();
        String title = RegularUtil.getFileNameNoEx(videoName);
        ApiNoteVideoToken token = new ApiNoteVideoToken(title, videoName);
        retrofitHelper.getVideoOssToken(token)
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .subscribeWith(new CommonSubscriber(null) {
                @Override
                public void onNext(Object o) {
                    OssTokenBean ossTokenBean = (OssTokenBean) o;
                    handleToken(ossTokenBean);
                }

                public void handleToken(OssTokenBean ossTokenBean) {
                    // When the reply has no tokenInfo, no upload starts and no callback runs.
                    if (ossTokenBean.tokenInfo != null) {
                        // 初始化 VODSVideoUploadClient
                        final VODSVideoUploadClient vodsVideoUpload = new VODSVideoUploadClientImpl(JBaoBaoApplication.getContext());
                        vodsVideoUpload.init();
                        // The upload client is given at most 2 retries and 15-second connect and
                        // socket timeouts.
                        VodHttpClientConfig.Builder builder = new VodHttpClientConfig.Builder();
                        VodHttpClientConfig confit = builder
                                .setMaxRetryCount(2)
                                .setConnectionTimeout(15 * 1000)
                                .setSocketTimeout(15 * 1000)
                                .build();

                        SvideoInfo videoInfo = new SvideoInfo();
                        // The title sent to VOD is the full file name, not the derived title used
                        // in the token request. The category id comes from the token.
                        videoInfo.setTitle(new File(videoPath).getName());
                        videoInfo.setDesc("");
                        videoInfo.setCateId(ossTokenBean.tokenInfo.cateId);
                        // The session uses the token's STS key id, secret, security token and
                        // expiry, and transcoding is turned off.
                        VodSessionCreateInfo info = new VodSessionCreateInfo.Builder()
                                .setImagePath(imgPath)
                                .setVideoPath(videoPath)
                                .setAccessKeyId(ossTokenBean.tokenInfo.upKeyId)
                                .setAccessKeySecret(ossTokenBean.tokenInfo.upKeySecret)
                                .setSecurityToken(ossTokenBean.tokenInfo.upToken)
                                .setExpriedTime(ossTokenBean.tokenInfo.upExpires)
                                .setIsTranscode(false)
                                .setSvideoInfo(videoInfo)
                                .setVodHttpClientConfig(confit)
                                .build();
                        // 初始化完成后，调用  uploadWithVideoAndImg 上传音视频或上传图片
                        vodsVideoUpload.uploadWithVideoAndImg(info, new VODSVideoUploadCallback() {
                            @Override
                            public void onUploadSucceed(String mVideoId, String mImageUrl) {
                                // The returned cover image URL becomes the note's pictures and the
                                // returned id becomes its video id before the note is published.
                                note.setPictures(mImageUrl);
                                note.setVideo_id(mVideoId);
                                writeNote(note);
                            }

                            @Override
                            public void onUploadFailed(String mCode, String mMessage) {
                                // Upload failures and an expired STS token are routed to this
                                // subscriber's onError, which shows the message and resets the
                                // upload flag.
                                onError(new ApiException(-1, mMessage));
                            }

                            // Progress, retry and retry-resume events are ignored.
                            @Override
                            public void onUploadProgress(long mUploadedSize, long mTotalSize) {

                            }

                            @Override
                            public void onSTSTokenExpried() {
                                onError(new ApiException(-1, "STS Token过期"));

                            }

                            @Override
                            public void onUploadRetry(String mCode, String mMessage) {

                            }

                            @Override
                            public void onUploadRetryResume() {

                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (e instanceof ApiException) {
                        ToastUtils.showToast(e.getMessage());
                    } else if (e instanceof HttpException) {
                        ToastUtils.showToast(e.getMessage());
                    } else {
                        ToastUtils.showToast("未知错误ヽ(≧Д≦)ノ，请检查网络后重试！");
                    }
                    SpUtil.getInstance().putBoolean("key_note_upload_state", false);
                }
            });
    }


    /**
     * 延时500毫秒后分享数据给订阅者
     */
    private void postShareNotify(final NoteShareNotify shareNotify) {
        // Posts the share notification on the main thread after a 500 ms timer. In writeNote this
        // runs after any UserCenterActivity.start call, giving that screen time to come up before
        // the event is sent. The map step is used only for its side effect.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map(new Function<Long, Boolean>() {
                    @Override
                    public Boolean apply(Long second) {
                        RxBus.getDefault().post(shareNotify);
                        return true;
                    }
                }).subscribe();
    }

    /**
     * The JVM initializes this holder, and so creates INSTANCE, only on the first getInstance
     * call.
     */
    private static class OssUploadHelperHolder {
        private static final OssUploadHelper INSTANCE = new OssUploadHelper();
    }
}
