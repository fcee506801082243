/*
 * Opens the renderer's camera through the view's camera proxy, using the view's output size and
 * the renderer's camera id; the result code is discarded.
 */
package com.qu.preview;

class OpenCameraTask implements Runnable {

    final CamView.CameraRenderer renderer;

    OpenCameraTask(CamView.CameraRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        renderer.view.cameraProxy.openCam(
                renderer.view.outputWidth,
                renderer.view.outputHeight,
                renderer.cameraId);
    }
}
