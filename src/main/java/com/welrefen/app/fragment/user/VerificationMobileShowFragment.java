/*
 * Shows a hint text containing the mobile number passed in through the fragment's arguments under
 * the key "mobile". onCreate stores the number, and initData formats it into the
 * R.string.verification_mobile_old_title_hint resource on the mobile_hint view.
 */
package com.welrefen.app.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.core.base.BaseFragment;

/**
 * 验证已绑定手机号
 */

public class VerificationMobileShowFragment extends BaseFragment {
    private String mobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read in onCreate, which the fragment lifecycle runs before the view is built. That
            // way initData can format the stored number. If no arguments were supplied, mobile
            // stays null.
            mobile = getArguments().getString("mobile");
        }
    }

    @Override
    protected View initViews(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_verification_mobile_show, viewGroup, false);
    }

    @Override
    protected void initData(View fragmentRootView) {
        TextView textView = (TextView) fragmentRootView.findViewById(R.id.mobile_hint);
        textView.setText(getString(R.string.verification_mobile_old_title_hint, mobile));
    }
}
