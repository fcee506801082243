/*
 * Wraps a list of users as one list row of fixed view type 4.
 */
package com.welrefen.app.model.bean.tryout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.model.bean.user.UserItemBean;

import java.util.List;

public class TryoutDetailUsersBean implements MultiItemEntity {

    public List<UserItemBean> users;

    /**
     * Keeps the given list reference itself, so later changes to that list show through this bean.
     */
    public TryoutDetailUsersBean(List<UserItemBean> users) {
        this.users = users;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
