/*
 * Tests RxUtil's stream transformers under Robolectric. Parsed responses pass through
 * handleCommonResult or handleBaseResult into a CommonSubscriber bound to a RecordingView, which
 * logs the items and view calls. The first test also adds rxSchedulerHelper and checks which
 * thread the request and onNext run on. Each test then compares the logged items and calls with
 * the expected order.
 */
package com.welrefen.app.module.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonHttpResponse;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.core.util.GsonConvertUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

@RunWith(RobolectricTestRunner.class)
public class RxUtilTest {

    /**
     * The anonymous TypeToken keeps the generic argument, so Gson builds
     * CommonHttpResponse<String> with data parsed as a String rather than from a raw class.
     */
    private static final Type STRING_RESPONSE = new TypeToken<CommonHttpResponse<String>>() {
    }.getType();

    /** Records what CommonSubscriber reports to the view, and the items it receives. */
    private static class RecordingView implements BaseView {
        final List<String> calls = new ArrayList<>();
        final List<Object> received = new ArrayList<>();
        /**
         * One entry per onNext call, telling whether it ran on the main looper; it is compared
         * with requestedOnMain.
         */
        final List<Boolean> receivedOnMain = new ArrayList<>();

        @Override
        public void dismissProgress() {
            calls.add("dismiss");
        }

        @Override
        public void showError(int code, String message) {
            calls.add("error " + code + " " + message);
        }

        @Override
        public void showProgress() {
        }

        <T> CommonSubscriber<T> subscriber() {
            // Only onNext is overridden; the dismiss and error entries come from CommonSubscriber
            // calling this view's methods.
            return new CommonSubscriber<T>(this) {
                @Override
                public void onNext(T t) {
                    received.add(t);
                    receivedOnMain.add(Looper.myLooper() == Looper.getMainLooper());
                }
            };
        }
    }

    @Test
    public void handleCommonResultEmitsDataOnCodeZeroOnTheMainThreadAndApiErrorOtherwise() {
        final List<Boolean> requestedOnMain = new ArrayList<>();
        RecordingView view = new RecordingView();
        Flowable.fromCallable(new Callable<CommonHttpResponse<String>>() {
            @Override
            public CommonHttpResponse<String> call() {
                requestedOnMain.add(Looper.myLooper() == Looper.getMainLooper());
                return GsonConvertUtil.fromJson("{\"code\":0,\"msg\":\"ok\",\"data\":\"hello\"}", STRING_RESPONSE);
            }
        }).compose(RxUtil.<BaseResponse<String>>rxSchedulerHelper())
                .compose(RxUtil.<String>handleCommonResult())
                .subscribeWith(view.<String>subscriber());
        // the request runs on the io scheduler; the result is posted to the main looper
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to five seconds, draining tasks posted to the main looper each pass so the
        // posted onNext and terminal callback run; it stops once the view logs its first call.
        while (view.calls.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertEquals(Collections.<Object>singletonList("hello"), view.received);
        // A false entry shows the callable ran off the main thread.
        assertEquals(Collections.singletonList(false), requestedOnMain);
        assertEquals(Collections.singletonList(true), view.receivedOnMain);
        assertEquals(Collections.singletonList("dismiss"), view.calls);

        view = new RecordingView();
        CommonHttpResponse<String> expired = GsonConvertUtil.fromJson(
                "{\"code\":-1006,\"msg\":\"登录已过期\",\"data\":null}", STRING_RESPONSE);
        // Without rxSchedulerHelper, this stream runs synchronously on the test thread, so the
        // assertions can follow at once without waiting.
        Flowable.just(expired).compose(RxUtil.<String>handleCommonResult()).subscribeWith(view.<String>subscriber());
        assertTrue(view.received.isEmpty());
        assertEquals(Arrays.asList("dismiss", "error -1006 登录已过期"), view.calls);
    }

    @Test
    public void handleBaseResultPassesTheResponseOnAndStopsAtTheFirstFailure() {
        BaseResponse ok = GsonConvertUtil.fromJson("{\"code\":0,\"msg\":\"ok\"}", BaseResponse.class);
        BaseResponse fail = GsonConvertUtil.fromJson("{\"code\":-5016,\"msg\":\"库存不足\"}", BaseResponse.class);
        RecordingView view = new RecordingView();
        // With ok, fail, ok, the first ok arrives as the same instance. The -5016 response ends
        // the stream as an error, so the third item never arrives and received holds one entry.
        Flowable.just(ok, fail, ok).compose(RxUtil.<BaseResponse>handleBaseResult())
                .subscribeWith(view.<BaseResponse>subscriber());

        assertEquals(1, view.received.size());
        assertSame(ok, view.received.get(0));
        assertEquals(Arrays.asList("dismiss", "error -5016 库存不足"), view.calls);
    }
}
