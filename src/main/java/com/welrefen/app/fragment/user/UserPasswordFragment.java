/*
 * Base for the password step. It takes the phone number, SMS code and key gathered earlier from
 * the arguments, lets the user type a password with a show/hide toggle, and enables the ensure
 * button once the password is long enough. What the button submits is left to subclasses through
 * doAction, which can read the protected fields, including the only_set_password flag.
 */
package com.welrefen.app.fragment.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.welrefen.app.R;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.util.InputMethodUtil;
import com.welrefen.core.widget.CleanableEditText;

public abstract class UserPasswordFragment extends BaseFragment implements View.OnClickListener, CleanableEditText.TextWatcherImpl {

    //是否只设置密码
    protected boolean onlySetPassword;

    //密码显示控制按钮
    protected ImageButton mPasswordBtn;
    //密码的输入框
    protected CleanableEditText mPassword;
    //完成按钮
    protected Button mEnsureBtn;

    //手机号
    protected String mMobileNumber;
    //验证码
    protected String mSmsCode;
    //密钥
    protected String mKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments leave the strings null; onlySetPassword defaults to false either way.
        if (getArguments() != null) {
            mMobileNumber = getArguments().getString("mobile");
            mSmsCode = getArguments().getString("smsCode");
            mKey = getArguments().getString("key");
            onlySetPassword = getArguments().getBoolean("only_set_password", false);
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

    @Override
    protected void initData(View view) {
        mPassword = (CleanableEditText) view.findViewById(R.id.password);
        mPasswordBtn = (ImageButton) view.findViewById(R.id.password_right_btn);
        mEnsureBtn = (Button) view.findViewById(R.id.ensure_btn);

        mPassword.setTextChangedListener(this);
        mEnsureBtn.setOnClickListener(this);
        mPasswordBtn.setOnClickListener(this);

        mPassword.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ensure_btn:
                InputMethodUtil.hiddenInputMethod(getActivity(), mPassword);
                doAction();
                break;
            case R.id.password_right_btn:
                // The selected state marks the password as shown. A selected button switches back
                // to the masking method; an unselected one reveals the text.
                boolean isSelected = mPasswordBtn.isSelected();
                mPasswordBtn.setSelected(!isSelected);
                if (isSelected) {
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation method is
                // swapped.
                mPassword.setSelection(mPassword.getText().length());
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed before the length test. For example, "  abc12 " counts as 5
        // characters and keeps the button off, while "abc123" turns it on.
        String password = mPassword.getText().toString().trim();
        Boolean isDisabled = TextUtils.isEmpty(password) || password.length() < 6;

        if (isDisabled) {
            mEnsureBtn.setEnabled(false);
        } else {
            mEnsureBtn.setEnabled(true);
        }
    }

    /**
     * Called from the ensure button after the keyboard is hidden. That button is only enabled for
     * a trimmed password of six or more characters.
     */
    protected abstract void doAction();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the fragment as the tag to cancel, which covers requests that subclasses post
        // with that tag.
        ApiHttpUtils.cancelTag(this);
    }

}
