package com.welrefen.app.module.home.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scrolling behavior for a footer/content view that depends on an AppBarLayout.
 * Keeps the view's bottom padding in sync with the AppBarLayout's remaining scroll range.
 */
public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {


    /**
     * True while a settle loop is queued. This keeps at most one loop running per behavior.
     */
    private boolean isAnimating = false;
    /**
     * Cached from the first dependency change and null until then, so the measure and scroll hooks
     * skip padding work before it is set.
     */
    private AppBarLayout appBarLayout;

    public FixScrollingFooterBehavior() {
        super();
    }

    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The bar's top runs from 0 when expanded to minus the scroll range when collapsed, so padding
     * shrinks from the full range to 0. Example: range 300 and top -120 give 180.
     */
    private int getFooterBottomPadding(AppBarLayout dependency) {
        return dependency.getTotalScrollRange() + dependency.getTop();
    }

    /**
     * Requests a layout of the footer on every animation frame until the tops of the footer
     * and the dependency have stayed unchanged for more than MAX_STABLE_FRAMES frames.
     *
     * @param footer The footer which is using this behavior.
     * @param dependency The view the footer depends on.
     */
    private void waitForLayoutSettled(final View footer, final View dependency) {
        if (isAnimating) {
            return;
        }
        // The tops are captured before posting, so the first frame compares against the state at
        // call time.
        final int viewTop = footer.getTop();
        final int dependentTop = dependency.getTop();
        isAnimating = true;
        footer.postOnAnimation(new Runnable() {

            private static final int MAX_STABLE_FRAMES = 5;

            private int stableCount;
            private int lastViewTop = viewTop;
            private int lastDependentTop = dependentTop;

            @Override
            public void run() {
                final int currentViewTop = footer.getTop();
                final int currentDependentTop = dependency.getTop();
                boolean hasChange = false;
                if (currentViewTop != lastViewTop) {
                    lastViewTop = currentViewTop;
                    stableCount = 0;
                    hasChange = true;
                }
                if (currentDependentTop != lastDependentTop) {
                    lastDependentTop = currentDependentTop;
                    stableCount = 0;
                    hasChange = true;
                }

                if (!hasChange) {
                    stableCount++;
                }
                // The loop ends only after six frames in a row without change. Any movement of
                // either top resets the count.
                if (stableCount <= MAX_STABLE_FRAMES) {
                    footer.requestLayout();
                    footer.postOnAnimation(this);
                } else {
                    // One final layout so the settled position is applied after movement stops.
                    footer.requestLayout();
                    isAnimating = false;
                }
            }
        });
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }
        // super positions the child first, and the padding then follows the bar.
        super.onDependentViewChanged(parent, child, dependency);
        // update bottom padding.
        int bottomPadding = getFooterBottomPadding(appBarLayout);
        if(bottomPadding != child.getPaddingBottom()){
        }
        child.setPadding(child.getPaddingLeft(), child.getPaddingTop(),
                child.getPaddingRight(), bottomPadding);
        child.requestLayout();
        // get prepared for layout changes after the top is stable.
        waitForLayoutSettled(child, dependency);
        // True tells the CoordinatorLayout that the child changed.
        return true;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        if(appBarLayout != null) {
            // update bottom padding.
            int bottomPadding = getFooterBottomPadding(appBarLayout);
            // Padding is set before super measures, so the measured size reflects the current
            // collapse state.
            if(bottomPadding != child.getPaddingBottom()) {
                child.setPadding(child.getPaddingLeft(), child.getPaddingTop(),
                        child.getPaddingRight(), bottomPadding);
            }
        }
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        if(appBarLayout != null) {
            // Starts a settle loop when a scroll begins, so the footer's layout keeps up with the
            // bar.
            waitForLayoutSettled(child, appBarLayout);
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
