/*
 * Releases the view's native preview handle under the GL core release lock and notifies the
 * native-ready listener. It then resets the view's texture state and init flag and releases the GL
 * context.
 */
package com.qu.preview;

import com.aliyun.common.gl.GLCore;

class NativeReleaseTask implements Runnable {
    final CamViewHolder holder;

    NativeReleaseTask(CamViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        synchronized (GLCore.sReleaseLocker) {
            NativePreview.release(holder.view.nativeHandle);

            if (holder.view.nativeReadyListener != null) {
                holder.view.nativeReadyListener.onNativeDestroy();
            }
        }

        holder.view.textureState = 0;
        holder.view.nativeInitialized = false;

        GLCore.releaseGLContext(CamView.class.getName(), holder.view.glContextStamp);

        synchronized (holder.view.contextLock) {
            // The stamp is cleared only after releaseGLContext has used it.
            holder.view.glContextStamp = 0L;
        }
    }
}
