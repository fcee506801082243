// Stand-in for the Aliyun short-video SDK's logger (com.aliyun.common.logger.Logger): writes to android.util.Log.
package com.aliyun.common.logger;

import android.util.Log;

public class Logger {

    private static final Logger DEFAULT = new Logger("AliYunLog");

    private final String mTag;

    private Logger(String tag) {
        mTag = tag;
    }

    public static Logger getDefaultLogger() {
        return DEFAULT;
    }

    public void d(String msg) {
        Log.d(mTag, msg);
    }
}
