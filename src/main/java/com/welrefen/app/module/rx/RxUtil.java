/*
 * Reusable Flowable transformers for network calls: one moves the work onto the io scheduler and
 * delivery onto the Android main thread, and the other two unwrap a BaseResponse by its code. A
 * non-zero code becomes an ApiException carrying code and msg, so downstream error handling sees
 * one error type for server failures; handleCommonResult passes on only the data, handleBaseResult
 * the whole response.
 */
package com.welrefen.app.module.rx;

import com.welrefen.app.model.http.exception.ApiException;
import com.welrefen.app.model.http.response.BaseResponse;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /** 成功的返回码 */
    private static final int CODE_SUCCESS = 0;

    /**
     * 统一线程处理：在 io 线程请求，在主线程处理结果
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> observable) {
                // subscribeOn sets where the upstream work runs; observeOn moves onNext, onError
                // and onComplete to the main thread, so subscribers may touch views.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 统一返回结果处理：code 为 0 时发出 data，否则以 ApiException(code, msg) 结束（CommonSubscriber 交给 View.showError）
     */
    public static <T> FlowableTransformer<BaseResponse<T>, T> handleCommonResult() {
        return new FlowableTransformer<BaseResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<BaseResponse<T>> upstream) {
                // flatMap turns each response into one item or an error; after an error the stream
                // ends and later responses are dropped.
                return upstream.flatMap(new Function<BaseResponse<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(BaseResponse<T> response) {
                        if (response.getCode() != CODE_SUCCESS) {
                            return Flowable.error(new ApiException(response.getCode(), response.getMsg()));
                        }
                        // RxJava 2 不允许发出 null：成功但 data 为空时以 NullPointerException 结束
                        return Flowable.just(response.getData());
                    }
                });
            }
        };
    }

    /**
     * 没有 data 的返回处理：code 为 0 时发出整个返回，否则以 ApiException(code, msg) 结束
     */
    public static <T extends BaseResponse> FlowableTransformer<T, T> handleBaseResult() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.flatMap(new Function<T, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(T response) {
                        // Same code check as in handleCommonResult, but the response itself is
                        // emitted, so an empty data field causes no failure.
                        if (response.getCode() != CODE_SUCCESS) {
                            return Flowable.error(new ApiException(response.getCode(), response.getMsg()));
                        }
                        return Flowable.just(response);
                    }
                });
            }
        };
    }
}
