package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe:视频类型
 */
@IntDef(value = {VideoType.SELF_MADE, VideoType.NURSERY_RHYMES, VideoType.STORY})
@Retention(RetentionPolicy.SOURCE)
public @interface VideoType {
    /**
     * 自制
     */
    int SELF_MADE = 1;
    /**
     * 儿歌
     */
    int NURSERY_RHYMES = 2;
    /**
     * 故事
     */
    int STORY = 3;

}
