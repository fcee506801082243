// Stand-in for the Aliyun recorder's camera settings (com.aliyun.struct.recorder.CameraParam): the values
// com.qu.preview.CameraProxy applies to an open camera.
package com.aliyun.struct.recorder;

import android.hardware.Camera;

public class CameraParam {

    /** 0 continuous focus, 1 single auto focus. */
    private int mFocusMode = 0;
    private float mZoomRatio = 0f;
    private float mExposureCompensationRatio = 0.5f;
    private String mFlashType = Camera.Parameters.FLASH_MODE_OFF;

    public int getFocusMode() {
        return mFocusMode;
    }

    public float getZoomRatio() {
        return mZoomRatio;
    }

    public float getExposureCompensationRatio() {
        return mExposureCompensationRatio;
    }

    public String getFlashType() {
        return mFlashType;
    }
}
