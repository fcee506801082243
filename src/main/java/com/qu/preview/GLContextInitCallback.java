package com.qu.preview;

import com.aliyun.common.gl.GLCore;

/**
 * Draws a frame whenever the GL context reports available.
 */
class GLContextInitCallback implements GLCore.Callback {
    final CamView.CameraRenderer holder;

    GLContextInitCallback(CamView.CameraRenderer holder) {
        this.holder = holder;
    }

    @Override
    public void onGLContextAvailable() {
        holder.drawFrame();
    }
}
