/*
 * Runs the screen for applying for after-sales service on an order: it requests storage
 * permission, loads the pre-filled info for an order and service pair, uploads the chosen photos
 * to Alibaba OSS and then submits the application. Photo submission is a chain.
 * uploadServicePhotos fetches a temporary OSS token and builds an OSSClient from it.
 * uploadPhotosToOss then uploads each image in turn and collects the URLs returned by the server
 * callback into uploadedPhotos. When the whole stream completes, those URLs become apply.photoList
 * and addCustomerService sends the application. Each request is registered through addSubscribe
 * and reports to mView, so a view must be attached before any of these methods is called.
 */
package com.welrefen.app.module.user.presenter;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welrefen.app.application.JBaoBaoApplication;
import com.welrefen.app.model.bean.OssTokenBean;
import com.welrefen.app.model.bean.note.NotePhotoResponse;
import com.welrefen.app.model.bean.shop.order.ApplyServicePreInfoBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.bean.shop.ApiOrderServiceApply;
import com.welrefen.app.model.http.exception.ApiException;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.note.util.Md5Util;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.user.contract.UserOrderServiceApplyContract;
import com.welrefen.app.util.ImageSizeUtil;
import com.welrefen.app.util.RegularUtil;
import com.welrefen.core.util.FileSizeUtil;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class UserOrderServiceApplyPresenter extends RxPresenter<UserOrderServiceApplyContract.View> implements UserOrderServiceApplyContract.Presenter {
    /**
     * Used only to fetch the OSS upload token.
     */
    private RetrofitHelper retrofitHelper;
    /**
     * Used for the pre-info query and for submitting the service application.
     */
    private JavaRetrofitHelper javaRetrofitHelper;
    /**
     * Replaced by a new list on every upload. The list object is later assigned to
     * apply.photoList, so a new upload leaves the list held by the previous apply untouched.
     */
    private List<String> uploadedPhotos;

    @Inject
    public UserOrderServiceApplyPresenter(RetrofitHelper retrofitHelper, JavaRetrofitHelper javaRetrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void checkPermissions(RxPermissions rxPermissions, String... permission) {
        // RxPermissions emits one Boolean for the whole request, true only when every requested
        // permission is granted.
        addSubscribe(rxPermissions.request(permission).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                onPermissionResult(aBoolean);
            }

            private void onPermissionResult(Boolean granted) {
                if (granted) {
                    mView.grantedPermissions();
                } else {
                    // A denial is reported through showError with code -1 instead of a separate
                    // view callback.
                    mView.showError(-1, "访问相册需要SD卡权限哦~");
                }
            }
        }));
    }

    @Override
    public void getServicePreInfo(String orderId, String serviceId) {
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.getApplyServicePreInfo(orderId, serviceId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes handleCommonResult passes on an
                        // ApplyServicePreInfoBean; any other payload type throws
                        // ClassCastException here.
                        showServicePreInfo((ApplyServicePreInfoBean) o);
                    }

                    private void showServicePreInfo(ApplyServicePreInfoBean o) {
                        mView.setServicePreInfo(o);
                    }
                })
        );
    }

    @Override
    public void addCustomerService(ApiOrderServiceApply apply) {
        mView.showProgress();
        // Reached directly from the view and also from the upload flow's onComplete, so
        // showProgress runs again when photos were uploaded first.
        addSubscribe(javaRetrofitHelper.addCustomerService(apply)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        handleApplyResult((BaseResponse) o);
                    }

                    // The response body is not inspected, so any emission that gets past
                    // handleBaseResult counts as success.
                    private void handleApplyResult(BaseResponse o) {
                        mView.applySuccess();
                    }
                })
        );

    }

    @Override
    public void uploadServicePhotos(List<ImageItem> selectImages, ApiOrderServiceApply apply) {
        // Reset before the token request so URLs from an earlier upload run are never mixed into
        // this apply; capacity matches the selection size.
        uploadedPhotos = new ArrayList<>(selectImages.size());
        mView.showProgress();
        addSubscribe(retrofitHelper.getOssToken()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        handleOssToken((OssTokenBean) o);
                    }

                    private void handleOssToken(OssTokenBean o) {
                        // tokenInfo supplies the temporary credentials, while o.uploadInfo
                        // supplies the endpoint, bucket, save path and callback settings used
                        // later.
                        OssTokenBean.TokenInfoBean tokenInfoBean = o.tokenInfo;
                        //创建oss token提供者
                        OSSFederationCredentialProvider ossTokenProvider = new OSSFederationCredentialProvider() {
                            @Override
                            public OSSFederationToken getFederationToken() {
                                // If building the token throws, the stack trace is printed and
                                // null is handed to the SDK in place of a token.
                                OSSFederationToken ossFederationToken = null;
                                try {
                                    ossFederationToken = new OSSFederationToken(tokenInfoBean.upKeyId, tokenInfoBean.upKeySecret, tokenInfoBean.upToken, tokenInfoBean.upExpires);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return ossFederationToken;
                            }
                        };

                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                        conf.setSocketTimeout(15 * 1000); // socket超时15秒
                        conf.setMaxConcurrentRequest(9); // 最大并发请求数
                        conf.setMaxErrorRetry(2); // 失败后最大重试次数

                        //创建oss client
                        OSSClient ossClient = new OSSClient(JBaoBaoApplication.getContext(), o.uploadInfo.requestUrl, ossTokenProvider, conf);

                        // The uploads start from inside onNext as a separate subscription, so the
                        // token request finishes on its own.
                        uploadPhotosToOss(ossClient, o, selectImages, apply);
                    }

                    // Empty body: completion of the token request does not call super.onComplete;
                    // the upload flow reports its own completion.
                    @Override
                    public void onComplete() {
                    }
                })
        );
    }

    /**
     * concatMap uploads the images strictly one after another in list order, so the collected URLs
     * keep the selection order. An error from any image ends the whole stream, onComplete does not
     * run and no application is submitted.
     */
    private void uploadPhotosToOss(OSSClient ossClient, OssTokenBean ossTokenBean, List<ImageItem> selectedImages, ApiOrderServiceApply apply) {
        addSubscribe(Flowable.fromIterable(selectedImages)
                .concatMap(new Function<ImageItem, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(ImageItem imageItem) throws Exception {
                        return uploadImage(imageItem);
                    }

                    private Publisher<String> uploadImage(ImageItem imageItem) throws Exception {
                        Flowable<String> uploadPathFlowable;
                        String imagePath = imageItem.path;
                        // Paths beginning with "http" are treated as already-remote images and
                        // emitted unchanged without any upload.
                        if (imagePath.startsWith("http")) {
                            uploadPathFlowable = Flowable.just(imagePath);
                        } else {
                            // Files whose size, as measured by FileSizeUtil with type code 2,
                            // exceeds 100 are passed through compressNoteImage before upload.
                            double imageSize = FileSizeUtil.getFileOrFilesSize(imagePath, 2);
                            if (imageSize > 100.0) {
                                // 文件较大时先压缩
                                try {
                                    String fileName = new File(imagePath).getName();
                                    // If compression throws FileNotFoundException, imagePath keeps
                                    // the original path and the uncompressed file is uploaded.
                                    imagePath = ImageSizeUtil.compressNoteImage(JBaoBaoApplication.getContext(), imagePath, fileName, 80);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            String imageName = Md5Util.getMD5(imagePath);
                            // The object key is savePath + name + "." + suffix; for example
                            // savePath "s/", name "ab" and a path ending in ".png" give
                            // "s/ab.png".
                            PutObjectRequest putObjectRequest = new PutObjectRequest(
                                    ossTokenBean.uploadInfo.bucketName,
                                    ossTokenBean.uploadInfo.savePath + imageName + "." + RegularUtil.parseSuffix(imagePath),
                                    imagePath);
                            ObjectMetadata metadata = new ObjectMetadata();
                            // The base64 MD5 of the file content lets the OSS server check the
                            // uploaded bytes against it.
                            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(imagePath));
                            putObjectRequest.setMetadata(metadata);
                            // These parameters make OSS call the configured callback URL after
                            // storing the object; that server's reply comes back as the server
                            // callback return body.
                            putObjectRequest.setCallbackParam(new HashMap<String, String>() {
                                {
                                    put("callbackUrl", ossTokenBean.uploadInfo.callbackUrl);
                                    put("callbackBodyType", ossTokenBean.uploadInfo.callbackBodyType);
                                    put("callbackBody", ossTokenBean.uploadInfo.callbackBody);
                                }
                            });

                            // putObject is a blocking call; any exception it throws leaves apply()
                            // and reaches the subscriber as an error.
                            PutObjectResult result = ossClient.putObject(putObjectRequest);
                            // Only a callback reply with code 0 and a non-null data yields a URL.
                            // A non-zero code becomes an ApiException with that code and msg, code
                            // 0 without data also becomes an error, and a missing result or reply
                            // becomes an ApiException with code -1.
                            if (result != null && result.getServerCallbackReturnBody() != null) {
                                NotePhotoResponse response = GsonConvertUtil.fromJson(result.getServerCallbackReturnBody(), NotePhotoResponse.class);
                                if (response.code == 0) {
                                    if (response.data != null) {
                                        uploadPathFlowable = Flowable.just(response.data.url);
                                    } else {
                                        uploadPathFlowable = Flowable.error(new ApiException(response.code, response.msg));
                                    }
                                } else {
                                    uploadPathFlowable = Flowable.error(new ApiException(response.code, response.msg));
                                }
                            } else {
                                uploadPathFlowable = Flowable.error(new ApiException(-1, "图片上传响应数据解析失败！"));
                            }
                        }
                        return uploadPathFlowable;
                    }
                }).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        collectPhotoUrl((String) o);
                    }

                    private void collectPhotoUrl(String photoUrl) {
                        // Empty URLs are skipped, so the list can end up shorter than the
                        // selection.
                        if (!TextUtils.isEmpty(photoUrl)) {
                            uploadedPhotos.add(photoUrl);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The apply is submitted only when at least one URL was collected; an
                        // empty selection completes at once and submits nothing.
                        if (uploadedPhotos.size() > 0) {
                            //提交服务申请
                            apply.photoList = uploadedPhotos;
                            addCustomerService(apply);
                        }
                    }
                }));
    }
}
