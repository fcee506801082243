package com.umeng.socialize;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welrefen.app.util.ShareManager;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareActionTest {

    private final List<String> mEvents = new ArrayList<>();

    private final UMShareListener mShareListener = new UMShareListener() {
        @Override public void onStart(SHARE_MEDIA platform) { mEvents.add("start " + platform); }
        @Override public void onResult(SHARE_MEDIA platform) { mEvents.add("result " + platform); }
        @Override public void onError(SHARE_MEDIA platform, Throwable t) { mEvents.add("error " + platform); }
        @Override public void onCancel(SHARE_MEDIA platform) { mEvents.add("cancel " + platform); }
    };

    @Test
    public void shareEndsInResultForChosenPlatformAndSignInInError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UMWeb web = new UMWeb("http://app.example/share");
        web.setTitle("A");
        web.setDescription("B");

        // Direct share through the app's ShareManager (to Moments the title takes the description).
        ShareManager.getInstance().shareSingle(0, activity, web, SHARE_MEDIA.WEIXIN_CIRCLE, mShareListener);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("start WEIXIN_CIRCLE", "result WEIXIN_CIRCLE"), mEvents);
        assertEquals("A-B", web.getTitle());

        // Board share, as ShareManager.shareAction does it: the platform picked on the board is the one shared to.
        mEvents.clear();
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .withMedia(web).setCallback(mShareListener).open(new ShareBoardConfig());
        AlertDialog board = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(3, board.getListView().getAdapter().getCount());
        Shadows.shadowOf(board).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("start QQ", "result QQ"), mEvents);

        // Social sign-in, as LoginActivity does it: no account can be had, so it ends in onError.
        final List<String> auth = new ArrayList<>();
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override public void onStart(SHARE_MEDIA platform) { auth.add("start"); }
            @Override public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) { auth.add("complete"); }
            @Override public void onError(SHARE_MEDIA platform, int action, Throwable t) { auth.add("error " + platform); }
            @Override public void onCancel(SHARE_MEDIA platform, int action) { auth.add("cancel"); }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("start", "error WEIXIN"), auth);
    }
}
