/*
 * SMS code verification step of registration, supplying the register code layout.
 */
package com.welrefen.app.fragment.user;

import com.welrefen.app.R;

/**
 * 验证短信验证码界面
 */
public class RegisterCodeFragment extends UserMobileCodeFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_code;
    }
}
