/*
 * Edits one text field of the user's profile and hands the result back over the EventBus instead
 * of an activity result. The caller picks the field with KEY_INFO_TYPE (nickname when absent) and
 * seeds the text with KEY_INFO, and the type sets title, hint, length limit and height. The save
 * menu is shown only while the text differs from the seed, and saving posts a
 * PersonalInfoModifyEvent with the trimmed text and closes the screen.
 */
package com.welrefen.app.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.event.PersonalInfoModifyEvent;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.widget.CleanableEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息修改页面
 */
public class UserInfoModifyActivity extends BaseToolbarActivity {
    public static final String KEY_INFO_TYPE = "info_type";
    public static final String KEY_INFO = "info";

    /**
     * Type codes sent in KEY_INFO_TYPE and carried back in PersonalInfoModifyEvent so the receiver
     * knows which field changed.
     */
    public static final int INFO_NICKNAME = 0x1001;
    public static final int INFO_SIGNATURE = 0x1002;
    public static final int BABY_NAME = 0x1003;

    private CleanableEditText inputView;
    /**
     * Seed text that decides whether the save menu shows; when the extra is missing it is null, so
     * any text then counts as changed.
     */
    private String originalValue;

    private Menu menu;

    private int infoType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_modify;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        inputView = (CleanableEditText) findViewById(R.id.info);
    }

    @Override
    protected void initData() {
        // An unknown type skips setupInput, so it gets none of setupInput's title, hint or length
        // limit.
        infoType = getIntent().getIntExtra(KEY_INFO_TYPE, INFO_NICKNAME);
        originalValue = getIntent().getStringExtra(KEY_INFO);

        switch (infoType) {
            case INFO_NICKNAME:
                setupInput(R.string.modify_nickname, R.string.modify_nickname_hint, 10, false);
                break;
            case INFO_SIGNATURE:
                setupInput(R.string.modify_signature, R.string.modify_signature_hint, 20, true);
                break;
            case BABY_NAME:
                setupInput(R.string.modify_baby_name, R.string.modify_baby_name_hint, 10, false);
                break;
            default:
                break;
        }

        inputView.setText(originalValue);
        // Puts the cursor after the seeded text.
        inputView.setSelection(inputView.getText().length());
    }

    @Override
    protected void initListeners() {
        inputView.setTextChangedListener(new CleanableEditText.TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                // Compares the untrimmed text, so adding only a trailing space shows the save menu
                // although the trimmed value is unchanged.
                if (s.toString().equals(originalValue)) {
                    disableSaveMenu();
                } else {
                    enableSaveMenu();
                }
            }
        });
    }

    /**
     * maxLength is enforced while typing by a LengthFilter, e.g. 10 characters for a nickname and
     * 20 for a signature; multi-line fields also get an 80 dp height, two lines and top gravity.
     */
    private void setupInput(int title, int hint, int maxLength, boolean canEditMultiLines) {
        setTitle(title);

        if (canEditMultiLines) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inputView.getLayoutParams();
            layoutParams.height = DisplayUtil.dip2px(this, 80);
            inputView.setLayoutParams(layoutParams);

            inputView.setMaxLines(2);
            inputView.setGravity(Gravity.TOP);
        }

        inputView.setHint(hint);
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // Uses the same menu resource as UserInfoActivity and starts with it hidden and disabled.
        getMenuInflater().inflate(R.menu.menu_user_info, menu);
        disableSaveMenu();
        return true;
    }

    private void disableSaveMenu() {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
                menu.getItem(i).setEnabled(false);
            }
        }
    }

    private void enableSaveMenu() {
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
        if (item.getItemId() == R.id.action_save) {
            result = true;
            submitInfo();
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Empty trimmed input toasts the field's hint and keeps the screen open; otherwise the event
     * is posted before finish, carrying the type and trimmed text.
     */
    private void submitInfo() {
        String content = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            if (infoType == INFO_NICKNAME) {
                showToast(R.string.modify_nickname_hint);
            } else if (infoType == INFO_SIGNATURE) {
                showToast(R.string.modify_signature_hint);
            } else if (infoType == BABY_NAME) {
                showToast(R.string.modify_baby_name_hint);
            }

            return;
        }

        EventBus.getDefault().post(new PersonalInfoModifyEvent(infoType, content));
        finish();
    }
}
