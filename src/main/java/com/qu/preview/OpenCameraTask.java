package com.qu.preview;

class OpenCameraTask implements Runnable {

    final CamView.CameraRenderer holder;

    OpenCameraTask(CamView.CameraRenderer holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Opens the renderer's camera at the view's output size; openCam's result code is
        // discarded.
        holder.view.cameraProxy.openCam(
                holder.view.outputWidth,
                holder.view.outputHeight,
                holder.cameraId);
    }
}
