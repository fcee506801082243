/*
 * Wraps an AMap location client for single high-accuracy location lookups and hands the results to
 * one registered listener. initLocation (or init) must run before startLocation or stopLocation,
 * because it creates the client, applies the options from getDefaultOption and attaches
 * mLocationListener. destroyLocation tears the client down and nulls it, so initLocation is needed
 * again before another start. Successful fixes go to onHelperLocationCallBack; failures go to
 * onFailed and are also shown as a short toast.
 */
package com.welrefen.app.util;

import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.welrefen.app.application.JBaoBaoApplication;
import com.taobao.accs.ACCSManager;

public class LocationHelper {
    private AMapLocationClient mLocationClient = null;
    /**
     * Replaced by the result of getDefaultOption in initLocation and set to null by
     * destroyLocation.
     */
    private AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
    private OnHelperLocationCallBackListener mCallBackListener;

    public LocationHelper() {
    }

    public void init() {
        initLocation();
    }

    public void initLocation() {
        mLocationClient = new AMapLocationClient(JBaoBaoApplication.getContext());
        mLocationOption = getDefaultOption();
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(mLocationListener);
    }

    /**
     * Builds a new option object on each call; with setOnceLocation(true) the client is asked for
     * a single fix rather than repeated updates.
     */
    public AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        /**
         * 设置定位模式为高精度模式
         */
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mOption.setGpsFirst(false);

        // Network request timeout in milliseconds: 30000 ms is 30 seconds.
        mOption.setHttpTimeOut(30000);

        /**
         * 设置发送定位请求的时间间隔
         */
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(true);
        mOption.setOnceLocationLatest(false);

        /**
         * 使用HTTP协议定位
         */
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        /**
         * 设置是否使用传感器
         */
        mOption.setSensorEnable(false);

        /**
         * 设置是否开启wifi扫描
         */
        mOption.setWifiScan(true);

        /**
         * 设置是否使用缓存
         */
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    /**
     * mLocationClient is null before initLocation and after destroyLocation, so calling this then
     * throws a NullPointerException.
     */
    public void startLocation() {
        // Applies mLocationOption, the option set in initLocation.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    public void stopLocation() {
        mLocationClient.stopLocation();
    }

    public void destroyLocation() {
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    public void setOnHelperLocationCallBackListener(OnHelperLocationCallBackListener listener) {
        mCallBackListener = listener;
    }

    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Error code 0 means success; a null location is ignored and triggers neither a
            // callback nor a toast.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                if (mCallBackListener != null) {
                    mCallBackListener.onHelperLocationCallBack(amapLocation);
                }
            } else if (amapLocation != null) {
                // The listener is told first, then a toast is shown whether or not a listener is
                // set, built from the error code and info joined by a colon.
                if(mCallBackListener != null) {
                    mCallBackListener.onFailed(amapLocation.getErrorCode(), amapLocation.getErrorInfo());
                }
                StringBuilder errText = new StringBuilder();
                errText.append("定位失败,");
                errText.append(amapLocation.getErrorCode());
                errText.append(": ");
                errText.append(amapLocation.getErrorInfo());
                Toast.makeText(ACCSManager.mContext, errText.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    public interface OnHelperLocationCallBackListener {
        void onHelperLocationCallBack(AMapLocation location);
        void onFailed(int errCode, String errorInfo);
    }
}
