/*
 * Robolectric test of the tryout detail screen's apply button. As a guest the button starts as an
 * enabled free-apply button, and it becomes a disabled applied button once an RxTryoutEvent with
 * state 5 is posted on RxBus. TryoutDetailActivity.applyText maps other pairs of state and flag to
 * their label resources. The user_token preference is emptied for the test and restored at its
 * end.
 */
package com.welrefen.app.module.tryout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.welrefen.app.AppDriver;
import com.welrefen.app.R;
import com.welrefen.app.model.event.RxTryoutEvent;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.core.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tryout detail: the button follows the product's state, also when an application changes it. */
@RunWith(RobolectricTestRunner.class)
public class TryoutDetailActivityTest {

    @Test
    public void applyButtonFollowsState() {
        // as a guest, so no earlier application counts
        String token = SpUtil.getInstance().getString("user_token", "");
        // The token is emptied before the screen starts, so the first load already runs without a
        // user.
        SpUtil.getInstance().putString("user_token", "");
        AppDriver app = AppDriver.start(TryoutDetailActivity.class,
                new Intent().putExtra(TryoutDetailActivity.ARGS_TRYOUT_ID, "1"));
        Button apply = (Button) app.find("apply_btn", Button.class);
        assertEquals("免费申请", apply.getText().toString());
        assertTrue(apply.isEnabled());
        assertTrue(app.screen(), app.has("婴儿纯棉连体衣"));

        // the apply screen reports a submitted application: state 5
        RxBus.getDefault().post(new RxTryoutEvent(1, "1", 5));
        // settle() lets the bus event reach the screen before the button's text and enabled state
        // are read.
        app.settle();
        assertEquals("已申请", apply.getText().toString());
        assertFalse(apply.isEnabled());

        // the rule for the other states
        assertEquals(R.string.tryout_remind_me, TryoutDetailActivity.applyText(3, 0));
        assertEquals(R.string.tryout_has_apply, TryoutDetailActivity.applyText(1, 1));
        assertEquals(R.string.tryout_reminded, TryoutDetailActivity.applyText(4, 0));
        assertEquals(R.string.tryout_complete, TryoutDetailActivity.applyText(9, 0));
        app.finishAll();
        SpUtil.getInstance().putString("user_token", token);
    }
}
