// Stand-in for the Aliyun short-video SDK's GL context registry (com.aliyun.common.gl.GLCore): no GL
// context is shared here, so only the lock and the release call the camera preview (com.qu.preview) uses.
package com.aliyun.common.gl;

public class GLCore {

    /** Held while a native preview is released. */
    public static final Object sReleaseLocker = new Object();

    /** Called when the GL context a caller waits for is ready. */
    public interface Callback {
        void onGLContextAvailable();
    }

    /** Releases the context the owner took with the given stamp; a stamp of 0 means none was taken. */
    public static void releaseGLContext(String owner, long stamp) {
    }
}
