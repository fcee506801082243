/*
 * Holds two ranking lists and turns one of them into NoteRankingItemBean rows, reusing the
 * requested type as each row's view type.
 */
package com.welrefen.app.model.bean.note;

import com.welrefen.app.model.bean.user.UserItemBean;

import java.util.ArrayList;
import java.util.List;

public class NoteRankingIndexBean {
    public List<UserItemBean> active_rank;
    public List<NoteItemBean> charm_rank;

    /**
     * Type 2 wraps each active_rank user and type 1 wraps each charm_rank note; any other type, or
     * a null list, yields an empty list.
     */
    public static List<NoteRankingItemBean> formatItems(NoteRankingIndexBean bean, int type) {
        List<NoteRankingItemBean> items = new ArrayList<>();
        if (type == 2) {//活跃榜
            if (bean.active_rank != null) {
                for (UserItemBean userItemBean : bean.active_rank) {
                    items.add(new NoteRankingItemBean(type, userItemBean));
                }
            }
        }

        if (type == 1) {
            if (bean.charm_rank != null) {
                for (NoteItemBean noteItemBean : bean.charm_rank) {
                    items.add(new NoteRankingItemBean(type, noteItemBean));
                }
            }
        }
        return items;
    }
}
