/*
 * Extends UserMobileFragment with its own layout and, when a "hint_text" argument is given, shows
 * it in the verification_init_hint view.
 */
package com.welrefen.app.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrefen.app.R;

public class VerificationMobileInitFragment extends UserMobileFragment {
    private String titleName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            titleName = getArguments().getString("hint_text");
        }
    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        TextView tvTitle = view.findViewById(R.id.verification_init_hint);
        // With no argument the text from the layout is left as it is.
        if (titleName != null) {
            tvTitle.setText(titleName);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verification_mobile_init;
    }
}
