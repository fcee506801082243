// Stand-in for the Aliyun recorder's camera choice (com.aliyun.struct.recorder.CameraType).
package com.aliyun.struct.recorder;

public enum CameraType {
    BACK
}
