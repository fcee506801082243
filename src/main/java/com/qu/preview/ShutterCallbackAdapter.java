/*
 * Forwards the camera's shutter event to the take-picture callback when one was given; the proxy
 * reference it holds is not used here.
 */
package com.qu.preview;

import android.hardware.Camera;

class ShutterCallbackAdapter implements Camera.ShutterCallback {

    final CameraProxy proxy;
    final TakePictureCallback callback;

    ShutterCallbackAdapter(CameraProxy proxy, TakePictureCallback callback) {
        this.proxy = proxy;
        this.callback = callback;
    }

    @Override
    public void onShutter() {
        if (callback != null) {
            callback.onShutter();
        }
    }
}
