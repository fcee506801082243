/*
 * Data holder for one activity entry with a title, thumbnail, intro, time window and click count,
 * whose jump_type says whether jump_data leads to a note detail or a web link.
 */
package com.welrefen.app.model.bean.note;

public class NoteActivityItemBean {

    /**
     * 1跳转到笔记deteil，2跳转到连接，跳转类型{@link NoteActivityItemBean#JUMP_NOTE_DETAIL}和{@link NoteActivityItemBean#JUMP_H5}
     */
    public static final int JUMP_NOTE_DETAIL = 1;
    public static final int JUMP_H5 = 2;

    public int id;
    public String title;

    public String thumb;

    public String intro;

    public int jump_type;
    public String jump_data;

    public long start_time;
    public long end_time;
    public int click;
}
