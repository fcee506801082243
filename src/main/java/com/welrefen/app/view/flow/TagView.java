/*
 * A FrameLayout that implements Checkable. Its checked flag adds state_checked to its drawable
 * state, and children with duplicated parent state follow it.
 */
package com.welrefen.app.view.flow;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * 包住一个标签的容器，选中状态同步给里面的标签(selector 里的 state_checked 可用)
 */
public class TagView extends FrameLayout implements Checkable {

    /**
     * The single state merged in while checked.
     */
    private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};

    private boolean mChecked;

    public TagView(Context context) {
        super(context);
    }

    public View getTagView() {
        // This is the wrapped tag view, which TagFlowLayout adds as the only child.
        return getChildAt(0);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room for state_checked.
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(states, CHECK_STATE);
        }
        return states;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes the drawable state, so setting the same value again costs
        // nothing.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
