/*
 * Phone number entry step of registration that also lets the user open the service statement in a
 * web screen.
 */
package com.welrefen.app.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import com.welrefen.app.R;
import com.welrefen.app.activity.CommonWebActivity;

/**
 * 输入手机号界面
 */
public class RegisterMobileFragment extends UserMobileFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_mobile;
    }

    @Override
    protected void initData(View rootView) {
        super.initData(rootView);
        // The statement view gets this fragment as its listener, so its taps arrive in onClick
        // below.
        CheckedTextView statement = (CheckedTextView) rootView.findViewById(R.id.statement);
        statement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the parent still handles its own views; only the statement
        // id is handled here, opening CommonWebActivity with the page address and the
        // register_statement text.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.statement:
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app.babycare.example/agreement.html");
                bundle.putString("content", getString(R.string.register_statement));
                openActivity(CommonWebActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
