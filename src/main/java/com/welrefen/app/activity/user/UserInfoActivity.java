/*
 * Shows and edits the signed-in user's profile. It fetches the profile with the user id cached in
 * SpUtil, fills the views, and writes avatar, nickname and signature back into SpUtil. Sex and
 * birthday are edited in place through dialogs, while nickname and signature are edited in
 * UserInfoModifyActivity, which returns the text as a PersonalInfoModifyEvent on the EventBus.
 * Every such edit sets infoChanged and reveals the save menu, leaving with unsaved edits asks
 * whether to save, and saving sends all fields in one request. The avatar is handled on its own: a
 * picked image is uploaded at once and never waits for the save menu.
 */
package com.welrefen.app.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiUserInfo;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.EmpiricalEvent;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.LoginEvent;
import com.welrefen.app.model.event.LoginSuccessEvent;
import com.welrefen.app.model.event.PersonalInfoModifyEvent;
import com.welrefen.app.model.user.AvatarUploadModel;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserLevelActivity;
import com.welrefen.app.util.BirthUtil;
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
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseToolbarActivity implements DatePickerDialog.OnDateSetListener {
    private RoundedImageView avatarView;
    private TextView nicknameView;
    private TextView sexView;
    private TextView ageView;
    private TextView levelView;

    private TextView signatureView;
    /**
     * Captured in onCreateOptionsMenu and null before then, which is why enableMenu and
     * disableMenu check it.
     */
    private Menu menu;

    /**
     * Index into R.array.sex_items, 0 to 2; the server value is this index minus one, so 0, 1 and
     * 2 map to -1, 0 and 1.
     */
    private int selectedSex;

    /**
     * Set by any edit to sex, birthday, nickname or signature and never cleared; it decides
     * whether back and home ask to save first.
     */
    private boolean infoChanged = false;

    /**
     * Birth date in Calendar terms with a 0-based month; birthYear 0 means no birthday is known,
     * and saveUserInfo then sends 0.
     */
    private int birthYear = 0;
    private int birthMonth = 0;
    private int birthDay = 0;
    /**
     * Only seeds the date picker when no birthday is known; it is replaced by the computed age
     * when the server returns a birthday.
     */
    private int age = 25;

    /**
     * Launches with no extras; everything shown is fetched in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        avatarView = (RoundedImageView) findViewById(R.id.user_avatar);
        nicknameView = (TextView) findViewById(R.id.user_nickname);
        sexView = (TextView) findViewById(R.id.user_sex);
        ageView = (TextView) findViewById(R.id.user_age);
        levelView = (TextView) findViewById(R.id.user_level);
        signatureView = (TextView) findViewById(R.id.user_signature);
    }

    @Override
    protected void initData() {
        initImagePicker();
        // Registration lets onEvent and onLoginEvent receive posts while the screen lives;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        loadUserInfo();
    }

    @Override
    protected void initListeners() {

    }

    /**
     * ImagePicker is a shared singleton, so these settings apply to the next ImageGridActivity
     * opened: one image, a camera button, and a circular 800 px crop box saved as a 200 x 200 px
     * file.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(200);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(200);//保存文件的高度。单位像素
    }

    /**
     * Public with a View argument, the form android:onClick expects; the picked image comes back
     * in onActivityResult under RequestCodes.IMAGE_PICKER.
     */
    public void avatar(View view) {
        startActivityForResult(ImageGridActivity.class, RequestCodes.IMAGE_PICKER);
    }

    /**
     * Passes the nickname now shown; the edited text returns through onEvent, not through an
     * activity result.
     */
    public void nickname(View view) {
        openInfoModify(UserInfoModifyActivity.INFO_NICKNAME, nicknameView.getText().toString());
    }

    public void userSex(View view) {
        showSexDialog();
    }

    /**
     * Preselects from the text now shown rather than from selectedSex: 2 when it equals
     * user_sex_man, 0 when it equals user_sex_woman, otherwise 1.
     */
    private void showSexDialog() {
        int selectedIndex = 1;
        if (sexView.getText().toString().equals(getString(R.string.user_sex_man))) {
            selectedIndex = 2;
        } else if (sexView.getText().toString().equals(getString(R.string.user_sex_woman))) {
            selectedIndex = 0;
        }

        new MaterialDialog.Builder(this)
                .title(R.string.user_sex_dialog_title)
                .items(R.array.sex_items)
                .itemsCallbackSingleChoice(selectedIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // which is the array index, so it goes straight into selectedSex;
                        // returning true accepts the choice.
                        selectedSex = which;
                        infoChanged = true;
                        enableMenu();
                        sexView.setText(text);
                        return true;
                    }
                })
                .positiveText(R.string.choose)
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * With no known birthday the picker opens on today's day and month, age years back (25 years
     * back by default); otherwise it opens on the stored date.
     */
    public void userAge(View view) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        if (birthYear == 0) {
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - age);
        } else {
            calendar.set(birthYear, birthMonth, birthDay);
        }

        Calendar minCalendar = Calendar.getInstance(Locale.CHINA);

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Limits choices to between today and exactly 100 years ago; minCalendar is a separate
        // instance, so moving it back does not change the max date.
        datePickerDialog.setMaxDate(Calendar.getInstance(Locale.CHINA));
        minCalendar.add(Calendar.YEAR, -100);
        datePickerDialog.setMinDate(minCalendar);
        datePickerDialog.show(getFragmentManager(), "userAge");
    }

    public void signature(View view) {
        openInfoModify(UserInfoModifyActivity.INFO_SIGNATURE, signatureView.getText().toString());
    }

    public void userState(View view) {
        openActivity(UserStateActivity.class);
    }

    public void userLevel(View view) {
        UserLevelActivity.start(mContext);
    }

    public void userAddress(View view) {
        openActivity(UserAddressManageActivity.class);
    }

    /**
     * Hands the field type and current text to UserInfoModifyActivity through its KEY_INFO_TYPE
     * and KEY_INFO extras.
     */
    private void openInfoModify(int type, String info) {
        Bundle bundle = new Bundle();
        bundle.putInt(UserInfoModifyActivity.KEY_INFO_TYPE, type);
        bundle.putString(UserInfoModifyActivity.KEY_INFO, info);
        openActivity(UserInfoModifyActivity.class, bundle);
    }

    /**
     * monthOfYear is 0-based like Calendar.MONTH, so the values are stored as they are and reused
     * by userAge and saveUserInfo; the age field is not updated here, only the shown age is
     * computed from the picked date.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        birthYear = year;
        birthMonth = monthOfYear;
        birthDay = dayOfMonth;

        infoChanged = true;
        enableMenu();

        ageView.setText(getString(R.string.user_age_format, BirthUtil.getAge(birthYear, monthOfYear, dayOfMonth)));
    }

    /**
     * POSTs the cached user id as JSON. Success fills the views, the expired and not-logged-in
     * codes offer a login dialog, other codes toast the server message, and a null body or
     * transport error toasts response_error; the loading dialog spans onBefore to onAfter.
     */
    private void loadUserInfo() {
        ApiUserInfo apiUserInfo = new ApiUserInfo(SpUtil.getInstance().getString("user_id", null));
        ApiHttpUtils.post(ApiConstants.USER_INFO, this, GsonConvertUtil.toJson(apiUserInfo), new JsonCallback<ApiResponse<UserInfoModel>>() {
            @Override
            public void onSuccess(ApiResponse<UserInfoModel> response, Call call, Response response1) {
                if (response != null) {
                    if (response.code == ApiConstants.SUCCESS) {
                        showUserInfo(response.data);
                    } else if (response.code == ApiConstants.RESPONSE_LOGIN_EXPIRED || response.code == ApiConstants.RESPONSE_NOT_LOGIN) {
                        showNotLoginDialog(response.code);
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<UserInfoModel> userInfoModelApiResponse, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    /**
     * Only RESPONSE_LOGIN_EXPIRED changes the title; touching outside does not dismiss the dialog.
     */
    private void showNotLoginDialog(int code) {
        int title = R.string.user_not_login_title_hint;
        if (code == ApiConstants.RESPONSE_LOGIN_EXPIRED) {
            title = R.string.user_not_login_expire_hint;
        }

        new MaterialDialog.Builder(this)
                .title(title)
                .content(R.string.user_not_login_content_hint)
                .positiveText(R.string.ensure)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Bundle bundle = new Bundle();
                        // onLoginEvent reloads only for a successful LoginEvent carrying this
                        // request code.
                        bundle.putInt("request_code", RequestCodes.GET_USER_INFO);
                        openActivity(LoginActivity.class, bundle);
                    }
                })
                .negativeText(R.string.cancel)
                .build()
                .show();
    }

    /**
     * Null data changes nothing. Otherwise it caches avatar URL, signature and nickname, fills the
     * views, derives birth fields and age from the timestamp, sets the sex index, and then posts
     * LoginSuccessEvent.
     */
    private void showUserInfo(UserInfoModel userInfoModel) {
        if (userInfoModel != null) {
            SpUtil.getInstance().putString("avatar_full_path", userInfoModel.photo.medium);
            SpUtil.getInstance().putString("signature", userInfoModel.signature);
            SpUtil.getInstance().putString("user_nickname", userInfoModel.nickname);

            ImageLoader imageLoader = new ImageLoader.Builder().url(userInfoModel.photo.medium).imgView(avatarView).build();
            ImageLoaderUtil.getInstance().loadImage(this, imageLoader);

            nicknameView.setText(userInfoModel.nickname);

            // An empty signature only sets a hint, so signatureView's text stays empty and
            // saveUserInfo's reward check sees no signature.
            if (userInfoModel.signature == null || userInfoModel.signature.equals("")) {
                signatureView.setHint(R.string.user_info_signature_null);
            } else {
                signatureView.setText(userInfoModel.signature);
            }

            if (userInfoModel.group != null) {
                levelView.setText(getString(R.string.user_level_name_format_uppercase, userInfoModel.group.gname));
            }

            // 0 means no birthday: ageView gets only a hint, the birth fields stay 0, and
            // saveUserInfo sends 0.
            if (userInfoModel.birthday == 0) {
                ageView.setHint(R.string.user_info_set_hint);
            } else {
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                // The server value is in seconds. Example: 631152000 becomes 631152000000 ms,
                // which with a UTC+8 device zone is 1990-01-01, giving birthYear 1990, birthMonth
                // 0, birthDay 1.
                calendar.setTimeInMillis(userInfoModel.birthday * 1000L);

                birthYear = calendar.get(Calendar.YEAR);
                birthMonth = calendar.get(Calendar.MONTH);
                birthDay = calendar.get(Calendar.DAY_OF_MONTH);
                age = BirthUtil.getAge(birthYear, birthMonth, birthDay);
                ageView.setText(getString(R.string.user_age_format, age));
            }

            try {
                // Maps server sex -1, 0 and 1 to index 0, 1 and 2; any other value falls back to
                // 1, e.g. 5 gives 6, which becomes 1.
                int index = userInfoModel.sex + 1;
                if (index < 0 || index > 2) {
                    index = 1;
                }

                String[] sexArray = getResources().getStringArray(R.array.sex_items);
                sexView.setText(sexArray[index]);
                selectedSex = index;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            EventBus.getDefault().post(new LoginSuccessEvent());
        }
    }

    /**
     * The menu starts hidden and disabled; enableMenu reveals it once an edit happens.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_user_info, menu);
        disableMenu();
        return true;
    }

    /**
     * Acts on every item in the menu, not only the save action.
     */
    private void disableMenu() {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
                menu.getItem(i).setEnabled(false);
            }
        }
    }

    /**
     * Does nothing until onCreateOptionsMenu has stored the menu.
     */
    private void enableMenu() {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setEnabled(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Home with unsaved edits asks first; without edits it finishes directly instead of
            // delegating to the superclass.
            case android.R.id.home:
                result = true;
                if (infoChanged) {
                    showSaveConfirmDialog();
                } else {
                    finish();
                }

                break;
            // Saves whether or not infoChanged is set, though the item is only visible after an
            // edit.
            case R.id.action_save:
                result = true;
                saveUserInfo();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * The positive button leaves the screen open until the save succeeds, since only
     * saveUserInfo's success path finishes; the negative button drops the edits and finishes.
     */
    private void showSaveConfirmDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.user_info_save_content)
                .positiveText(R.string.user_info_save_positive)
                .negativeText(R.string.user_info_save_negative)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        saveUserInfo();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Sends nickname, signature, birthday and sex together as JSON, whether or not each was
     * edited.
     */
    private void saveUserInfo() {
        String nickname = nicknameView.getText().toString().trim();
        String signature = signatureView.getText().toString().trim();

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Midnight of the chosen day in the device time zone, in seconds. Example: 1990, 0, 1 at
        // UTC+8 gives 631123200; birthYear 0 sends 0.
        calendar.set(birthYear, birthMonth, birthDay, 0, 0, 0);
        long birthTimestamp = birthYear == 0 ? 0 : calendar.getTimeInMillis() / 1000;

        // selectedSex - 1 turns the array index back into the server value, e.g. index 0 sends
        // "-1".
        ApiUserInfo apiUserInfo = new ApiUserInfo(nickname, signature, String.valueOf(birthTimestamp), String.valueOf(selectedSex - 1), null);

        // The profile-completion rewards need a shown age (text, not just a hint) and a non-empty
        // signature; both calls are made before the update request, whatever its outcome.
        if (!TextUtils.isEmpty(ageView.getText().toString()) && !TextUtils.isEmpty(signature)) {
            // 完善信息奖励经验值任务
            ApiManager.getInstance().empiricalEvent(EmpiricalEvent.PERFECT_PERSONAL_DATA, null, null);
            ApiManager.getInstance().integralEvent(IntegralEventCode.PERFECT_PERSONAL_INFO);
        }

        ApiHttpUtils.post("http://app.shop.example/index.php/V3/Userauth/updateUserInfo", this, GsonConvertUtil.toJson(apiUserInfo), new JsonCallback<ApiResponse<Void>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<Void> voidApiResponse, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<Void> response, Call call, Response response1) {
                if (response != null) {
                    if (response.code == ApiConstants.SUCCESS) {
                        // Re-reads the views for the cache; only success closes the screen, so a
                        // failed save keeps the edits for another try.
                        SpUtil.getInstance().putString("signature", signatureView.getText().toString().trim());
                        SpUtil.getInstance().putString("user_nickname", nicknameView.getText().toString().trim());

                        EventBus.getDefault().post(new LoginSuccessEvent());

                        showToast(R.string.modify_info_success_hint);
                        finish();
                    } else {
                        showToast(response.msg);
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
     * Result path from UserInfoModifyActivity: the matching view is updated and marked unsaved;
     * any other type, such as BABY_NAME, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonalInfoModifyEvent event) {
        if (event.getType() == UserInfoModifyActivity.INFO_SIGNATURE) {
            signatureView.setText(event.getContent());
            infoChanged = true;
            enableMenu();
        } else if (event.getType() == UserInfoModifyActivity.INFO_NICKNAME) {
            nicknameView.setText(event.getContent());
            infoChanged = true;
            enableMenu();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Reloads only for a successful login that carries GET_USER_INFO, the request code
        // showNotLoginDialog passes to LoginActivity.
        if (event.getCode() == EventCode.LOGIN_SUCCESS && event.requestCode == RequestCodes.GET_USER_INFO) {
            loadUserInfo();
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the home button: unsaved edits ask before leaving.
        if (infoChanged) {
            showSaveConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests posted with this activity as their tag, then undoes the EventBus
        // registration.
        ApiHttpUtils.cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RequestCodes.IMAGE_PICKER:
                // Only a picker result with RESULT_CODE_ITEMS and non-null data is used; the image
                // itself is read from the ImagePicker singleton, not from the intent.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    if (data != null) {
                        ArrayList<ImageItem> images = ImagePicker.getInstance().getSelectedImages();
                        if (images.size() > 0) {
                            // Shows the local file at once and keeps its path under
                            // avatar_file_name until the upload succeeds.
                            ImageLoaderUtil.getInstance().loadImage(this, new File(images.get(0).path), avatarView);
                            SpUtil.getInstance().putString("avatar_file_name", images.get(0).path);

                            try {
                                // An exception while starting the upload is only logged; the local
                                // preview stays.
                                uploadAvatar(new File(images.get(0).path));
                            } catch (Exception e) {
                                e.printStackTrace();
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
     * Sends the file as form parameter "file", tagged with this activity like the other requests.
     */
    private void uploadAvatar(File file) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("file", file);

        ApiHttpUtils.post("http://app.shop.example/index.php/V3/Userauth/uploadUserAvatar", this, httpParams, new JsonCallback<ApiResponse<AvatarUploadModel>>() {
            @Override
            public void onSuccess(ApiResponse<AvatarUploadModel> response, Call call, Response response1) {
                if (response != null) {
                    // On success the pending local path is cleared and the server's medium URL
                    // becomes the cached avatar; a null body shows nothing.
                    if (response.code == ApiConstants.SUCCESS) {
                        showToast(R.string.avatar_upload_success);
                        SpUtil.getInstance().putString("avatar_file_name", null);
                        SpUtil.getInstance().putString("avatar_full_path", response.data.medium);
                        EventBus.getDefault().post(new LoginSuccessEvent());
                    } else {
                        showToast(response.msg);
                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<AvatarUploadModel> avatarUploadModelApiResponse, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }
        });
    }
}
