/*
 * Handles the captured JPEG. It clears the proxy's capture flag, restarts preview and delivers the
 * bytes to the optional callback.
 */
package com.qu.preview;

import android.hardware.Camera;

class PictureCallbackAdapter implements Camera.PictureCallback {

    final CameraProxy proxy;
    final TakePictureCallback callback;

    PictureCallbackAdapter(CameraProxy proxy, TakePictureCallback callback) {
        this.proxy = proxy;
        this.callback = callback;
    }

    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {
        proxy.takingPicture = false;
        // Preview stops after takePicture, so it is restarted here.
        camera.startPreview();
        if (callback != null) {
            callback.onPictureAvailable(bytes);
        }

        Camera.Parameters parameters = camera.getParameters();
        // Resets the JPEG rotation from the display rotation index; for example index 1 gives 90
        // degrees.
        parameters.setRotation(proxy.rotation * 90);
        camera.setParameters(parameters);
    }
}
