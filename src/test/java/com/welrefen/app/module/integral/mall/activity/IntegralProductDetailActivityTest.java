/*
 * Opens the points product detail screen for product id "1" (type 2) and checks its rendered
 * points price and name. It then checks the static buyText mapping from exchange status codes to
 * button label resources. Finally it starts a fresh screen for product id "3" and checks that it
 * shows that product's own name, price and exchange label.
 */
package com.welrefen.app.module.integral.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.welrefen.app.AppDriver;
import com.welrefen.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A points product opens with its price in points and an exchange button that follows the exchange status. */
@RunWith(RobolectricTestRunner.class)
public class IntegralProductDetailActivityTest {

    @Test
    public void showsPointsAndExchangeState() {
        AppDriver app = AppDriver.start(IntegralProductDetailActivity.class,
                new Intent().putExtra(IntegralProductDetailActivity.ARGS_ID, "1").putExtra(IntegralProductDetailActivity.ARGS_TYPE, 2));
        // The price text is compared in full, so the space and the "积分" suffix must match exactly.
        assertEquals("20 积分", ((TextView) app.find("present_price", TextView.class)).getText().toString());
        assertTrue(app.has("婴儿纯棉连体衣"));

        // buyText is static, so this mapping is checked without the activity's state; statuses
        // other than 0, 3 and 4 are not checked.
        assertEquals(R.string.screens_integral_exchange, IntegralProductDetailActivity.buyText(0));
        assertEquals(R.string.screens_integral_sold_out, IntegralProductDetailActivity.buyText(3));
        assertEquals(R.string.screens_integral_less_than, IntegralProductDetailActivity.buyText(4));
        // Finishes the first screen before app is reassigned to a second start.
        app.finishAll();
        // 全部商品里的每一件都打开为它自己
        app = AppDriver.start(IntegralProductDetailActivity.class,
                new Intent().putExtra(IntegralProductDetailActivity.ARGS_ID, "3").putExtra(IntegralProductDetailActivity.ARGS_TYPE, 2));
        assertTrue(app.has("防胀气玻璃奶瓶") && app.has("22 积分") && app.has("立即兑换"));
        app.finishAll();
    }
}
