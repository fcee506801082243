package com.qu.preview.callback;

import android.hardware.Camera;

import java.util.List;

/**
 * Camera预览回调
 */
public interface OnFrameCallBack {

    /**
     * Each preview frame, in the camera's NV21 format.
     */
    void onFrameBack(byte[] data, int width, int height, Camera.CameraInfo info);

    /**
     * Lets the app pick the preview size; null keeps CameraProxy's own choice.
     */
    Camera.Size onChoosePreviewSize(List<Camera.Size> supportedPreviewSizes, Camera.Size preferredPreviewSize);

    void openFailed();
}
