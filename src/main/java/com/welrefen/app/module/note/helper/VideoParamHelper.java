/*
 * Builds two fixed Aliyun short-video parameter sets once, one for recording and one for cropping,
 * and returns the same objects to every caller through a lazily created singleton. Both sets use
 * FRAME_RATE, HD quality, resolution and ratio mode 2, and 1 to 10 second video bounds, and each
 * gets its own filter list.
 */
package com.welrefen.app.module.note.helper;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.demo.crop.AliyunVideoCrop;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.welrefen.app.application.JBaoBaoApplication;

import java.io.File;

/**
 * <pre>
 *     desc   : 视频录制参数处理类
 * </pre>
 */

public class VideoParamHelper {
    private AliyunSnapVideoParam recordParam;
    private AliyunSnapVideoParam cropParam;

    /**
     * VIDEO_BITRATE and GOP_SIZE are used only by the crop parameters. FRAME_RATE is used by both
     * sets.
     */
    private static final int VIDEO_BITRATE = 1000;
    private static final int FRAME_RATE = 25;
    private static final int GOP_SIZE = 5;

    private VideoParamHelper() {
        // Recording allows clips of 2 to 10 seconds and starts on the back camera with auto flash
        // and beauty level 80. Its GOP is 5 × FRAME_RATE = 125 frames, compared with GOP_SIZE = 5
        // for cropping.
        recordParam = new AliyunSnapVideoParam.Builder()
                .setResolutionMode(2)
                .setRatioMode(2)
                .setRecordMode(2)
                .setFilterList(createFilterList())
                .setBeautyLevel(80)
                .setBeautyStatus(true)
                .setCameraType(CameraType.BACK)
                .setFlashType(FlashType.AUTO)
                .setNeedClip(true)
                .setMaxDuration(10 * 1000)
                .setMinDuration(2 * 1000)
                .setVideoQuality(VideoQuality.HD)
                .setGop(5 * FRAME_RATE)
                .setMinVideoDuration(1 * 1000)
                .setMaxVideoDuration(10 * 1000)
                .setMinCropDuration(1 * 1000)
                .setFrameRate(FRAME_RATE)
                .setCropMode(ScaleMode.PS)
                .setSortMode(1)
                .build();
        // Cropping uses GOP_SIZE, a bitrate of 1000, scale-crop mode and GPU cropping, and sets
        // needRecord to true.
        cropParam = new AliyunSnapVideoParam.Builder()
                .setFrameRate(FRAME_RATE)
                .setGop(GOP_SIZE)
                .setVideoBitrate(VIDEO_BITRATE)
                .setFilterList(createFilterList())
                .setCropMode(AliyunVideoCrop.SCALE_CROP)
                .setVideoQuality(VideoQuality.HD)
                .setResolutionMode(2)
                .setRatioMode(2)
                .setNeedRecord(true)
                .setMinVideoDuration(1 * 1000)
                .setMaxVideoDuration(10 * 1000)
                .setMinCropDuration(1 * 1000)
                .setSortMode(2)
                .setCropUseGPU(true)
                .build();

    }

    public static VideoParamHelper getInstance() {
        return VideoParamHelperHolder.INSTANCE;
    }

    public AliyunSnapVideoParam getRecordParam() {
        return recordParam;
    }

    public AliyunSnapVideoParam getCropParam() {
        return cropParam;
    }

    /**
     * 滤镜路径列表，第一项为空
     */
    private String[] createFilterList() {
        // Each call builds a new array of 16 entries: a null entry followed by 15 paths under the
        // app cache directory in "AliyunDemo/filter/". Because each call builds its own array, the
        // record and crop parameters never share one.
        String baseDir = StorageUtils.getCacheDirectory(JBaoBaoApplication.getContext()).getAbsolutePath()
                + File.separator + "AliyunDemo" + File.separator;
        String[] filterList = new String[]{
                null,
                baseDir + "filter/chihuang",
                baseDir + "filter/fentao",
                baseDir + "filter/hailan",
                baseDir + "filter/hongrun",
                baseDir + "filter/huibai",
                baseDir + "filter/jingdian",
                baseDir + "filter/maicha",
                baseDir + "filter/nonglie",
                baseDir + "filter/rourou",
                baseDir + "filter/shanyao",
                baseDir + "filter/xianguo",
                baseDir + "filter/xueli",
                baseDir + "filter/yangguang",
                baseDir + "filter/youya",
                baseDir + "filter/zhaoyang"
        };
        return filterList;
    }

    /**
     * The JVM initializes this holder, and so builds both parameter sets, only on the first
     * getInstance call.
     */
    private static final class VideoParamHelperHolder {
        private static final VideoParamHelper INSTANCE = new VideoParamHelper();
    }
}
