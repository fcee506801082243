/*
 * Wraps a legacy android.hardware.Camera. It opens a chosen camera, picks a preview size and fps
 * range, works out the display orientation, and streams preview frames to up to two frame
 * callbacks through three rotating buffers sized for 12 bits per pixel. Flash, focus, exposure,
 * zoom and a CameraParam bundle may be set before a camera is open; they are held in fields and
 * replayed by openCam. Once a camera is open, the setters change the shared parameters object and
 * push it with setParameters. Tap focus maps ratio coordinates through a matrix built in openCam,
 * and photos go through adapter callbacks that clear the takingPicture flag.
 */
package com.qu.preview;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.aliyun.common.logger.Logger;
import com.aliyun.struct.recorder.CameraParam;
import com.qu.preview.callback.OnFrameCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Camera相关的包装类
 */
@SuppressWarnings("deprecation")
public class CameraProxy implements Camera.PreviewCallback {

    public static final String TAG = "CameraProxy";

    /**
     * Codes used by setFocusMode and CameraParam: 0 maps to continuous-video focus and 1 maps to
     * auto focus. Any other value leaves the focus mode unchanged.
     */
    private static final int FOCUS_CONTINUOUS = 0; //连续自动对焦

    private static final int FOCUS_AUTO = 1; //单次聚焦

    private SurfaceTexture surfaceTexture;

    private OnFrameCallBack frameCallBack;

    /**
     * Last size passed to openCam, reused by switchCamera to reopen at the same size.
     */
    private int requestedWidth;
    private int requestedHeight;

    /**
     * Desired preview fps before open. applyFrameRate overwrites it with the midpoint of the range
     * actually configured, so a later reopen targets that midpoint.
     */
    int frameRate;
    /**
     * Zoom as a 0..1 fraction of the device's max zoom, kept across opens and reapplied in
     * openCam.
     */
    private float zoom;
    /**
     * Flash, focus and exposure values are stored only while no camera is open, and are boxed so
     * that null means unset. openCam replays the non-null ones; once a camera is open the setters
     * apply values directly without updating these fields.
     */
    private String flashMode;
    private Integer focusMode;
    private Float exposureCompensationRatio;
    /**
     * CameraParam bundle stored while closed and applied at the end of openCam's configuration.
     */
    private CameraParam cameraParam;

    /**
     * Shared parameters copy that the setters change and then push with setParameters. It is null
     * before the first open and after closeCam.
     */
    private Camera.Parameters parameters;
    /**
     * Display rotation index 0..3, turned into 0/90/180/270 degrees in openCam and multiplied by
     * 90 for the JPEG rotation after a picture.
     */
    int rotation = 0;
    private int displayOrientation = 0;

    private Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

    private int previewWidth;
    private int previewHeight;


    Camera camera = null;
    public Camera.Size chosenSize = null;

    private int cameraId;

    private int orientationDiff = 0;

    /**
     * Set by takePhoto and cleared on failure or by PictureCallbackAdapter; while it is true,
     * further takePhoto calls return at once.
     */
    boolean takingPicture = false;

    /**
     * Inverse of the matrix built in openCam. It maps preview pixel coordinates into the
     * -1000..1000 area space used by Camera.Area.
     */
    private Matrix previewMatrix = new Matrix();


    /**
     * While true, manualFocus ignores taps; it is set only after autoFocus has been started.
     */
    boolean focusing;


    private OnFrameCallBackInternal internalCallBack;


    /**
     * Three preview buffers rotated by onPreviewFrame and dropped on reopen and on close.
     */
    private byte[] frameBuffer1;
    private byte[] frameBuffer2;
    private byte[] frameBuffer3;


    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public void setOnFrameCallBack(OnFrameCallBack callBack) {
        this.frameCallBack = callBack;
    }

    public void setOnFrameCallBackInternal(OnFrameCallBackInternal callBack) {
        this.internalCallBack = callBack;
    }

    public void setFps(int fps) {
        this.frameRate = fps;
    }

    /**
     * 设置闪光灯
     *
     * @param mode 设置为{@link Camera.Parameters#FLASH_MODE_TORCH}表示打开闪光灯
     *             设置为{@link Camera.Parameters#FLASH_MODE_OFF}表示关闭闪光灯
     * @return 是否设置成功，如果返回为true才表示当前机型支持闪光灯设置
     */
    public boolean setFlashMode(String mode) {
        // Before open the result is true, because the mode is only stored and not checked against
        // the device.
        boolean result = true;
        if (camera == null) {
            this.flashMode = mode;
        } else {
            List<String> flashModes = parameters.getSupportedFlashModes();
            // A null list means the device reports no flash modes, so nothing is changed and false
            // is returned.
            if (flashModes == null) {
                result = false;
            } else {
                if (flashModes.contains(mode)) {
                    parameters.setFlashMode(mode);
                } else {
                    result = false;
                }
                camera.setParameters(parameters);
            }
        }
        return result;
    }

    public float getCurrentExposureCompensationRatio() {
        // Maps the current compensation step linearly onto 0..1; for example min -12, max 12 and
        // current 0 give 12/24 = 0.5. Returns 0 when no parameters exist.
        return parameters != null ? ((float) (parameters.getExposureCompensation() - parameters.getMinExposureCompensation()) / ((float) (parameters.getMaxExposureCompensation() - parameters.getMinExposureCompensation()))) : 0.0F;
    }

    /**
     * 获取相机支持的拍照分辨率
     *
     * @return Size list
     */
    public List<Camera.Size> getSupportedPictureSize() {

        // Reads a fresh parameters copy; null while no camera is open.
        return camera != null ? camera.getParameters().getSupportedPictureSizes() : null;
    }

    /**
     * 设置拍照分辨率
     *
     * @param size
     */
    public int setPictureSize(Camera.Size size) {
        // Returns 0 on success, or an error code when the size is not in the supported list.
        // Camera.Size equality compares width and height.
        int result = 0;
        if (!getSupportedPictureSize().contains(size)) {
            result = 1073754178;
        } else {
            if (parameters != null) {
                parameters.setPictureSize(size.width, size.height);
            }
            camera.setParameters(parameters);
        }
        return result;
    }


    public void setCameraParam(CameraParam param) {

        // Before open the bundle is only stored for openCam. After open, its exposure, zoom, focus
        // and flash are applied to the shared parameters and pushed.
        if (camera == null) {
            cameraParam = param;
        } else {

            if (parameters == null) {
                // Ensures the shared copy exists, because setExposureCompensationRatio below reads
                // and pushes this.parameters.
                this.parameters = camera.getParameters();
            }

            if (param != null) {
                //曝光补偿
                setExposureCompensationRatio(param.getExposureCompensationRatio());
                //焦距
                int maxZoom = parameters.getMaxZoom();
                // Scales the ratio to device steps; for example max 60 and ratio 0.5 give zoom 30.
                parameters.setZoom((int) (maxZoom * param.getZoomRatio()));
                //对焦模式
                int currentFocusMode = param.getFocusMode();
                // Stays empty for unknown codes, and an empty string is not a supported mode, so
                // the focus mode stays as it was.
                String previewFocusMode = "";

                if (currentFocusMode == FOCUS_AUTO) {
                    previewFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
                } else if (currentFocusMode == FOCUS_CONTINUOUS) {
                    previewFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
                }

                if (parameters.getSupportedFocusModes().contains(previewFocusMode)) {
                    parameters.setFocusMode(previewFocusMode);
                }
                //闪关灯
                String previewFlashMode = param.getFlashType();
                List<String> supportedFlashModes = parameters.getSupportedFlashModes();
                if (supportedFlashModes != null) {
                    if (supportedFlashModes.contains(previewFlashMode)) {
                        parameters.setFlashMode(previewFlashMode);
                    }
                }
            }
            // Runs even when param is null. openCam relies on this call to commit the preview
            // size, fps range and zoom gathered on the shared parameters.
            camera.setParameters(parameters);

        }


    }


    /**
     * 打开Camera,会先关闭已经打开的Camera然后再重新打开
     *
     * @param width    宽
     * @param height   高
     * @param cameraId 需要的CameraID
     * @return 成功时返回cameraId,失败时返回错误码
     */
    public synchronized int openCam(int width, int height, int cameraId) {
        // Set before any failure path, so it is 5 even when opening fails.
        dirtyFreshCount = 5;
        try {

            //重新打开camera需要先释放资源
            if (camera != null) {
                // Callbacks are detached and preview stopped before release, so the camera being
                // released delivers no more frames into buffers that are about to be dropped.
                camera.setPreviewCallback(null);
                camera.setZoomChangeListener(null);
                camera.stopPreview();
                camera.release();

                camera = null;

                frameBuffer1 = null;
                frameBuffer2 = null;
                frameBuffer3 = null;

            }

            int numCameras = Camera.getNumberOfCameras();

            // An id at or beyond the device count returns an error code; the previous camera has
            // already been released above.
            if (cameraId >= numCameras) {
                return 1073754176;
            }

            requestedWidth = width;
            requestedHeight = height;
            this.cameraId = cameraId;

            // Camera.open and the calls after it can throw. Any exception is caught below, reports
            // openFailed and returns an error code.
            camera = Camera.open(cameraId);

            //配置
            parameters = camera.getParameters();
            // Sets previewWidth, previewHeight and chosenSize, which the matrix and frame buffers
            // below depend on.
            choosePreviewSize(parameters, width, height);

            {
                // The forward matrix maps area coordinates onto preview pixels; with 1280x720,
                // (-1000,-1000) goes to (0,0) and (1000,1000) goes to (1280,720). Its inverse is
                // kept for manualFocus.
                Matrix matrix = new Matrix();
                matrix.postScale(previewWidth / 2000f, previewHeight / 2000f);
                matrix.postTranslate(previewWidth / 2, previewHeight / 2);
                matrix.invert(previewMatrix);
            }

            //预览帧率设定
            applyFrameRate(parameters, frameRate);

            //camera zoom
            int maxZoom = parameters.getMaxZoom();

            // Replays values set while closed. Each setter now sees an open camera and applies its
            // value to the shared parameters.
            if (flashMode != null) {
                setFlashMode(flashMode);
            }
            if (focusMode != null) {
                setFocusMode(focusMode);
            }
            if (exposureCompensationRatio != null) {
                setExposureCompensationRatio(exposureCompensationRatio);
            }

            // Set on the shared copy only; it is committed by the setParameters call inside
            // setCameraParam.
            parameters.setZoom((int) (maxZoom * zoom));


            //为了方便计算记录一下camera的orientation
            Camera.getCameraInfo(cameraId, cameraInfo);


            // Rotation 1, 2 and 3 become 90, 180 and 270 degrees; 0 and any other value give 0.
            int screenOrientation = 0;
            switch (rotation) {
                case 1:
                    screenOrientation = 90;
                    break;
                case 2:
                    screenOrientation = 180;
                    break;
                case 3:
                    screenOrientation = 270;
                    break;

            }

            //前置和后置摄像头的角度计算不一样
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Front example: sensor orientation 270 and rotation 0 give 270, mirrored to (360
                // - 270) % 360 = 90, and an orientationDiff of 0.
                orientationDiff = (270 - cameraInfo.orientation + 360) % 360;
                displayOrientation = (screenOrientation + cameraInfo.orientation) % 360;
                // compensate the mirror
                displayOrientation = (360 - displayOrientation) % 360;
            } else {
                // back-facing
                //后置摄像头设备旋转角度
                orientationDiff = (cameraInfo.orientation - 90 + 360) % 360;
                // Back example: sensor orientation 90 with screen 90 gives displayOrientation 0
                // and orientationDiff 0.
                displayOrientation = (cameraInfo.orientation - screenOrientation + 360) % 360;
            }


            camera.setDisplayOrientation(displayOrientation);

            //相机预处理
            setCameraParam(cameraParam);

            //设置Preview回调
            camera.setPreviewCallbackWithBuffer(this);

            camera.setPreviewTexture(surfaceTexture);
        } catch (Exception e) {
            if (frameCallBack != null) {
                frameCallBack.openFailed();
            }

            Log.e("AliYunLog", "Open Camera failed", e);
            return -300003;
        }

        int[] fps = new int[2];
        camera.getParameters().getPreviewFpsRange(fps);
        // chosenSize was set by choosePreviewSize, so it is non-null once the try block has
        // completed.
        int pixelCount = this.chosenSize.width * this.chosenSize.height;

        // 12 bits per pixel, matching the default NV21 preview format; for example 1280x720 gives
        // 921600 * 3 / 2 = 1382400 bytes.
        int buffSize = pixelCount * 3 / 2;

        this.frameBuffer1 = new byte[buffSize];
        this.frameBuffer2 = new byte[buffSize];
        this.frameBuffer3 = new byte[buffSize];

        // Only the first buffer is queued here. onPreviewFrame queues the next one as each frame
        // returns, keeping all three in rotation.
        camera.addCallbackBuffer(this.frameBuffer1);

        try {
            camera.startPreview();
        } catch (RuntimeException e) {
            if (frameCallBack != null) {
                frameCallBack.openFailed();
            }

            Log.e("AliYunLog", "Start Preview failed!", e);
            // startPreview failure also reports openFailed but returns a different code from the
            // open failure above.
            return -300002;
        }
        return cameraId;
    }


    public void takePhoto(final TakePictureCallback callback) {

        // Only one capture runs at a time; the flag is cleared by PictureCallbackAdapter or by the
        // catch below.
        if (takingPicture) return;

        takingPicture = true;
        try {
            // Rotates this capture's JPEG by the sensor orientation; PictureCallbackAdapter then
            // resets the rotation from the display rotation.
            parameters.setRotation(cameraInfo.orientation);
            camera.setParameters(parameters);
            camera.takePicture(new ShutterCallbackAdapter(this, callback), null, new PictureCallbackAdapter(this, callback));
        } catch (RuntimeException e) {
            // Clears the flag so a later capture can proceed, then rethrows to the caller.
            takingPicture = false;
            throw e;
        }
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setFocusMode(int focusMode) {
        if (camera == null) {
            this.focusMode = focusMode;
        } else {
            String previewFocusMode = "";

            if (focusMode == FOCUS_AUTO) {
                previewFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
            } else if (focusMode == FOCUS_CONTINUOUS) {
                previewFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
            }

            List<String> focusModes = parameters.getSupportedFocusModes();
            // Unknown codes leave the focus mode unchanged, but the parameters are still pushed.
            if (!previewFocusMode.isEmpty()) {
                if (focusModes.contains(previewFocusMode)) {
                    parameters.setFocusMode(previewFocusMode);
                }
            }
            camera.setParameters(parameters);
        }
    }

    /**
     * 手动聚焦
     *
     * @param x 触摸点x在预览中的比例
     * @param y 触摸点y在预览中的比例
     */
    public void manualFocus(float x, float y) {
        // Ignored while no camera is open or while an earlier autoFocus is pending.
        if (camera != null && !focusing) {


            Log.d("CAMERA_FOCUS", "preview ratio x : " + x + " preview y : " + y);

            // x and y are fractions of the preview; scaling turns them into preview pixels, for
            // example 0.5 of 1280 is 640.
            x = x * previewWidth;
            y = y * previewHeight;

            Log.d("CAMERA_FOCUS", "preview x : " + x + " preview y : " + y);


            //40 * 2得到的是聚焦的区域 ,曝光点区域是聚焦点的1.5倍的区域
            int focusSize = 40;
            Rect focusRect = new Rect();
            Rect meteringRect = new Rect();

            {
                // An 80x80 box centred on the tap and shifted to stay inside the preview: with
                // width 1280 and x 1267, left 1227 is clamped to 1200.
                int left = clamp((int) (x - focusSize), 0, previewWidth - 2 * focusSize);
                int top = clamp((int) (y - focusSize), 0, previewHeight - 2 * focusSize);

                RectF rect = new RectF(left, top, left + 2 * focusSize, top + 2 * focusSize);
                // Converts the box from preview pixels into the -1000..1000 area space through the
                // inverse matrix.
                previewMatrix.mapRect(rect);

                focusRect.left = (int) rect.left;
                focusRect.right = (int) rect.right;
                focusRect.top = (int) rect.top;
                focusRect.bottom = (int) rect.bottom;
            }

            //曝光区域
            {
                // The compound assignment truncates back to int, so focusSize becomes 60 and the
                // metering box is 120x120.
                focusSize *= 1.5f;
                int left = clamp((int) (x - focusSize), 0, previewWidth - 2 * focusSize);
                int top = clamp((int) (y - focusSize), 0, previewHeight - 2 * focusSize);
                RectF rect = new RectF(left, top, left + 2 * focusSize, top + 2 * focusSize);
                previewMatrix.mapRect(rect);

                meteringRect.left = (int) rect.left;
                meteringRect.right = (int) rect.right;
                meteringRect.top = (int) rect.top;
                meteringRect.bottom = (int) rect.bottom;
            }

            Log.d("CAMERA_FOCUS", "focus area : left" + focusRect.left + " top "
                    + focusRect.top + " right " + focusRect.right
                    + " bottom " + focusRect.bottom);

            // Works on a fresh parameters copy, so the areas and locks set below are not written
            // into the shared parameters field.
            Camera.Parameters cameraParameters = camera.getParameters();
            // Tap focus runs only when the current mode is auto, continuous-video or
            // continuous-picture and the device accepts at least one focus area.
            if (cameraParameters.getFocusMode() != null
                    && (cameraParameters.getFocusMode().contains(
                    Camera.Parameters.FOCUS_MODE_AUTO)
                    || cameraParameters.getFocusMode().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
                    || cameraParameters
                    .getFocusMode()
                    .contains(
                            Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                    && (cameraParameters.getMaxNumFocusAreas() >= 1)) {

                if (camera.getParameters().getMaxNumFocusAreas() > 0) {
                    List<Camera.Area> focusAreas = null;
                    // An empty rectangle leaves the areas null, which lets the camera pick its own
                    // focus area.
                    if (focusRect.width() > 0 && focusRect.height() > 0) {
                        // Weight 800 lies within Camera.Area's 1..1000 range.
                        focusAreas = Arrays.asList(new Camera.Area(focusRect, 800));
                    }
                    cameraParameters.setFocusAreas(focusAreas);
                }

                if (cameraParameters.getMaxNumMeteringAreas() > 0) {
                    List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                    meteringAreas.add(new Camera.Area(meteringRect, 800));
                    cameraParameters.setMeteringAreas(meteringAreas);
                } else {
                    Log.i(TAG, "metering areas not supported");
                }
                //auto Exposure lock
                if (cameraParameters.isAutoExposureLockSupported()) {
                    cameraParameters.setAutoExposureLock(true);
                }
                //auto WhiteBalance
                if (cameraParameters.isAutoWhiteBalanceLockSupported()) {
                    cameraParameters.setAutoWhiteBalanceLock(true);
                }

                try {
                    camera.setParameters(cameraParameters);
                    // focusing is set only after autoFocus has started. If either call throws,
                    // focusing stays false so the next tap can retry.
                    camera.autoFocus(new AutoFocusCallbackAdapter(this));
                    focusing = true;
                } catch (Exception e) {
                    focusing = false;
                    e.printStackTrace();
                }

            } else {
                Log.d("CAMERA_FOCUS", "focus mode not support");
            }
        }

    }

    /**
     * Bounds x to [min, max] with the upper bound checked first, so when max is below min the
     * result is max.
     */
    private int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    /**
     * 关闭Camera App必须要关闭, 否则其他App不能访问使用
     */
    public synchronized void closeCam() {
        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.setZoomChangeListener(null);
                camera.stopPreview();
                camera.release();
                camera = null;
                // Clearing parameters makes later setters store their values for the next openCam.
                parameters = null;
            }


        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "close camera failed");
        }

        // The buffers are dropped even when releasing the camera threw.
        this.frameBuffer1 = null;
        this.frameBuffer2 = null;
        this.frameBuffer3 = null;
    }

    public float getAspect() {

        // For example 1280x720 gives about 1.78; returns 0 before any size has been chosen.
        return chosenSize == null ? 0 : (float) chosenSize.width / (float) chosenSize.height;
    }

    /**
     * 切换Camera
     */
    public int switchCamera() {

        int numCameras = Camera.getNumberOfCameras();
        // Cycles through ids and wraps: with two cameras, id 1 goes back to 0.
        if (cameraId >= numCameras - 1) {
            cameraId = 0;
        } else {
            cameraId++;
        }
        return openCam(requestedWidth, requestedHeight, cameraId);
    }


    /**
     * 设置zoom的比例
     *
     * @param ratio
     */
    public void setZoom(float ratio) {
        // Clamps to 0..1, so 1.4 becomes 1.0. The value is always stored, so openCam reapplies it.
        ratio = ratio > 1.0f ? 1.0f : ratio;
        ratio = ratio < 0.0f ? 0.0f : ratio;
        this.zoom = ratio;
        if (camera != null) {
            int maxZoom = parameters.getMaxZoom();
            parameters.setZoom((int) (ratio * maxZoom));
            camera.setParameters(parameters);
        }
    }

    /**
     * 设置曝光度
     *
     * @param compensationRatio 补偿的比例
     */
    public void setExposureCompensationRatio(float compensationRatio) {
        if (camera == null) {
            this.exposureCompensationRatio = compensationRatio;
        } else {

            int maxExposureCompensation = parameters.getMaxExposureCompensation();
            int minExposureCompensation = parameters.getMinExposureCompensation();


            // Both bounds at zero means the device offers no compensation range, so nothing is
            // applied.
            if (maxExposureCompensation == 0 && minExposureCompensation == 0) {
                Log.d("AliYunLog", "exposure compensation is supported");
            } else {
                // Linear map from ratio to step: min -12, max 12 and ratio 0.25 give 24 * 0.25 -
                // 12 = -6.
                int exposureCompensation = (int) ((maxExposureCompensation - minExposureCompensation) * compensationRatio + minExposureCompensation);
                parameters.setExposureCompensation(exposureCompensation);
                camera.setParameters(parameters);
            }
        }

    }

    public int getCameraCount() {
        return android.hardware.Camera.getNumberOfCameras();
    }

    public int getCameraRotation() {
        return cameraInfo.orientation;
    }

    public Camera.CameraInfo getCameraInfo() {
        return cameraInfo;
    }


    private void applyFrameRate(Camera.Parameters parameters, int frameRate) {

        int[] result = new int[2];
        //最后一个上下限不同的候选帧率范围
        int[] variableRange = new int[2];
        //记录与目标帧率的最小差值
        int[] diff = {800000, 800000};

        // Supported ranges are in fps times 1000, so 30 fps becomes 30000.
        int desiredFps = frameRate * 1000;

        List ranges = parameters.getSupportedPreviewFpsRange();
        Iterator it = ranges.iterator();
        String text = "Supported Preview Framerate: ";

        //寻找最合适的帧率
        while (it.hasNext()) {
            int[] next = (int[]) it.next();
            text += next[0] / 1000 + "-" + next[1] / 1000 + "fps" + (it.hasNext() ? ", " : "");

            int minDiff = Math.abs(next[0] - desiredFps);
            int maxDiff = Math.abs(next[1] - desiredFps);

            // A range replaces the best so far when neither of its bounds is farther from the
            // target, so ties go to the later range.
            if (maxDiff <= diff[1] && minDiff <= diff[0]) {
                diff[0] = minDiff;
                diff[1] = maxDiff;

                result[0] = next[0];
                result[1] = next[1];

                // Example: target 30 with ranges 15000-30000 then 30000-30000. Both are accepted,
                // the second as a fixed range, so variableRange stays 15000-30000.
                if (result[0] != result[1]) {
                    variableRange[0] = result[0];
                    variableRange[1] = result[1];
                }
            }
        }
        Log.d("AliYunLog", text);

        // Only a variable range is applied; if every accepted range was fixed, the device's
        // current range is left as it is.
        if (variableRange[0] != 0 && variableRange[1] != 0) {
            parameters.setPreviewFpsRange(variableRange[0], variableRange[1]);
        }

        //固定成30
        parameters.setPreviewFrameRate(30);

        parameters.getPreviewFpsRange(result);
        // Stores the midpoint of the configured range in whole fps: 15000-30000 gives 45000 / 2000
        // = 22.
        this.frameRate = (result[0] + result[1]) / 2000;
    }

    private void choosePreviewSize(Camera.Parameters parameters, int requestedWidth, int requestedHeight) {

        float targetToOriginWidthRatio = Float.MAX_VALUE;
        Camera.Size chosenSize = null;
        int chosenWidth = 0;
        int chosenHeight = 0;

        // The device's preferred video size is only logged here and offered to the callback below.
        Camera.Size preferredSize = parameters.getPreferredPreviewSizeForVideo();
        if (preferredSize != null) {
            Logger.getDefaultLogger().d("Camera preferred preview size for video is " + preferredSize.width + "x" + preferredSize.height);
        }

        List<Camera.Size> sizes = new ArrayList<>();
        {
            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();

            Camera.Size existOptimalPreviewSize = null;
            if (frameCallBack != null) {
                // A size proposed by the callback is kept unless it is null or smaller than the
                // request; otherwise the search below runs.
                existOptimalPreviewSize = frameCallBack.onChoosePreviewSize(supportedPreviewSizes, preferredSize);
            }

            //客户没有设定每一帧大小的时候使用
            if (existOptimalPreviewSize == null
                    || existOptimalPreviewSize.width < requestedWidth
                    || existOptimalPreviewSize.height < requestedHeight) {
                Camera.Size superSize = null;
                for (Camera.Size size : supportedPreviewSizes) {
                    if (superSize == null) {
                        superSize = size;
                    }

                    // superSize moves to any size larger in both dimensions than the current pick,
                    // and is used when no size qualifies.
                    if (superSize.width < size.width && superSize.height < size.height) {
                        superSize = size;
                    }
                    //相机的预览尺寸是横向的,宽对应请求的高
                    if (size.width >= requestedHeight && size.height >= requestedWidth) {

                        // Sizes narrower than 4:3 are skipped.
                        if (!((float) size.width / size.height < 1.3333334F)) {
                            // Scale of the size over the request in its tighter dimension. For a
                            // 720x1280 request, 1920x1080 gives 1.5 and 1280x720 gives 1.0, so
                            // 1280x720 is kept.
                            float ratio = Math.min(
                                    (float) size.width / (float) requestedHeight
                                    , (float) size.height / (float) requestedWidth);
                            //出现拉伸就不做选择
                            if (ratio < 1.0f) {
                                continue;
                            }

                            // A smaller ratio restarts the candidate list, and an equal ratio adds
                            // a tie.
                            if (ratio < targetToOriginWidthRatio) {
                                targetToOriginWidthRatio = ratio;
                                sizes.clear();
                                sizes.add(size);
                            } else if (ratio == targetToOriginWidthRatio) {
                                sizes.add(size);
                            }

                        }
                    }
                }


                float minimumSize = Float.MAX_VALUE;
                for (Camera.Size size : sizes) {
                    float area = (size.width * size.height);
                    if (area < minimumSize) {
                        minimumSize = area;
                    }
                }

                if (sizes.size() > 0) {
                    // Among tied sizes the smallest area is used; with none qualifying, the
                    // last-resort size.
                    existOptimalPreviewSize = sizes.get(sizes.size() - 1);
                    for (Camera.Size size : sizes) {
                        if (size.width * size.height == minimumSize) {
                            existOptimalPreviewSize = size;
                            break;
                        }
                    }
                } else {
                    existOptimalPreviewSize = superSize;
                }
            }

            // Written only to the parameters copy; openCam commits it later.
            parameters.setPreviewSize(
                    existOptimalPreviewSize.width, existOptimalPreviewSize.height);
            chosenWidth = existOptimalPreviewSize.width;
            chosenHeight = existOptimalPreviewSize.height;

            chosenSize = existOptimalPreviewSize;
        }

        previewWidth = chosenWidth;
        previewHeight = chosenHeight;

        Log.d(TAG, "Preview size: final " + chosenWidth + "," + chosenHeight);

        // openCam sizes the frame buffers from this field.
        this.chosenSize = chosenSize;
    }

    @RequiresApi(api = 21)
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Queues the buffer after the one just filled, so the camera keeps a free buffer while
        // data is with the callbacks. Any unrecognised array re-queues buffer 1.
        if (data == frameBuffer1) {
            camera.addCallbackBuffer(frameBuffer2);
        } else if (data == frameBuffer2) {
            camera.addCallbackBuffer(frameBuffer3);
        } else {
            camera.addCallbackBuffer(frameBuffer1);
        }

        // Both callbacks get the same array, which is queued again two frames later, after which
        // its contents change.
        if (frameCallBack != null) {
            frameCallBack.onFrameBack(data, previewWidth, previewHeight, cameraInfo);
        }

        if (internalCallBack != null) {
            internalCallBack.onFrameBack(data, previewWidth, previewHeight, cameraInfo);
        }
    }


    public int getOrientationDiff() {
        return orientationDiff;
    }

    public synchronized Camera.Size getPreviewSize() {
        // null while no camera is open.
        return parameters != null ? parameters.getPreviewSize() : null;
    }

    public int dirtyFreshCount;


    /**
     * Second frame listener, called after the public OnFrameCallBack with the same arguments.
     */
    public interface OnFrameCallBackInternal {
        void onFrameBack(byte[] data, int width, int height, Camera.CameraInfo cameraInfo);
    }


}
