/*
 * Draws a frame on the camera renderer once the GL core reports that its context is available.
 */
package com.qu.preview;

import com.aliyun.common.gl.GLCore;

class GLContextInitCallback implements GLCore.Callback {
    final CamView.CameraRenderer renderer;

    GLContextInitCallback(CamView.CameraRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onGLContextAvailable() {
        renderer.drawFrame();
    }
}
