/*
 * Binds the ranking screen's tab strip and view pager to fields of NoteRankingListActivity. It
 * finds both under the root view (the window's decor view by default) and, on unbind, clears them
 * before the base toolbar binding clears its own views.
 */
package com.welrefen.app.module.note.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class NoteRankingListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private NoteRankingListActivity target;

    @UiThread
    public NoteRankingListActivity_ViewBinding(NoteRankingListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoteRankingListActivity_ViewBinding(NoteRankingListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        NoteRankingListActivity target = this.target;
        // Unbinding twice fails here because the first call already nulled the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        super.unbind();
    }
}
