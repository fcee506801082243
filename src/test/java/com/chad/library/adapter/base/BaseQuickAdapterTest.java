package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** BaseQuickAdapter stand-in driven through a real RecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    private Activity activity;
    private RecyclerView recyclerView;
    private final List<String> clicks = new ArrayList<>();

    private static class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TextAdapter(List<String> data) {
            super(android.R.layout.simple_list_item_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item).setText(android.R.id.text2, "more")
                    .addOnClickListener(android.R.id.text2);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
    }

    private void layout() {
        ShadowLooper.idleMainLooper();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 4000);
        ShadowLooper.idleMainLooper();
    }

    private void tap(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private String text(int childIndex) {
        return ((TextView) recyclerView.getChildAt(childIndex).findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void rowsHeaderEmptyViewAndClicks() {
        TextAdapter adapter = new TextAdapter(new ArrayList<>(Arrays.asList("a", "b")));
        TextView header = new TextView(activity);
        adapter.addHeaderView(header);
        adapter.setOnItemClickListener((a, v, position) -> clicks.add("item " + position));
        adapter.setOnItemChildClickListener((a, v, position) -> clicks.add("child " + position));
        recyclerView.setAdapter(adapter);
        layout();

        assertEquals(3, recyclerView.getChildCount());
        assertEquals(recyclerView.getChildAt(0), header.getParent());
        assertEquals("a", text(1));
        assertEquals("b", text(2));
        recyclerView.getChildAt(2).performClick();
        recyclerView.getChildAt(1).findViewById(android.R.id.text2).performClick();
        assertEquals(Arrays.asList("item 1", "child 0"), clicks);

        // listener.OnItemClickListener: taps found by touch position
        clicks.clear();
        adapter.setOnItemClickListener(null);
        adapter.setOnItemChildClickListener(null);
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter a, View view, int position) {
                clicks.add("tap " + position);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                clicks.add("tap child " + position);
            }
        });
        tap(recyclerView.getChildAt(2).findViewById(android.R.id.text1));
        tap(recyclerView.getChildAt(1).findViewById(android.R.id.text2));
        assertEquals(Arrays.asList("tap 1", "tap child 0"), clicks);

        // empty data: the empty view (kept under the header) replaces the rows until data comes
        TextView empty = new TextView(activity);
        adapter.setEmptyView(empty);
        adapter.setHeaderAndEmpty(true);
        adapter.setNewData(null);
        layout();
        assertEquals(2, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(1));
        adapter.addData("c");
        adapter.addData(0, "z");
        layout();
        assertEquals(3, recyclerView.getChildCount());
        assertEquals("z", text(1));
        adapter.remove(0);
        layout();
        assertEquals(Arrays.asList("c"), adapter.getData());
        assertEquals("c", text(1));
    }

    @Test
    public void loadMoreAsksForPagesUntilTheEnd() {
        TextAdapter adapter = new TextAdapter(new ArrayList<>(Arrays.asList("a", "b")));
        int[] requests = {0};
        adapter.setOnLoadMoreListener(() -> requests[0]++, recyclerView);
        recyclerView.setAdapter(adapter);
        layout();
        assertEquals(1, requests[0]);
        assertTrue(adapter.isLoading());
        layout();
        assertEquals(1, requests[0]); // not asked again while loading

        adapter.addData(Arrays.asList("c", "d"));
        adapter.loadMoreComplete();
        layout();
        assertEquals(2, requests[0]);

        adapter.loadMoreFail();
        layout();
        assertFalse(adapter.isLoading());
        View row = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        row.performClick(); // tap to retry
        layout();
        assertEquals(3, requests[0]);

        adapter.loadMoreEnd();
        layout();
        assertEquals(3, requests[0]);
        assertEquals(5, recyclerView.getChildCount()); // 4 rows + "no more" row
        adapter.setNewData(new ArrayList<>(Arrays.asList("x")));
        adapter.loadMoreEnd(true);
        layout();
        assertEquals(1, recyclerView.getChildCount());
    }

    private static class Group extends AbstractExpandableItem<Line> implements MultiItemEntity {
        @Override
        public int getLevel() {
            return 0;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }

    private static class Line implements MultiItemEntity {
        @Override
        public int getItemType() {
            return 2;
        }
    }

    @Test
    public void multiTypeLayoutsAndExpandCollapse() {
        Group group = new Group();
        group.addSubItem(new Line());
        group.addSubItem(new Line());
        List<MultiItemEntity> data = new ArrayList<>(Arrays.asList(group, new Group()));
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> adapter =
                new BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
                    {
                        addItemType(1, android.R.layout.simple_list_item_1);
                        addItemType(2, android.R.layout.simple_list_item_2);
                    }

                    @Override
                    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
                        helper.setText(android.R.id.text1, "type " + helper.getItemViewType());
                    }
                };
        recyclerView.setAdapter(adapter);
        layout();
        assertEquals(2, recyclerView.getChildCount());

        assertEquals(2, adapter.expand(0));
        layout();
        assertTrue(group.isExpanded());
        assertEquals(4, recyclerView.getChildCount());
        assertEquals("type 2", text(1));
        assertEquals("type 1", text(3));
        assertEquals(0, adapter.expand(0)); // already open

        assertEquals(2, adapter.collapse(0));
        layout();
        assertFalse(group.isExpanded());
        assertEquals(2, adapter.getData().size());
        assertEquals("type 1", text(1));
    }
}
