/*
 * Checks YearCardPayOrderPresenter against a recording View: the presenter fetches the year-card
 * order through the app's Retrofit helper and, while the view is attached, passes PayEvent posts
 * from RxBus on to onPayEvent.
 */
package com.welrefen.app.module.mother.course.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.welrefen.app.AppDriver;
import com.welrefen.app.application.JBaoBaoApplication;
import com.welrefen.app.model.bean.mother.OrderPayBean;
import com.welrefen.app.model.bean.mother.YearCardOrderBean;
import com.welrefen.app.model.event.PayEvent;
import com.welrefen.app.module.mother.course.contract.YearCardPayOrderContract;
import com.welrefen.app.module.rx.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Year card purchase: the order comes from the server and pay results reach the screen with their order state. */
@RunWith(RobolectricTestRunner.class)
public class YearCardPayOrderPresenterTest {

    static class View implements YearCardPayOrderContract.View {
        YearCardOrderBean order;
        int payCode;
        /**
         * The starting value of -9 differs from any state the test posts, so payState shows
         * whether an event arrived at all.
         */
        int payState = -9;

        public void setOrderInfo(YearCardOrderBean orderInfo) { order = orderInfo; }
        public void setPayInfo(OrderPayBean orderPayInfo) { }
        public void onPayEvent(int payType, int event) { payCode = payType; payState = event; }
        /**
         * Turning showError into an AssertionError makes any error the presenter reports fail the
         * test.
         */
        public void showError(int errorCode, String msg) { throw new AssertionError(msg); }
        public void showProgress() { }
        public void dismissProgress() { }
    }

    @Test
    public void loadsOrderAndPassesPayCodeWithOrderState() throws InterruptedException {
        // This assertion fails early if AppDriver.SERVER is null.
        assertNotNull(AppDriver.SERVER);
        YearCardPayOrderPresenter presenter = new YearCardPayOrderPresenter(JBaoBaoApplication.getAppComponent().retrofitJavaHelper());
        View view = new View();
        presenter.attachView(view);

        presenter.getOrderInfo();
        // The loop polls at most 100 times, 50 ms apart, which is about five seconds; idling the
        // main looper lets results posted to it reach the view.
        for (int i = 0; i < 100 && view.order == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(view.order.courArea);

        // an activation code purchase reports code 1 with order state 3
        RxBus.getDefault().post(new PayEvent(1, 3));
        // The event reaches setOrderInfo's sibling onPayEvent only after the main looper is idled.
        ShadowLooper.idleMainLooper();
        assertEquals(1, view.payCode);
        assertEquals(3, view.payState);
        presenter.detachView();
    }
}
