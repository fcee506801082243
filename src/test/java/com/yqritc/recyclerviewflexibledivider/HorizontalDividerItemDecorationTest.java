package com.yqritc.recyclerviewflexibledivider;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HorizontalDividerItemDecorationTest {

    /** Bottom offsets the divider gives the rows of a list of five. */
    private String offsets(RecyclerView.LayoutManager manager, HorizontalDividerItemDecoration divider) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(manager);
        list.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1,
                Arrays.asList("1", "2", "3", "4", "5")) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        StringBuilder result = new StringBuilder();
        Rect rect = new Rect();
        for (int i = 0; i < list.getChildCount(); i++) {
            rect.setEmpty(); // as RecyclerView does before asking each decoration
            divider.getItemOffsets(rect, list.getChildAt(i), list, new RecyclerView.State());
            result.append(rect.bottom).append(' ');
        }
        return result.toString().trim();
    }

    @Test
    public void dividerUnderEveryRowButTheLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalDividerItemDecoration plain = new HorizontalDividerItemDecoration.Builder(activity)
                .color(Color.RED).size(3).build();
        HorizontalDividerItemDecoration withLast = new HorizontalDividerItemDecoration.Builder(activity)
                .color(Color.RED).size(3).showLastDivider().build();
        assertEquals("3 3 3 3 0", offsets(new LinearLayoutManager(activity), plain));
        assertEquals("3 3 3 3 3", offsets(new LinearLayoutManager(activity), withLast));
        // in a grid of 2 columns the last row (item 5) has none
        assertEquals("3 3 3 3 0", offsets(new GridLayoutManager(activity, 2), plain));
        // 3 columns: items 4 and 5 make the last row
        assertEquals("3 3 3 0 0", offsets(new GridLayoutManager(activity, 3), plain));
    }
}
