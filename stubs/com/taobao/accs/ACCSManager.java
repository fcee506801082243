// Stand-in for the ACCS push channel's manager (com.taobao.accs.ACCSManager, shipped in Umeng push), replacing the
// served class: only its application context, which com.umeng.message.PushAgent.getInstance sets.
package com.taobao.accs;

import android.content.Context;

public class ACCSManager {

    public static Context mContext;
}
