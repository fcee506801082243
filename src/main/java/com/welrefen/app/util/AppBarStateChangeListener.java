/*
 * Reduces AppBarLayout offsets to three states and calls onStateChanged only when the state
 * changes, while onOffsetChanged(int) receives every offset. The state starts as IDLE, so a first
 * offset partway through reports nothing.
 */
package com.welrefen.app.util;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // With a total scroll range of 300, offset 0 is EXPANDED, -300 or beyond is COLLAPSED, and
        // -120 is IDLE. With a range of 0, offset 0 still counts as EXPANDED because that test
        // runs first.
        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
        onOffsetChanged(verticalOffset);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public abstract void onOffsetChanged(int verticalOffset);
}
