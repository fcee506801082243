package com.qu.preview;

import android.hardware.Camera;

/**
 * Ends a tap-to-focus started by CameraProxy, so the next tap can focus again.
 */
class AutoFocusCallbackAdapter implements Camera.AutoFocusCallback {

    final CameraProxy proxy;

    AutoFocusCallbackAdapter(CameraProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        proxy.focusing = false;
    }
}
