/*
 * Once the GL core has a context, sets up the renderer's native side with the width and height
 * captured at construction.
 */
package com.qu.preview;

import com.aliyun.common.gl.GLCore;

class PreviewStartCallback implements GLCore.Callback {
    final CamView.CameraRenderer renderer;
    final int width;
    final int height;

    PreviewStartCallback(CamView.CameraRenderer renderer, int width, int height) {
        this.renderer = renderer;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onGLContextAvailable() {
        renderer.setupNative(width, height);
    }
}
