package com.welrefen.app.model.bean.mother;

/**
 * 课程视频列表
 */

public class MotherCourseVideoItemBean {
    public String id; //课程目录id
    public String courseId; // 课程ID
    public String mediaName;// 音频标题
    public String thumb; //背景图片
    public int free;// int	添加时：0-收费，1-免费	查询时：免费-收费状态
    public String playTime; // 播放时长
    /**
     * The meaning depends on dataSource: a cid/vid for 222, a video name for 333.
     */
    public String dataSourceCode; //sohu的时为cid/vid  qcloud的时为视频名称
    public String dataSourceUrl; //qcloud的时为地址
    public int dataSource;// 音视频来源	222-搜狐	333-腾讯
    public String updatedAt; //	具体时间
    public String createdAt; //	具体时间
}
