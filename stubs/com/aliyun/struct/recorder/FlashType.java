// Stand-in for the Aliyun recorder's flash setting (com.aliyun.struct.recorder.FlashType).
package com.aliyun.struct.recorder;

public enum FlashType {
    AUTO
}
