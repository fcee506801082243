// Stand-in for the Aliyun short-video SDK's scale/crop mode (com.aliyun.struct.common.ScaleMode).
package com.aliyun.struct.common;

public enum ScaleMode {
    PS
}
