package com.qu.preview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Camera预览View: a GL surface, shown once the preview is set up, and the camera it draws.
 */
public class CamView extends FrameLayout {

    GLSurfaceView glSurfaceView;
    final CameraProxy cameraProxy = new CameraProxy();

    /** Guards glContextStamp, the stamp of the GL context taken for this view (0 = none). */
    final Object contextLock = new Object();
    long glContextStamp;
    long nativeHandle;
    boolean nativeInitialized;
    int textureState;

    int outputWidth;
    int outputHeight;

    OnNativeReadyListener nativeReadyListener;
    OnTextureIdCallback textureIdCallback;

    public interface OnNativeReadyListener {
        void onNativeDestroy();
    }

    /**
     * Lets the app filter the preview texture; returning 0 keeps the input texture.
     */
    public interface OnTextureIdCallback {
        int onScaledIdBack(int textureId, int width, int height, float[] matrix);
    }

    public CamView(Context context) {
        this(context, null);
    }

    public CamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        glSurfaceView = new GLSurfaceView(context);
        glSurfaceView.setVisibility(View.INVISIBLE);
        addView(glSurfaceView);
    }

    /**
     * Renders the camera of cameraId into the view.
     */
    static class CameraRenderer {
        final CamView view;
        final int cameraId;
        final float[] transformMatrix = new float[16];

        CameraRenderer(CamView view, int cameraId) {
            this.view = view;
            this.cameraId = cameraId;
            Matrix.setIdentityM(transformMatrix, 0);
        }

        /**
         * Sets up the preview at the surface size, opens the camera at that size and shows the surface.
         */
        void setupNative(int width, int height) {
            view.outputWidth = width;
            view.outputHeight = height;
            view.nativeInitialized = true;
            new OpenCameraTask(this).run();
            view.post(new ShowViewTask(view));
        }

        /**
         * Draws the latest frame; without the native preview there is no frame texture to draw.
         */
        void drawFrame() {
        }
    }
}
