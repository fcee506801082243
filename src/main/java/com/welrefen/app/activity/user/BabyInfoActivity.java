/*
 * Shows the baby's birthday, name, sex and avatar and lets the user pick a new avatar. On start it
 * registers with EventBus and then either fetches the profile from the server, when the
 * login_state preference is true, or reads the values cached in SpUtil preferences. The server
 * path writes fetched fields back to preferences and posts LoginSuccessEvent and BabyAvatarEvent,
 * while a UserStateEvent makes the screen re-read the preferences. A picked image is previewed at
 * once, then uploaded when logged in or kept as a local file path when not. The menu opens
 * BabyInfoSetActivity in preview mode.
 */
package com.welrefen.app.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiUserInfo;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.event.BabyAvatarEvent;
import com.welrefen.app.model.event.LoginSuccessEvent;
import com.welrefen.app.model.event.UserStateEvent;
import com.welrefen.app.model.user.AvatarUploadModel;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.util.GlideImageLoader;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BabyInfoActivity extends BaseToolbarActivity {

    private RoundedImageView avatarView;
    private TextView nicknameView;
    private TextView ageView;
    private TextView sexView;

    /**
     * Baby sex code, compared against Constants.BABY_SEX_BOY and BABY_SEX_GIRL.
     * loadBabyInfoFromPrefs overwrites it from preferences, and showUserInfo overwrites it from
     * the server when the response carries a baby.
     */
    private int sex = Constants.BABY_SEX_GIRL;
    /**
     * Drawable used as the avatar fallback. It is set to the boy or girl icon alongside sex and
     * keeps its previous value when the sex code matches neither.
     */
    private int defaultAvatarRes = R.drawable.user_ic_boy;

    /**
     * Path of the last image chosen in the picker. It is null until a pick returns, and it is read
     * again when BABY_INFO_AVATAR returns OK.
     */
    private String avatarFilePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        avatarView = (RoundedImageView) findViewById(R.id.user_avatar);
        nicknameView = (TextView) findViewById(R.id.user_nickname);
        ageView = (TextView) findViewById(R.id.user_age);
        sexView = (TextView) findViewById(R.id.user_sex);

        initImagePicker();
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so onEvent only receives UserStateEvent
        // while this activity exists.
        EventBus.getDefault().register(this);

        // Logged-in users get fresh data from the server; others see only what earlier setup
        // stored in preferences.
        if (SpUtil.getInstance().getBoolean("login_state", false)) {
            fetchUserInfo();
        } else {
            loadBabyInfoFromPrefs();
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Sets up the picker before avatar() opens it: one image, camera allowed, cropped in a circle,
     * and scaled down from the 800-pixel frame to a 200-pixel output.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);//显示拍照按钮
        imagePicker.setCrop(true);//允许裁剪
        imagePicker.setSaveRectangle(true);//是否按矩形区域保存
        imagePicker.setSelectLimit(1);//选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);//裁剪框的形状
        imagePicker.setFocusWidth(800);//裁剪框的宽度
        imagePicker.setFocusHeight(800);//裁剪框的高度
        imagePicker.setOutPutX(200);//保存文件的宽度
        imagePicker.setOutPutY(200);//保存文件的高度
    }

    /**
     * Fills the age, name, sex and avatar views from preferences. Missing vaccination date parts
     * default to today's year, zero-based month and day, so with nothing stored the birthday reads
     * as today.
     */
    private void loadBabyInfoFromPrefs() {
        int year;
        int month;
        int day;
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        year = SpUtil.getInstance().getInt("vaccination_year", calendar.get(Calendar.YEAR));
        month = SpUtil.getInstance().getInt("vaccination_month", calendar.get(Calendar.MONTH));
        day = SpUtil.getInstance().getInt("vaccination_day", calendar.get(Calendar.DATE));
        // Calendar months run 0 to 11, so the stored month gets 1 added for display; a stored 0
        // shows as 1.
        ageView.setText(getString(R.string.date_format1, year, month + 1, day));
        // When no sex has been saved this defaults to boy, unlike the girl default of the field.
        sex = SpUtil.getInstance().getInt("key_baby_sex", Constants.BABY_SEX_BOY);
        String babyName = SpUtil.getInstance().getString("key_baby_name", null);
        nicknameView.setText(babyName);
        if (sex == Constants.BABY_SEX_BOY) {
            sexView.setText(R.string.sex_boy);
            defaultAvatarRes = R.drawable.user_ic_boy;
        } else if (sex == Constants.BABY_SEX_GIRL) {
            sexView.setText(R.string.sex_girl);
            defaultAvatarRes = R.drawable.user_ic_girl;
        } else {
            // An unknown sex code clears the label but keeps the previous fallback drawable.
            sexView.setText(null);
        }
        // Avatar precedence: a remote URL in key_baby_avatar wins, then a local file path in
        // key_baby_avatar_file, then the sex-based drawable.
        String babyThumb = SpUtil.getInstance().getString("key_baby_avatar", null);
        if (babyThumb != null) {
            // If the URL fails to load, the error holder shows the sex-based drawable instead.
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(babyThumb)
                    .errorHolder(defaultAvatarRes)
                    .imgView(avatarView)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(
                    BabyInfoActivity.this,
                    imageLoader
            );
        } else {
            String babyAvatarFilePath = SpUtil.getInstance().getString("key_baby_avatar_file", null);
            if (babyAvatarFilePath != null) {
                File babyAvatarFile = new File(babyAvatarFilePath);
                ImageLoaderUtil.getInstance().loadImage(
                        BabyInfoActivity.this,
                        babyAvatarFile,
                        avatarView
                );
            } else {
                ImageLoaderUtil.getInstance().loadImage(
                        BabyInfoActivity.this,
                        defaultAvatarRes,
                        avatarView
                );
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_baby_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isConsumed;

        int id = item.getItemId();

        // The modify action opens the setup screen in preview mode, which pre-fills the saved
        // birthday and name there; other items go to the base class.
        if (id == R.id.action_modify) {
            Bundle bundle = new Bundle();
            bundle.putInt("key_guide_type", Constants.GUIDE_TYPE_PREVIEW);
            openActivity(BabyInfoSetActivity.class, bundle);
            isConsumed = true;
        } else {
            isConsumed = super.onOptionsItemSelected(item);
        }

        return isConsumed;
    }

    /**
     * Posts the stored user_id as a JSON body to the user info endpoint. The loading dialog is
     * shown in onBefore and dismissed in onAfter.
     */
    private void fetchUserInfo() {
        String userId = SpUtil.getInstance().getString("user_id", null);
        ApiUserInfo userInfo = new ApiUserInfo(userId);
        String jsonBody = GsonConvertUtil.toJson(userInfo);

        ApiHttpUtils.post(ApiConstants.USER_INFO, this, jsonBody, new JsonCallback<ApiResponse<UserInfoModel>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<UserInfoModel> result, Exception exception) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<UserInfoModel> result, Call call, Response response) {
                // Only a SUCCESS code updates the screen. A non-success code shows the server's
                // msg, and a null result falls back to the generic response error.
                if (result != null) {
                    if (result.code == ApiConstants.SUCCESS) {
                        showUserInfo(result.data);
                    } else {
                        showToast(result.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }
        });
    }

    /**
     * Caches the nickname, signature and avatar URL in preferences and posts LoginSuccessEvent,
     * then fills the baby views when the model has a baby. A null model changes nothing.
     */
    private void showUserInfo(UserInfoModel userInfoModel) {
        String babyThumb = null;
        if (userInfoModel != null) {
            SpUtil.getInstance().putString("user_nickname", userInfoModel.nickname);
            SpUtil.getInstance().putString("signature", userInfoModel.signature);
            SpUtil.getInstance().putString("avatar_full_path", userInfoModel.photo.medium);
            EventBus.getDefault().post(new LoginSuccessEvent());

            if (userInfoModel.baby != null) {
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                // The server birthday is in seconds. Multiplying by 1000L turns it into
                // milliseconds in long arithmetic; for example, 1500000000 becomes 1500000000000.
                calendar.setTimeInMillis(userInfoModel.baby.birthday * 1000L);
                ageView.setText(getString(R.string.date_format1, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)));
                nicknameView.setText(userInfoModel.baby.babyname);
                sex = userInfoModel.baby.sex;
                if (sex == Constants.BABY_SEX_BOY) {
                    sexView.setText(R.string.sex_boy);
                    defaultAvatarRes = R.drawable.user_ic_boy;
                } else if (sex == Constants.BABY_SEX_GIRL) {
                    sexView.setText(R.string.sex_girl);
                    defaultAvatarRes = R.drawable.user_ic_girl;
                } else {
                    sexView.setText(null);
                }
                // Only a non-empty medium URL is cached and announced with BabyAvatarEvent;
                // otherwise babyThumb stays null and the preferences keep their previous avatar.
                if (userInfoModel.baby.photo != null && userInfoModel.baby.photo.medium != null
                        && !userInfoModel.baby.photo.medium.equals("")) {
                    babyThumb = userInfoModel.baby.photo.medium;
                    SpUtil.getInstance().putString("key_baby_avatar", userInfoModel.baby.photo.medium);
                    EventBus.getDefault().post(new BabyAvatarEvent());
                }
                // Loads the URL with the sex-based drawable as the error holder, even when
                // babyThumb is null.
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(babyThumb)
                        .errorHolder(defaultAvatarRes)
                        .imgView(avatarView)
                        .build();
                ImageLoaderUtil.getInstance().loadImage(
                        BabyInfoActivity.this,
                        imageLoader
                );
            }
        }
    }

    /**
     * Opens the image grid picker configured in initImagePicker; its result arrives in
     * onActivityResult under IMAGE_PICKER.
     */
    public void avatar(View view) {
        startActivityForResult(ImageGridActivity.class, RequestCodes.IMAGE_PICKER);
    }

    /**
     * Dispatches on the request code. Each branch acts only on its own success result code, and
     * the picker uses ImagePicker.RESULT_CODE_ITEMS rather than RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // An OK result for PERSONAL_INFO refetches the profile from the server.
            case RequestCodes.PERSONAL_INFO:
                if (resultCode == Activity.RESULT_OK) {
                    fetchUserInfo();
                }
                break;
            // Uploads the image that was picked earlier, and skips the upload when no pick has set
            // avatarFilePath.
            case RequestCodes.BABY_INFO_AVATAR:
                if (resultCode == Activity.RESULT_OK) {
                    if (avatarFilePath != null) {
                        File avatarFile = new File(avatarFilePath);
                        uploadBabyAvatar(avatarFile);
                    }
                }
                break;
            case RequestCodes.IMAGE_PICKER:
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    if (data != null) {
                        // The picker returns its selection as a serializable list under
                        // extra_result_items. Because multi mode is off, only the first item is
                        // used.
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        if (images.size() > 0) {
                            // Shows the picked file right away, before any upload finishes.
                            avatarFilePath = images.get(0).path;
                            ImageLoaderUtil.getInstance().loadImage(
                                    BabyInfoActivity.this,
                                    new File(avatarFilePath),
                                    avatarView
                            );

                            // When logged in, the image is uploaded now, and any exception thrown
                            // while starting the upload is only printed. When logged out, the
                            // image stays on the device.
                            if (SpUtil.getInstance().getBoolean("login_state", false)) {
                                try {
                                    uploadBabyAvatar(new File(images.get(0).path));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // The remote URL is cleared because loadBabyInfoFromPrefs checks
                                // it first; left in place, it would hide the new local file.
                                SpUtil.getInstance().putString("key_baby_avatar", null);
                                SpUtil.getInstance().putString("key_baby_avatar_file", avatarFilePath);
                                EventBus.getDefault().post(new BabyAvatarEvent());
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the image as the file parameter. On success it stores the returned medium URL as
     * key_baby_avatar and posts BabyAvatarEvent, so the next preference read shows the server
     * copy.
     */
    private void uploadBabyAvatar(File avatarFile) {
        HttpParams params = new HttpParams();
        params.put("file", avatarFile);
        ApiHttpUtils.post("http://app.example/index.php/V3/Userauth/uploadBabyAvatar", this, params,
                new JsonCallback<ApiResponse<AvatarUploadModel>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<AvatarUploadModel> result, Exception exception) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }

            @Override
            public void onSuccess(ApiResponse<AvatarUploadModel> result, Call call, Response response) {
                if (result != null && result.code == ApiConstants.SUCCESS) {
                    showToast(R.string.avatar_upload_success);
                    SpUtil.getInstance().putString("key_baby_avatar", result.data.medium);
                    EventBus.getDefault().post(new BabyAvatarEvent());
                } else if (result != null) {
                    showToast(result.msg);
                } else {
                    showToast(R.string.response_error);
                }
            }
        });
    }

    /**
     * Unregisters so the subscription added in initData does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches views. Re-reading preferences here is how changes
     * saved by BabyInfoSetActivity.finishSetup reach this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserStateEvent event) {
        loadBabyInfoFromPrefs();
    }
}
