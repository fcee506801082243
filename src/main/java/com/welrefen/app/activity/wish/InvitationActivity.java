/*
 * Shows the user's invitation statistics and lets them share an invite link. The user's name and
 * avatar URL come from intent extras. The counts, the invite image and the invite URL come from
 * one getInviteData request made when the screen opens. The share button passes the last loaded
 * URL and image to ShareManager, together with a fixed title and text. inviteUrl and inviteImage
 * stay unset until that request succeeds. shareListener shows the progress dialog during a share
 * and reports an integral event only when the share succeeds.
 */
package com.welrefen.app.activity.wish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.wish.GetInviteDataBean;
import com.welrefen.app.util.ShareManager;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import okhttp3.Call;
import okhttp3.Response;

public class InvitationActivity extends BaseToolbarActivity {
    /**
     * Intent extra keys for the name and avatar URL. A missing extra reads as null, and that null
     * is passed to the image loader and the name view.
     */
    public static final String USER_NAME_TAG = "USERNAME";
    public static final String USER_AVATAR_TAG = "USERAVATAR";
    private TextView invitationRecordView;
    private TextView inviteCountView;
    private TextView inviteWishCountView;
    private TextView waterDropletsView;
    private TextView invitingFriendsView;
    private String userName;
    private String userAvatarUrl;
    private RoundedImageView avatarView;
    private TextView userNameView;
    private TextView explainView;
    /**
     * inviteImage and inviteUrl are assigned only by a successful getInviteData response. The
     * share click reads them later.
     */
    private String inviteImage;
    private String inviteUrl;
    /**
     * Fixed title and body text sent with every share.
     */
    private String shareTitle = "示例APP许愿池";
    private String shareContent = "您的好友邀请您加入示例APP许愿池，为他许的愿望助力";
    private TextView guildNameView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_invitation;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        userName = getIntent().getStringExtra(USER_NAME_TAG);
        userAvatarUrl = getIntent().getStringExtra(USER_AVATAR_TAG);
        invitationRecordView = findView(R.id.txt_invitation_record);
        inviteCountView = findView(R.id.txt_invite_count);
        inviteWishCountView = findView(R.id.txt_invite_wish_count);
        waterDropletsView = findView(R.id.txt_water_droplets_count);
        invitingFriendsView = findView(R.id.txt_inviting_friends);
        avatarView = findView(R.id.user_avatar);
        userNameView = findView(R.id.txt_user_name);
        explainView = findView(R.id.txt_explain);
        guildNameView = findView(R.id.txt_gname);
    }

    @Override
    protected void initData() {
        // The request is asynchronous, so the avatar and name below are filled while the stats are
        // still loading.
        loadInviteData();
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(this.userAvatarUrl)
                .imgView(avatarView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(this, imageLoader);
        userNameView.setText(this.userName);
    }

    @Override
    protected void initListeners() {
        invitationRecordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(InvitationRecordActivity.class);
            }
        });
        explainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(InvitationRuleActivity.class);
            }
        });
        invitingFriendsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the share through ShareManager with the invite link, title, image and
                // text. The outcome of the share is handled by shareListener.
                ShareManager.getInstance().shareCustom(7, InvitationActivity.this, InvitationActivity.this.inviteUrl, InvitationActivity.this.shareTitle,
                        InvitationActivity.this.inviteImage, InvitationActivity.this.shareContent, shareListener);
            }
        });
    }

    private void loadInviteData() {
        // Posted with an empty body string: the request carries no parameters.
        ApiHttpUtils.post("https://app.example/index.php/V3/Wish/getInviteData", this, "", new JsonCallback() {
            @Override
            public void onAfter(Object o, Exception e) {
                onInviteDataFinished((ApiResponse<GetInviteDataBean>) o, e);
            }

            @Override
            public void onSuccess(Object result, Call call, Response response) {
                onInviteDataLoaded((ApiResponse<GetInviteDataBean>) result, call, response);
            }

            public void onInviteDataLoaded(ApiResponse<GetInviteDataBean> result, Call call, Response response) {
                if (result != null) {
                    if (result.code == ApiConstants.SUCCESS) {
                        // Counts are passed through Math.round before display. For example, a
                        // count of 2.5 shows as "3人" (3 people).
                        inviteCountView.setText(Math.round(result.data.getInvite_count()) + "人");
                        inviteWishCountView.setText(Math.round(result.data.getInvite_wish_count()) + "人");
                        waterDropletsView.setText(Math.round(result.data.getWater_droplets_count()) + "");
                        InvitationActivity.this.inviteImage = result.data.getInvite_image();
                        InvitationActivity.this.inviteUrl = result.data.getInvite_url();
                        // The guild label depends on two stored preferences. It is shown,
                        // formatted with the stored name, only when the flag is true. A missing
                        // flag defaults to false and hides the label.
                        String gName = SpUtil.getInstance().getString("user_gname", null);
                        if (SpUtil.getInstance().getBoolean("user_gname_is_show", false)) {
                            InvitationActivity.this.guildNameView.setText(InvitationActivity.this.getString(R.string.user_level_name_format, gName));
                            InvitationActivity.this.guildNameView.setVisibility(View.VISIBLE);
                        } else {
                            InvitationActivity.this.guildNameView.setVisibility(View.GONE);
                        }
                    } else {
                        // A failure code shows the server's msg, and a null result shows the
                        // generic error string.
                        InvitationActivity.this.showToast(result.msg);
                    }
                } else {
                    InvitationActivity.this.showToast(R.string.response_error);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The dialog shown here is dismissed in onAfter, which runs for success and
                // failure alike.
                InvitationActivity.this.showLoadingProgressDialog();
            }

            public void onInviteDataFinished(ApiResponse<GetInviteDataBean> result, Exception e) {
                InvitationActivity.this.dismissLoadingProgressDialog();
            }
        });
    }

    /**
     * Every share shows the progress dialog at start. The result, error and cancel callbacks each
     * show a toast and dismiss the dialog. Only a successful result reports the SHARE integral
     * event.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

            showLoadingProgressDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast(R.string.share_success);
            dismissLoadingProgressDialog();
            ApiManager.getInstance().integralEvent(IntegralEventCode.SHARE);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast(R.string.share_fail);
            dismissLoadingProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast(R.string.share_cancel);
            dismissLoadingProgressDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the share SDK so it can process the results of the
        // share flows it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismissing here clears a dialog left by onStart when the user returns from the share
        // target before any of the listener's end callbacks has run.
        dismissLoadingProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // The share SDK's resources are released before the base class tears down the activity.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }
}
