/*
 * Supplies the fragment_register_code layout to the inherited code-entry step.
 */
package com.welrefen.app.fragment.user;

import com.welrefen.app.R;

public class VerificationCodeInitFragment extends UserMobileCodeFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_code;
    }

}
