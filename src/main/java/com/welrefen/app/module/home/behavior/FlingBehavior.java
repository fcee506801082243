/*
 * Adjusts AppBarLayout flings in two ways. The pre-scroll hook records the last scroll direction,
 * and each fling's vertical velocity is made to agree with it. For upward flings on a list,
 * whether the list consumes the fling depends on how far down it is scrolled. A SwipeRefreshLayout
 * target is looked through to its first child.
 */
package com.welrefen.app.module.home.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class FlingBehavior extends AppBarLayout.Behavior {


    /**
     * Is false before any pre-scroll and after a pre-scroll with dy of zero.
     */
    private boolean scrollingDown;

    public FlingBehavior() {
        super();
    }

    private static final int CHILD_POSITION_THRESHOLD = 3;

    public FlingBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onNestedFling(@NonNull final CoordinatorLayout coordinatorLayout,
                                 @NonNull final AppBarLayout child, @NonNull final View
                                         target,
                                 float velocityX, float velocityY, boolean consumed) {
        // align the fling direction with the last pre-scroll direction
        if ((velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown)) {
            // For example, velocity 800 after an upward pre-scroll (dy negative) becomes -800. A
            // velocity of zero is never flipped.
            velocityY = velocityY * -1;
        }
        View scrollView = target;
        if (target instanceof SwipeRefreshLayout && velocityY < 0) {
            scrollView = ((SwipeRefreshLayout) target).getChildAt(0);
        }
        if (scrollView instanceof RecyclerView && velocityY < 0) {
            final RecyclerView rv = (RecyclerView) scrollView;
            final int position = rv.getChildAdapterPosition(rv.getChildAt(0));
            // The fling counts as consumed only when the first visible row's adapter position is
            // above 3. Position 5 gives true, while position 2 gives false, which lets the app bar
            // react.
            consumed = position > CHILD_POSITION_THRESHOLD;
        }

        return super.onNestedFling(coordinatorLayout, child, scrollView, velocityX, velocityY,
                consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        scrollingDown = dy > 0;
    }
}
