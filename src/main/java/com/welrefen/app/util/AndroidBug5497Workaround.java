/*
 * Keeps an activity's content view sized to the part of the window left visible, so its layout
 * shrinks when a soft keyboard covers the lower screen and grows back when the keyboard goes.
 * assistActivity attaches a global layout listener to the first child of android.R.id.content, and
 * that listener keeps the helper object reachable. Each layout pass re-measures the visible frame
 * and resets the child's height.
 */
package com.welrefen.app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    private Activity activity;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    private int previousVisibleHeight;

    /**
     * Call this after setContentView. The content frame must already have a child whose layout
     * params are FrameLayout.LayoutParams, or the constructor throws.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        this.activity = activity;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeForKeyboard();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void resizeForKeyboard() {
        int visibleHeight = computeVisibleHeight();
        // Only a change in visible height causes a resize. requestLayout sets off another layout
        // pass, and this check stops that pass from resizing again.
        if (visibleHeight != previousVisibleHeight) {
            int totalHeight = contentView.getRootView().getHeight();
            if (Build.VERSION.SDK_INT < 19) {
                Rect statusBarFrame = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(statusBarFrame);
                totalHeight -= statusBarFrame.top;
            }
            int heightDifference = totalHeight - visibleHeight;
            // With a total of 1920 and a visible height of 1100, the difference is 820, which is
            // above 480, so the height becomes 1100. With a visible height of 1850, the difference
            // is 70, so the height stays 1920.
            if (heightDifference > (totalHeight / 4)) {
                // Keyboard is visible
                contentParams.height = totalHeight - heightDifference;
            } else {
                // Keyboard is hidden
                contentParams.height = totalHeight;
            }
            contentView.requestLayout();
            previousVisibleHeight = visibleHeight;
        }
    }

    private int computeVisibleHeight() {
        Rect statusBarFrame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(statusBarFrame);
        int statusBarHeight = statusBarFrame.top;
        Rect contentFrame = new Rect();
        contentView.getWindowVisibleDisplayFrame(contentFrame);
        int visibleFrameHeight;
        if (Build.VERSION.SDK_INT >= 19)
            visibleFrameHeight = contentFrame.bottom - contentFrame.top + statusBarHeight;
        else
            visibleFrameHeight = contentFrame.bottom - contentFrame.top;
        return visibleFrameHeight;
    }
}
