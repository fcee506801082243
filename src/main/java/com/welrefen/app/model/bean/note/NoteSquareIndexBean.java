/*
 * Turns the square page response into NoteSquareItemBean rows, each tagged with a view type. On
 * the first page, the hot topics row (1) comes first, then the active ranking row (9) if any users
 * exist. After that, each note becomes a row typed by getType. An empty first page instead gets a
 * placeholder note (2) and an empty-state row (8). The single-argument overload does only the note
 * step.
 */
package com.welrefen.app.model.bean.note;

import android.text.TextUtils;

import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.user.UserItemBean;

import java.util.ArrayList;
import java.util.List;

public class NoteSquareIndexBean {

    public List<UserItemBean> active_rank;
    public List<NoteTopicItemBean> hot_topic_list;
    public List<NoteCategoryItemBean> category_list;
    public CommonListItem<NoteItemBean> notes_list;

    public static List<NoteSquareItemBean> formatItems(NoteSquareIndexBean indexBean, boolean firstPage) {
        List<NoteSquareItemBean> multiItemEntities = new ArrayList<NoteSquareItemBean>();

        //热门话题
        if (firstPage) {
            // The hot topics row is added even when hot_topic_list is null or empty.
            multiItemEntities.add(new NoteSquareItemBean(1, indexBean.hot_topic_list));
            //活跃榜
            if (indexBean.active_rank != null && indexBean.active_rank.size() > 0) {
                // Appends a blank user to the response's own list, so the row holds one extra
                // entry. Calling this twice on the same bean appends two.
                indexBean.active_rank.add(new UserItemBean());
                multiItemEntities.add(new NoteSquareItemBean(9, indexBean.active_rank));
            }
        }
        //笔记列表
        if (indexBean.notes_list != null && indexBean.notes_list.list != null && indexBean.notes_list.list.size() > 0) {
            for (NoteItemBean bean : indexBean.notes_list.list) {
                multiItemEntities.add(new NoteSquareItemBean(getType(bean.data_type), bean));
            }
        } else {
            if (firstPage) {
                NoteItemBean noteItemBean = new NoteItemBean();
                // The flag marks this note as a placeholder rather than a note from the server.
                noteItemBean.isHideHeaderAndEmpty = true;
                multiItemEntities.add(new NoteSquareItemBean(2, noteItemBean));
                multiItemEntities.add(new NoteSquareItemBean(8, null));
            }
        }
        return multiItemEntities;
    }

    public static List<NoteSquareItemBean> formatItems(List<NoteItemBean> notes) {
        List<NoteSquareItemBean> multiItemEntities = new ArrayList<NoteSquareItemBean>();
        if (notes != null && notes.size() > 0) {
            for (NoteItemBean bean : notes) {
                multiItemEntities.add(new NoteSquareItemBean(getType(bean.data_type), bean));
            }
        }
        return multiItemEntities;
    }

    /**
     * "video" maps to 2 like "album" and "text", "users" to 3 and "adv" to 4. A null, empty or
     * unknown value falls back to 2.
     */
    private static int getType(String data_type) {
        int type = 2;
        if (!TextUtils.isEmpty(data_type)) {
            switch (data_type) {
                case "album":
                case "text":
                    type = 2;
                    break;
                case "video":
                    type = 2;
                    break;
                case "users":
                    type = 3;
                    break;
                case "adv":
                    type = 4;
                    break;
            }
        }
        return type;
    }
}
