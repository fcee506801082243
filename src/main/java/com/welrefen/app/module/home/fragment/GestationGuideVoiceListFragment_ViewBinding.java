/*
 * Binds the fragment's two @BindView fields with ButterKnife: the constructor looks each id up in
 * the source view and casts it to the field's type, and unbind clears both fields again.
 */
package com.welrefen.app.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class GestationGuideVoiceListFragment_ViewBinding implements Unbinder {
    private GestationGuideVoiceListFragment target;

    @UiThread
    public GestationGuideVoiceListFragment_ViewBinding(GestationGuideVoiceListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the id is missing
        // from source or has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GestationGuideVoiceListFragment target = this.target;
        // A second unbind is refused, because target is cleared on the first call, so the fields
        // are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
