// Stand-in for the Aliyun short-video recorder/crop parameters (com.aliyun.struct.snap.AliyunSnapVideoParam):
// a value holder filled by its Builder; no recorder or crop runs here to read it.
package com.aliyun.struct.snap;

import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;

public class AliyunSnapVideoParam {

    /**
     * Unlike the SDK class, which has a getter for each setting, these fields are package-private
     * with no getters, so code outside this package can't read back what the Builder set.
     */
    int resolutionMode, ratioMode, recordMode, sortMode, beautyLevel, gop, frameRate, videoBitrate;
    int maxDuration, minDuration, minVideoDuration, maxVideoDuration, minCropDuration;
    boolean beautyStatus, needClip, needRecord, cropUseGPU;
    String[] filterList;
    CameraType cameraType;
    FlashType flashType;
    VideoQuality videoQuality;
    ScaleMode cropMode;

    public static class Builder {
        private final AliyunSnapVideoParam p = new AliyunSnapVideoParam();

        public Builder setResolutionMode(int v) { p.resolutionMode = v; return this; }
        public Builder setRatioMode(int v) { p.ratioMode = v; return this; }
        public Builder setRecordMode(int v) { p.recordMode = v; return this; }
        public Builder setSortMode(int v) { p.sortMode = v; return this; }
        public Builder setBeautyLevel(int v) { p.beautyLevel = v; return this; }
        public Builder setGop(int v) { p.gop = v; return this; }
        public Builder setFrameRate(int v) { p.frameRate = v; return this; }
        public Builder setVideoBitrate(int v) { p.videoBitrate = v; return this; }
        public Builder setMaxDuration(int v) { p.maxDuration = v; return this; }
        public Builder setMinDuration(int v) { p.minDuration = v; return this; }
        public Builder setMinVideoDuration(int v) { p.minVideoDuration = v; return this; }
        public Builder setMaxVideoDuration(int v) { p.maxVideoDuration = v; return this; }
        public Builder setMinCropDuration(int v) { p.minCropDuration = v; return this; }
        public Builder setBeautyStatus(boolean v) { p.beautyStatus = v; return this; }
        public Builder setNeedClip(boolean v) { p.needClip = v; return this; }
        public Builder setNeedRecord(boolean v) { p.needRecord = v; return this; }
        public Builder setCropUseGPU(boolean v) { p.cropUseGPU = v; return this; }
        public Builder setFilterList(String[] v) { p.filterList = v; return this; }
        public Builder setCameraType(CameraType v) { p.cameraType = v; return this; }
        public Builder setFlashType(FlashType v) { p.flashType = v; return this; }
        public Builder setVideoQuality(VideoQuality v) { p.videoQuality = v; return this; }
        public Builder setCropMode(ScaleMode v) { p.cropMode = v; return this; }

        public AliyunSnapVideoParam build() {
            return p;
        }
    }
}
