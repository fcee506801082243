/*
 * Phone number entry step of password recovery, supplying its own layout.
 */
package com.welrefen.app.fragment.user;

import com.welrefen.app.R;

/**
 * 发送短信验证码
 */
public class FindPasswordMobileFragment extends UserMobileFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_password_mobile;
    }
}
