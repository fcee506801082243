// Stand-in for Umeng push's notification-click handler (com.umeng.message.UmengNotificationClickHandler), replacing
// the served AAR's class (VerifyError, see PushAgent). The app overrides the custom action; by default it does nothing.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage message) {
    }
}
