// Stand-in for the Aliyun video crop screen (com.aliyun.demo.crop.AliyunVideoCrop): no crop runs here;
// only its crop-mode constant is used.
package com.aliyun.demo.crop;

import com.aliyun.struct.common.ScaleMode;

public class AliyunVideoCrop {

    /** Crop by scaling the picture to fill the frame. */
    public static final ScaleMode SCALE_CROP = ScaleMode.PS;
}
