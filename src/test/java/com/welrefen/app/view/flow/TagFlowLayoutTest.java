/*
 * Drives a TagFlowLayout through its adapter and click listener. setAdapter builds one TagView
 * child per item, each wrapping the view from getView. adapter.setSelected pushes selection into
 * the layout. A click goes to the listener first, and its return value decides whether the layout
 * toggles the selection itself. The two fields carry what the anonymous listener saw and what it
 * should return.
 */
package com.welrefen.app.view.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    /**
     * Position last passed to onTagClick, -1 before any click.
     */
    private int mClicked = -1;
    /**
     * Returned by the listener: false lets the layout change selection, true leaves selection
     * alone.
     */
    private boolean mConsume;

    @Test
    public void laysOutTagsAndSelects() {
        final Context context = RuntimeEnvironment.getApplication();
        TagFlowLayout layout = new TagFlowLayout(context);
        final TagAdapter<String> adapter = new TagAdapter<String>(new String[]{"苹果", "香蕉", "橙子"}) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = new TextView(context);
                textView.setText(s);
                return textView;
            }
        };
        layout.setAdapter(adapter);
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(TagView view, int position, FlowLayout parent) {
                mClicked = position;
                return mConsume;
            }
        });
        // Three children, one per item, exist right after setAdapter.
        assertEquals(3, layout.getChildCount());
        // getTagView gives the inner view that getView returned, inside its TagView wrapper.
        assertEquals("香蕉", ((TextView) ((TagView) layout.getChildAt(1)).getTagView()).getText().toString());

        // adapter selection shows on the tags; out-of-range positions are ignored
        adapter.setSelected(2, 7);
        // 7 is past the last index, 2, so only 2 is kept.
        assertEquals(Collections.singleton(2), layout.getSelectedList());
        assertTrue(((TagView) layout.getChildAt(2)).isChecked());

        // a click the listener does not consume selects that tag alone, a second click clears it
        layout.getChildAt(0).performClick();
        assertEquals(0, mClicked);
        assertEquals(Collections.singleton(0), layout.getSelectedList());
        layout.getChildAt(0).performClick();
        assertTrue(layout.getSelectedList().isEmpty());

        // a consumed click leaves selection to the caller
        mConsume = true;
        layout.getChildAt(1).performClick();
        assertEquals(1, mClicked);
        assertTrue(layout.getSelectedList().isEmpty());
        // Selection set through the adapter still reaches the layout while clicks are consumed.
        adapter.setSelected(0, 1);
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), layout.getSelectedList());
        assertFalse(((TagView) layout.getChildAt(2)).isChecked());

        // tags wrap to a second line when the width runs out
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Trace in 1000 px: tags at 0 and 400 fill 800 px, and the third would end at 1200, so
            // it starts a new row at left 0.
            layout.getChildAt(i).setMinimumWidth(400);
        }
        // The exact width enforces the 1000 px limit; the unspecified height lets the rows decide
        // it, and layout then uses that height.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 1000, layout.getMeasuredHeight());
        assertEquals(0, layout.getChildAt(0).getTop());
        assertEquals(400, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertTrue(layout.getChildAt(2).getTop() > 0);
    }
}
