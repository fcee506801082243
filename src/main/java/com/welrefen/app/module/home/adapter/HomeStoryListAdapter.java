/*
 * Drives a multi-type feed whose rows are section titles, nested card lists and a change button.
 * The constructor maps each item type to a layout. convert then casts each item by its view type
 * and, for list rows, builds a fresh child adapter over the bean's list inside the row's
 * recycler_view. Taps on child cards are forwarded to one shared OnCustomItemClickListener
 * together with the row's type constant. Taps on "more" and on the change button go through the
 * base adapter's child-click mechanism instead.
 */
package com.welrefen.app.module.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.home.video.HomeStoryListBean;
import com.welrefen.app.model.bean.home.video.HomeVideoTitleBean;
import com.welrefen.app.util.RecyclerViewHelper;

import java.util.List;

/**
 * Title: 故事(apk)
 */

public class HomeStoryListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * 布局类型
     */
    public static final int TYPE_TITLE = 0;
    /**
     * These values are both the view-type keys registered with addItemType and the last argument
     * passed to the custom click listener. Each entity's itemType must equal one of them, or
     * convert binds nothing for it.
     */
    public static final int TYPE_STORY_GRID = 1;
    public static final int TYPE_ALBUM = 2;
    public static final int TYPE_BEDTIME = 3;
    public static final int TYPE_COLUMN = 4;
    /**
     * This value stays apart from the small consecutive list types; it only needs to differ from
     * the other constants.
     */
    public static final int TYPE_CHANGE = 99;

    /**
     * This field is read at click time, not at bind time, so a listener set after rows are bound
     * still receives their clicks.
     */
    private OnCustomItemClickListener customItemClickListener;

    public HomeStoryListAdapter(List<MultiItemEntity> data) {
        super(data);
        // The four list types share item_home_video_list, which must contain R.id.recycler_view.
        // They differ only in the child adapter and layout manager that convert attaches.
        addItemType(TYPE_TITLE, R.layout.item_home_carefully_chosen_title);
        addItemType(TYPE_STORY_GRID, R.layout.item_home_video_list);
        addItemType(TYPE_ALBUM, R.layout.item_home_video_list);
        addItemType(TYPE_BEDTIME, R.layout.item_home_video_list);
        addItemType(TYPE_COLUMN, R.layout.item_home_video_list);
        addItemType(TYPE_CHANGE, R.layout.item_home_story_change);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Dispatch uses the holder's view type, which comes from the entity's itemType. Each case
        // casts to the bean class it expects, so an entity with a mismatched type fails with
        // ClassCastException.
        switch (helper.getItemViewType()) {
            case TYPE_TITLE:
                final HomeVideoTitleBean title = (HomeVideoTitleBean) item;
                // setGone shows the "more" view when showMore is true and hides it with GONE
                // otherwise. addOnClickListener sends its taps to the base adapter's item-child
                // click listener, not to the custom listener.
                helper.setText(R.id.title, title.title)
                        .setText(R.id.content, title.intro)
                        .setGone(R.id.more, title.showMore)
                        .addOnClickListener(R.id.more);
                break;
            case TYPE_STORY_GRID: {
                final HomeStoryListBean storyBean = (HomeStoryListBean) item;
                RecyclerView rv = helper.getView(R.id.recycler_view);
                // A new child adapter is built on every bind. A row scrolled off and back
                // therefore starts its nested list over from the current bean.list.
                final HomeStoryHotAdapter adapter = new HomeStoryHotAdapter(storyBean.list);
                // The grid has 2 columns, which matches the even/odd margin logic in
                // HomeStoryHotAdapter.
                RecyclerViewHelper.initRecyclerViewG(mContext, rv, adapter, 2);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter chadAdapter, View view, int position) {
                        // The null check drops taps that arrive before a listener is set. The
                        // child adapter, the child position and TYPE_STORY_GRID are forwarded so
                        // the receiver can tell which section and card were tapped.
                        if (getOnCustomItemClickListener() != null)
                            getOnCustomItemClickListener().onItemClick(chadAdapter, view, position, TYPE_STORY_GRID);
                    }
                });
            }
            break;
            case TYPE_ALBUM: {
                final HomeStoryListBean albumBean = (HomeStoryListBean) item;
                final HomeStoryAlbumAdapter adapter = new HomeStoryAlbumAdapter(albumBean.list);
                // Album and column rows share the horizontal setup helper; the bedtime case below
                // repeats the same two steps inline.
                initHorizontalRecyclerView(helper, adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter chadAdapter, View view, int position) {
                        if (getOnCustomItemClickListener() != null)
                            getOnCustomItemClickListener().onItemClick(chadAdapter, view, position, TYPE_ALBUM);
                    }
                });
            }
            break;
            case TYPE_BEDTIME: {
                final HomeStoryListBean bedtimeBean = (HomeStoryListBean) item;
                RecyclerView rv = helper.getView(R.id.recycler_view);
                final HomeStoryBedtimeAdapter adapter = new HomeStoryBedtimeAdapter(bedtimeBean.list);
                RecyclerViewHelper.initRecyclerViewH(mContext, rv, adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter chadAdapter, View view, int position) {
                        if (getOnCustomItemClickListener() != null)
                            getOnCustomItemClickListener().onItemClick(chadAdapter, view, position, TYPE_BEDTIME);
                    }
                });
            }
            break;
            case TYPE_COLUMN: {
                final HomeStoryListBean columnBean = (HomeStoryListBean) item;
                final HomeStoryColumnAdapter adapter = new HomeStoryColumnAdapter(columnBean.list);
                initHorizontalRecyclerView(helper, adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter chadAdapter, View view, int position) {
                        if (getOnCustomItemClickListener() != null)
                            getOnCustomItemClickListener().onItemClick(chadAdapter, view, position, TYPE_COLUMN);
                    }
                });
            }
            break;
            case TYPE_CHANGE:
                // The change button has no custom listener and is handled by whatever item-child
                // click listener the owner sets on this adapter.
                helper.addOnClickListener(R.id.change_btn);
                break;
        }
    }

    /**
     * The helper looks up the row's recycler_view and attaches the adapter through
     * RecyclerViewHelper.initRecyclerViewH. It expects the row layout to contain
     * R.id.recycler_view.
     */
    private void initHorizontalRecyclerView(BaseViewHolder helper, BaseQuickAdapter adapter) {
        RecyclerView rv = helper.getView(R.id.recycler_view);
        RecyclerViewHelper.initRecyclerViewH(mContext, rv, adapter);
    }

    public OnCustomItemClickListener getOnCustomItemClickListener() {
        return customItemClickListener;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener customItemClickListener) {
        this.customItemClickListener = customItemClickListener;
    }
}
