/*
 * SMS code entry step of password recovery, reusing the registration code layout.
 */
package com.welrefen.app.fragment.user;

import com.welrefen.app.R;

/**
 * 找回密码短信验证码
 */
public class FindPasswordCodeFragment extends UserMobileCodeFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_code;
    }
}
