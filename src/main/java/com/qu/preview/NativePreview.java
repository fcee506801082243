package com.qu.preview;

/**
 * Native side of the preview. The short-video SDK's native library is not here, so a handle is only
 * dropped on release.
 */
class NativePreview {

    interface TextureCallback {
        int processTexture(int texture);
    }

    static void release(long nativeHandle) {
    }
}
