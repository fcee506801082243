/*
 * Drives FindPasswordActivity through its three fragments by posting RegisterEvents on the default
 * EventBus. After each event it checks which fragment sits in the content_find_password container
 * and what arguments that fragment received, and at the end it checks that the screen closes. Each
 * post is followed by app.settle() before the container is read again.
 */
package com.welrefen.app.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.welrefen.app.AppDriver;
import com.welrefen.app.R;
import com.welrefen.app.fragment.user.FindPasswordCodeFragment;
import com.welrefen.app.fragment.user.FindPasswordInfoFragment;
import com.welrefen.app.fragment.user.FindPasswordMobileFragment;
import com.welrefen.app.model.event.RegisterEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Password recovery runs mobile, code and new-password steps and closes when the password is reset. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    /**
     * Reads the fragment placed in the activity's container rather than any fragment in the
     * manager, so only the step currently on screen counts.
     */
    private static Fragment shown(AppDriver app) {
        return ((AppCompatActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.content_find_password);
    }

    @Test
    public void stepsFollowEventsAndResetCloses() {
        AppDriver app = AppDriver.start(FindPasswordActivity.class, new Intent());
        FindPasswordActivity screen = (FindPasswordActivity) app.top();
        assertTrue(shown(app) instanceof FindPasswordMobileFragment);

        // Code 1012 with a mobile moves the flow from the mobile step to the code step, and that
        // same mobile must arrive in the new fragment's arguments.
        EventBus.getDefault().post(new RegisterEvent(1012, "13800138000", null, "key"));
        app.settle();
        assertTrue(shown(app) instanceof FindPasswordCodeFragment);
        assertEquals("13800138000", shown(app).getArguments().getString("mobile"));

        // The code 1234 travels with code 1013 and must reach the password step's arguments as
        // smsCode.
        EventBus.getDefault().post(new RegisterEvent(1013, "13800138000", "1234", "key"));
        app.settle();
        assertTrue(shown(app) instanceof FindPasswordInfoFragment);
        assertEquals("1234", shown(app).getArguments().getString("smsCode"));
        assertEquals("设置密码", screen.getTitle().toString());

        EventBus.getDefault().post(new RegisterEvent(1014, null));
        app.settle();
        // Either flag counts as closed, so the check passes whether the finish is still under way
        // or already done when settle returns.
        assertTrue(screen.isFinishing() || screen.isDestroyed());
        app.finishAll();
    }
}
