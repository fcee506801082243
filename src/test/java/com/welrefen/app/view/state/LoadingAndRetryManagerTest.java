/*
 * Checks that LoadingAndRetryManager.generate wraps a content view in a LoadingAndRetryLayout that
 * takes the content's place in its parent. It also checks that each show call leaves exactly one
 * of the wrapper's five views visible. The listener passed to generate receives the retry and
 * error views so that click handlers can be wired on them.
 */
package com.welrefen.app.view.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrefen.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingAndRetryManagerTest {

    /**
     * Counts clicks on the retry view's network_load button.
     */
    private int mRetries;

    @Test
    public void switchesBetweenStatesInPlaceOfContent() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout parent = new LinearLayout(context);
        // A first child puts the content at index 1, so the check below shows that the wrapper
        // took that exact slot.
        parent.addView(new View(context));
        TextView content = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, 200);
        parent.addView(content, params);

        LoadingAndRetryManager manager = LoadingAndRetryManager.generate(content, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                // The handler set here is the one that performClick triggers further down.
                retryView.findViewById(R.id.network_load).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRetries++;
                    }
                });
            }

            @Override
            public void setErrorEvent(View errorView) {
                assertNotNull(errorView.findViewById(R.id.error_load));
            }
        });
        LoadingAndRetryManager.LoadingAndRetryLayout layout = manager.mLoadingAndRetryLayout;
        // the wrapper takes the content's place and size in the parent
        assertSame(layout, parent.getChildAt(1));
        // The same params object moves over, so the wrapper gets the content's 100 × 200 size.
        assertSame(params, layout.getLayoutParams());
        assertSame(layout, content.getParent());

        manager.showLoading();
        assertVisibleOnly(layout, layout.getLoadingView());
        manager.showEmpty();
        assertVisibleOnly(layout, layout.getEmptyView());
        manager.showError();
        assertVisibleOnly(layout, layout.getErrorView());
        assertNotNull(layout.getErrorView().findViewById(R.id.tip_title));
        manager.showRetry();
        assertVisibleOnly(layout, layout.getRetryView());
        layout.getRetryView().findViewById(R.id.network_load).performClick();
        assertEquals(1, mRetries);
        manager.showContent();
        assertVisibleOnly(layout, content);
    }

    /**
     * Every view but the shown one must be GONE, not just INVISIBLE, and the original content
     * counts among the five.
     */
    private static void assertVisibleOnly(LoadingAndRetryManager.LoadingAndRetryLayout layout, View shown) {
        for (View view : new View[]{layout.getContentView(), layout.getLoadingView(), layout.getEmptyView(),
                layout.getErrorView(), layout.getRetryView()}) {
            assertEquals(view == shown ? View.VISIBLE : View.GONE, view.getVisibility());
        }
    }
}
