/*
 * Renders the home page's video section as a mixed list in which each entry's view type picks a
 * layout and a binding branch in convert. Title rows show heading text and a "more" button. Album
 * and column rows each host a nested RecyclerView with its own adapter. Hot-video rows bind text
 * and two rounded images. Taps inside the nested lists go to one OnCustomItemClickListener, tagged
 * with the row type so a single handler can tell album taps from column taps.
 */
package com.welrefen.app.module.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.model.annotation.HomeVideoItemType;
import com.welrefen.app.model.bean.home.video.HomeVideoListBean;
import com.welrefen.app.model.bean.home.video.HomeVideoTitleBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * @Description : 首页-精彩视频列表adapter
 */

public class HomeVideoListAdapter
        extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Read at click time rather than captured at bind time, so setting or replacing it after rows
     * are bound still takes effect; while it is null, nested taps are dropped.
     */
    private OnCustomItemClickListener customItemClickListener;

    /**
     * Each entry must be the bean class that matches its item type (title bean, list bean or video
     * item bean), because convert casts without checking.
     */
    public HomeVideoListAdapter(List<MultiItemEntity> data) {
        super(data);

        // 0: title, 2: album list, 4: program list, 5: hot video
        addItemType(HomeVideoItemType.TITLE, R.layout.item_home_carefully_chosen_title);
        // Album and column rows share one layout; only the nested adapter installed in convert
        // differs between them.
        addItemType(HomeVideoItemType.ALBUM, R.layout.item_home_video_list);
        addItemType(HomeVideoItemType.COLUMN, R.layout.item_home_video_list);
        addItemType(HomeVideoItemType.VIDEO_HOT, R.layout.item_home_video_list_hot);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // VIDEO_HOT has its own case label, so it reaches its own branch even though default is
        // written before it; only types with no label fall into the list branch.
        switch (helper.getItemViewType()) {
            case HomeVideoItemType.TITLE:
                HomeVideoTitleBean data = (HomeVideoTitleBean) item;

                // The more button is visible only when showMore is true, and taps on it go through
                // the base adapter's item-child-click listener, not the custom listener.
                helper.setText(R.id.title, data.title)
                        .setText(R.id.content, data.intro)
                        .setGone(R.id.more, data.showMore)
                        .addOnClickListener(R.id.more);
                break;
            case HomeVideoItemType.ALBUM:
            case HomeVideoItemType.COLUMN:
            default:
                // Unknown types are also cast here; after the cast, the inner switch does nothing
                // for them.
                HomeVideoListBean listData = (HomeVideoListBean) item;
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                switch (helper.getItemViewType()) {
                    case HomeVideoItemType.ALBUM:
                        // A fresh nested adapter is built on every bind, including when a recycled
                        // row is rebound, so the horizontal list always reflects the current
                        // entry's list.
                        HomeVideoAlbumAdapter albumAdapter = new HomeVideoAlbumAdapter(listData.list);
                        RecyclerViewHelper.initRecyclerViewH(mContext, recyclerView, albumAdapter);
                        albumAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (HomeVideoListAdapter.this.getOnCustomItemClickListener() != null) {
                                    // The position is inside the nested album list, not the outer
                                    // list; the ALBUM type tells the handler which nested list it
                                    // came from.
                                    HomeVideoListAdapter.this.getOnCustomItemClickListener().onItemClick(
                                            adapter, view, position, HomeVideoItemType.ALBUM);
                                }
                            }
                        });

                        break;
                    case HomeVideoItemType.COLUMN:
                        HomeVideoColumnAdapter columnAdapter = new HomeVideoColumnAdapter(listData.list);
                        RecyclerViewHelper.initRecyclerViewH(mContext, recyclerView, columnAdapter);
                        columnAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (HomeVideoListAdapter.this.getOnCustomItemClickListener() != null) {
                                    // Same forwarding as the album branch, tagged COLUMN.
                                    HomeVideoListAdapter.this.getOnCustomItemClickListener()
                                            .onItemClick(adapter, view, position,
                                                    HomeVideoItemType.COLUMN);
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
                break;
            case HomeVideoItemType.VIDEO_HOT:
                VideoItemBean videoItemBean = (VideoItemBean) item;
                helper.setText(R.id.title, videoItemBean.title)
                        .setText(R.id.play_time, videoItemBean.play_time)
                        .setText(R.id.category, videoItemBean.category_title)
                        .setText(R.id.preview_count, videoItemBean.click);

                ImageView imageView = helper.getView(R.id.image);
                // The cover loads a smaller thumbnail URL derived from the picture, with a 2dp
                // corner radius converted to pixels for this screen.
                ImageLoader imageLoader = new ImageLoader.Builder().url(OssThumbUtil.getSmallUrl(videoItemBean.picture)).imgView(imageView).build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 2));

                ImageView icon = helper.getView(R.id.icon);
                // The category icon loads its URL unchanged, with a 16dp radius.
                imageLoader = new ImageLoader.Builder().url(videoItemBean.category_icon).imgView(icon).build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 16));
                break;
        }
    }

    public OnCustomItemClickListener getOnCustomItemClickListener() {
        return customItemClickListener;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener customItemClickListener) {
        this.customItemClickListener = customItemClickListener;
    }
}
