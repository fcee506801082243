/*
 * Holds one rule content row: a title, a text, an int resource id and three boolean layout flags.
 * The constructor sets all of them, and the row reports the fixed view type 2.
 */
package com.welrefen.app.model.bean.tryout;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @package com.welrefen.app.model.bean.tryout
 */
public class TryoutRoleContentBean implements MultiItemEntity {

    public boolean isStart;
    public boolean isEnd;
    public boolean isShowLine;
    public String title;
    public String content;
    public int resId;

    /**
     * The parameter order differs from the field order: title, content, resId, then isStart,
     * isEnd, isShowLine. A mix-up among the three booleans still compiles.
     */
    public TryoutRoleContentBean(String title, String content, int resId, boolean isStart, boolean isEnd, boolean isShowLine) {
        this.title = title;
        this.content = content;
        this.resId = resId;
        this.isStart = isStart;
        this.isEnd = isEnd;
        this.isShowLine = isShowLine;
    }

    /**
     * Fixed at 2, beside TryoutRoleTitleBean's 1.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
