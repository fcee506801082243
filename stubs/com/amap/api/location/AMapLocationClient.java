// Stand-in for the AMap location client (com.amap.api.location.AMapLocationClient), replacing the served jar's
// class: under Robolectric its worker thread dies on the GpsStatus API, so no result ever comes, and it would ask
// AMap's server for a position. No device position can be had here: startLocation ends in one result without a
// fix (ERROR_CODE_FAILURE_LOCATION), posted to the main thread. The served AMapLocation, AMapLocationClientOption
// and AMapLocationListener are used as they are.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption;
    private AMapLocationListener mListener;
    private boolean mStarted;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mStarted = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted || mListener == null) {
                    return;
                }
                AMapLocation location = new AMapLocation("");
                location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
                location.setErrorInfo("定位失败: no position source");
                mStarted = false;
                mListener.onLocationChanged(location);
            }
        });
    }

    public void stopLocation() {
        mStarted = false;
    }

    public void onDestroy() {
        mStarted = false;
        mListener = null;
    }
}
