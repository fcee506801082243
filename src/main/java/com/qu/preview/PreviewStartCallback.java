package com.qu.preview;

import com.aliyun.common.gl.GLCore;

/**
 * Once a GL context is available, sets up native preview with the size captured at construction.
 */
class PreviewStartCallback implements GLCore.Callback {
    final CamView.CameraRenderer holder;
    final int width;
    final int height;

    PreviewStartCallback(CamView.CameraRenderer holder, int width, int height) {
        this.holder = holder;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onGLContextAvailable() {
        holder.setupNative(width, height);
    }
}
