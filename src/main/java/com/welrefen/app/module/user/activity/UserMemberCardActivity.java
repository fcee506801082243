/*
 * Shows and edits a member card form with a baby's name, sex and birth date. The card's phone
 * number and adviser are shown read-only. initData asks UserMemberCardPresenter for the stored
 * card, and setMemberInfo fills only the fields still empty. The sex and date dialogs write back
 * into the sexIndex and birth fields. The save button checks that all three inputs are filled
 * before handing a ShopMemberCardBean to the presenter, and saveSuccess closes the screen. Every
 * button goes through a 500 ms throttleFirst, so a double tap acts once.
 */
package com.welrefen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welrefen.app.R;
import com.welrefen.app.activity.user.SecurityCenterActivity;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.shop.ShopMemberCardBean;
import com.welrefen.app.module.user.contract.UserMemberCardContract;
import com.welrefen.app.module.user.presenter.UserMemberCardPresenter;
import com.welrefen.core.util.TimeUtils;
import com.welrefen.core.util.ToastUtils;
import com.welrefen.core.widget.CleanableEditText;
import com.jakewharton.rxbinding2.view.RxView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 个人会员卡信息
 */

public class UserMemberCardActivity extends BaseMvpActivity<UserMemberCardPresenter> implements UserMemberCardContract.View, DatePickerDialog.OnDateSetListener {
    @BindView(R.id.mobile)
    TextView mMobile;
    @BindView(R.id.rebind_btn)
    TextView mRebindBtn;
    @BindView(R.id.adviser)
    TextView mAdviser;
    @BindView(R.id.baby_name)
    CleanableEditText mBabyName;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.age)
    TextView mAge;
    @BindView(R.id.save_btn)
    Button mSaveBtn;

    /**
     * Index into the sex_items array, 0 to 2. It is set by setMemberInfo or by the sex dialog, and
     * the save step sends it shifted down by one.
     */
    private int sexIndex;
    /**
     * Last chosen or loaded birth date, with the month zero-based as Calendar returns it. A year
     * of 0 means no date is known yet, so the picker opens on today.
     */
    private int birthYear = 0;
    private int birthMonth = 0;
    private int birthDay = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserMemberCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_member_card;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        mPresenter.loadMemberInfo();
    }

    @Override
    protected void initListeners() {
        addSubscribe(RxView.clicks(mRebindBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        SecurityCenterActivity.start(mContext, true);
                    }
                })
        );

        addSubscribe(RxView.clicks(mSex)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showSexChoiceDialog();
                    }
                })
        );

        addSubscribe(RxView.clicks(mAge)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showAgeChoiceDialog();
                    }
                })
        );

        addSubscribe(RxView.clicks(mSaveBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The checks run in form order: name, sex, then date. The first empty one
                        // shows its hint toast and stops the save.
                        String babyName = mBabyName.getText().toString().trim();
                        if (TextUtils.isEmpty(babyName)) {
                            ToastUtils.showToast(getString(R.string.user_member_card_name_hint));
                            return;
                        }

                        String babySex = mSex.getText().toString().trim();
                        if (TextUtils.isEmpty(babySex)) {
                            ToastUtils.showToast(getString(R.string.user_member_card_sex_hint));
                            return;
                        }

                        String age = mAge.getText().toString().trim();
                        if (TextUtils.isEmpty(age)) {
                            ToastUtils.showToast(getString(R.string.user_member_card_age_hint));
                            return;
                        }

                        // Sends sexIndex minus one, the inverse of the plus one applied when
                        // loading. For example, index 2 is sent as "1", index 1 as "0" and index 0
                        // as "-1". The age value is the birth-date text as displayed.
                        mPresenter.saveMemberInfo(new ShopMemberCardBean(babyName, String.valueOf(sexIndex - 1), age));
                    }
                })
        );
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setMemberInfo(ShopMemberCardBean data) {
        mMobile.setText(data.phone);
        mAdviser.setText(data.saleInfo != null ? data.saleInfo.salesNickName : null);

        // Each field is filled from the server only while it is still empty, so text the user has
        // already entered or picked is not overwritten.
        if (TextUtils.isEmpty(mBabyName.getText().toString().trim())) {
            mBabyName.setText(data.babyName);
        }

        if (TextUtils.isEmpty(mSex.getText().toString().trim())) {
            mSex.setText(data.babyName);
            try {
                // The server value is shifted up by one to index sex_items. For example, "1" gives
                // index 2, "0" gives 1 and "-1" gives 0.
                int sex = Integer.parseInt(data.babySex) + 1;

                // Anything outside 0 to 2 falls back to 1. For example, "5" gives 6 and becomes 1.
                if (sex < 0 || sex > 2) {
                    sex = 1;
                }

                String[] genderChinese = getResources().getStringArray(R.array.sex_items);

                mSex.setText(genderChinese[sex]);
                sexIndex = sex;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // A non-numeric or null sex value also falls back to index 1 and its label.
                sexIndex = 1;
                mSex.setText(getResources().getStringArray(R.array.sex_items)[sexIndex]);
            }

        }

        if (TextUtils.isEmpty(mAge.getText().toString().trim())) {
            mAge.setText(data.babyBirthday);
            // With no birthday, the text field is set to the empty value and the birth fields stay
            // 0.
            if (!TextUtils.isEmpty(data.babyBirthday)) {
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                // The parsed value is treated as seconds, hence the multiplication by 1000 before
                // it becomes the Calendar's millisecond time.
                long birth = TimeUtils.getTimeInSeconds(data.babyBirthday, TimeUtils.DATE_FORMAT_DATE);
                calendar.setTimeInMillis(birth * 1000);
                birthYear = calendar.get(Calendar.YEAR);
                birthMonth = calendar.get(Calendar.MONTH);
                birthDay = calendar.get(Calendar.DAY_OF_MONTH);
            }
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void showProgress() {
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    private void showSexChoiceDialog() {
        String currentSex = mSex.getText().toString().trim();

        // Preselects the dialog row from the current label: the user_sex_man text selects row 2,
        // user_sex_woman selects row 0, and any other text selects row 1.
        int selectedSex = 1;
        if (getString(R.string.user_sex_man).equals(currentSex)) {
            selectedSex = 2;
        } else if (getString(R.string.user_sex_woman).equals(currentSex)) {
            selectedSex = 0;
        }

        new MaterialDialog.Builder(this)
                .title(R.string.user_sex_dialog_title)
                .items(R.array.sex_items)
                .itemsCallbackSingleChoice(selectedSex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The chosen row becomes sexIndex directly, so the dialog rows must stay
                        // in the same order as sex_items.
                        sexIndex = which;
                        mSex.setText(text);
                        return true;
                    }
                }).positiveText(R.string.choose)
                .negativeText(R.string.cancel)
                .show();
    }

    public void showAgeChoiceDialog() {
        Calendar dateToShow = Calendar.getInstance(Locale.CHINA);

        // Opens on the stored birth date when one is known, otherwise on today.
        if (birthYear > 0) {
            dateToShow.set(birthYear, birthMonth, birthDay);
        }

        Calendar currentCalendar = Calendar.getInstance(Locale.CHINA);

        // Allowed dates run from today back to exactly 20 years before today.
        DatePickerDialog dialog = DatePickerDialog.newInstance(this, dateToShow.get(Calendar.YEAR)
                , dateToShow.get(Calendar.MONTH), dateToShow.get(Calendar.DAY_OF_MONTH));
        dialog.setMaxDate(Calendar.getInstance(Locale.CHINA));
        // currentCalendar is moved back only after the dialog already holds its start date, and
        // setMaxDate uses a fresh Calendar, so this change affects only the minimum date.
        currentCalendar.add(Calendar.YEAR, -20);
        dialog.setMinDate(currentCalendar);
        dialog.show(getFragmentManager(), "userAge");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Storing the pick means the next dialog reopens on the same date.
        birthYear = year;
        birthMonth = monthOfYear;
        birthDay = dayOfMonth;

        Calendar date = Calendar.getInstance(Locale.CHINA);
        date.set(year, monthOfYear, dayOfMonth);
        // The displayed text uses the same DATE_FORMAT_DATE pattern that setMemberInfo parses, so
        // a loaded or picked date is sent back in one format.
        mAge.setText(TimeUtils.getTime(date.getTimeInMillis(), TimeUtils.DATE_FORMAT_DATE));
    }

    @Override
    public void saveSuccess() {
        // Finishing after the toast returns to the previous screen. The presenter's failure path
        // only reaches showError and leaves the form open.
        ToastUtils.showToast(getString(R.string.user_member_card_save_success));
        finish();
    }
}
