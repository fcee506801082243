/*
 * Wraps a single title string as a list row of fixed view type 1.
 */
package com.welrefen.app.model.bean.tryout;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @package com.welrefen.app.model.bean.tryout
 */
public class TryoutRoleTitleBean implements MultiItemEntity {

    public String title;

    public TryoutRoleTitleBean(String mTitle) {
        this.title = mTitle;
    }

    /**
     * Returns 1 whatever the title, beside TryoutRoleContentBean's type 2.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
