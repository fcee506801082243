/*
 * Binds the video home page, a vertical list in which each row is a whole section: a banner
 * carousel, a horizontal column strip, several two-column video grids, a three-column hot-category
 * grid and a horizontal strip of recent comments. Each VideoListItemModel carries a view type and
 * a list. convert switches on the type and hands the list to one bind method. For the nested
 * lists, the bind method builds a fresh child adapter and wires its item clicks to open a screen.
 * A banner click also reaches an optional outside OnBannerClickListener before the shared banner
 * navigation runs.
 */
package com.welrefen.app.adapter.video;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.activity.video.VideoCategoryActivity;
import com.welrefen.app.activity.video.VideoCategoryListActivity;
import com.welrefen.app.activity.video.VideoColumnActivity;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.video.VideoCateItemBean;
import com.welrefen.app.model.bean.video.VideoCommentItemBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.model.bean.video.VideoListItemModel;
import com.welrefen.app.model.bean.video.VideoTagBean;
import com.welrefen.app.util.AdSkipperUtils;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 视频首页
 */
public class VideoAdapter extends BaseMultiItemQuickAdapter<VideoListItemModel, BaseViewHolder> {

    /**
     * View type codes. The value each VideoListItemModel reports picks the layout registered in
     * the constructor and the branch taken in convert and bindVideos.
     */
    public static final int ITEM_BANNER = 0;
    public static final int ITEM_COLUMN = 1;
    public static final int ITEM_LATEST_UPDATED = 2;
    public static final int ITEM_HOT_CATE = 3;
    public static final int ITEM_HOT_RANKINGS = 4;
    public static final int ITEM_LATEST_COMMENTS = 5;
    public static final int ITEM_EXPERT = 6;
    public static final int ITEM_LATEST_UPDATED_NURSERY_RHYMES = 7;
    public static final int ITEM_HOT_STORY = 8;
    public static final int ITEM_HOT_NURSERY_RHYMES = 9;

    /**
     * Six of the ten types share item_video_type_video. They differ only in the title, the More
     * button and the child adapter that bindVideos chooses.
     */
    public VideoAdapter(List<VideoListItemModel> data) {
        super(data);
        addItemType(ITEM_BANNER, R.layout.item_video_type_ad);
        addItemType(ITEM_COLUMN, R.layout.item_video_type_column);
        addItemType(ITEM_LATEST_UPDATED, R.layout.item_video_type_video);
        addItemType(ITEM_HOT_CATE, R.layout.item_video_type_hot_cate);
        addItemType(ITEM_HOT_RANKINGS, R.layout.item_video_type_video);
        addItemType(ITEM_LATEST_COMMENTS, R.layout.item_video_type_latest_comments);
        addItemType(ITEM_EXPERT, R.layout.item_video_type_video);
        addItemType(ITEM_LATEST_UPDATED_NURSERY_RHYMES, R.layout.item_video_type_video);
        addItemType(ITEM_HOT_STORY, R.layout.item_video_type_video);
        addItemType(ITEM_HOT_NURSERY_RHYMES, R.layout.item_video_type_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListItemModel item) {
        // The casts below are unchecked. An item's data must be a list whose elements match its
        // view type; otherwise a ClassCastException surfaces when a bind method reads an element.
        switch (helper.getItemViewType()) {
            case ITEM_BANNER:
                bindBanner(helper, (List<BannerItemBean>) item.getData());
                break;
            case ITEM_COLUMN:
                bindColumn(helper, (List<VideoCateItemBean>) item.getData());
                break;
            case ITEM_LATEST_UPDATED:
            case ITEM_EXPERT:
            case ITEM_LATEST_UPDATED_NURSERY_RHYMES:
            case ITEM_HOT_STORY:
            case ITEM_HOT_NURSERY_RHYMES:
            case ITEM_HOT_RANKINGS:
                // All six grid sections go through one method, which reads the view type again to
                // pick the title, the More button state and the child adapter.
                bindVideos(helper, (List<VideoItemBean>) item.getData());
                break;
            case ITEM_HOT_CATE:
                bindHotCate(helper, (List<VideoTagBean>) item.getData());
                break;
            case ITEM_LATEST_COMMENTS:
                bindComments(helper, (List<VideoCommentItemBean>) item.getData());
                break;
        }
    }

    /**
     * Runs on every bind of the banner row. startTurning(Constants.AUTO_TURNING_TIME) advances one
     * page every 4000 ms.
     */
    private void bindBanner(BaseViewHolder helper, final List<BannerItemBean> banners) {
        // The title view sits outside the carousel pages. It is final so the page-change listener
        // below can update it.
        final TextView title = helper.getView(R.id.title);
        ConvenientBanner bannerView = helper.getView(R.id.perspective_pager);
        // The creator gives each page its own BannerHolder. The two drawables are the indicator's
        // unselected and selected dot.
        bannerView.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerHolder();
            }
        }, banners).setPageIndicator(new int[]{R.drawable.ic_indicator_video_n, R.drawable.ic_indicator_video_p})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        bannerView.startTurning(Constants.AUTO_TURNING_TIME);
        // The indicator container is a private ConvenientBanner field, read by reflection so it
        // can be restyled with a background, 4dp padding on every side, horizontal centring and a
        // 36dp bottom margin. If the class or field cannot be found or read, the stack trace is
        // printed and the indicator keeps the library's defaults.
        try {
            Class<?> mLocalClass = Class.forName("com.bigkoo.convenientbanner.ConvenientBanner");
            ViewGroup linearLayout = (ViewGroup) getPrivateField(bannerView, mLocalClass, "loPageTurningPoint");
            linearLayout.setBackgroundResource(R.drawable.bg_baby_perspective_pager_indicator);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            int padding = DisplayUtil.dip2px(mContext, 4);
            linearLayout.setPadding(padding, padding, padding, padding);

            lp.setMargins(0, 0, 0, DisplayUtil.dip2px(mContext, 36));
            linearLayout.setLayoutParams(lp);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // A click acts only when the banner entry and its dataType are non-null. The analytics
        // event goes out first, then the outside listener is called, then AdSkipperUtils opens the
        // target.
        bannerView.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BannerItemBean data = banners.get(position);
                if (data != null && data.dataType != null) {
                    ApiManager.getInstance().dmpEvent(mContext, "video_banner");
                    if (getOnBannerClickListener() != null) {
                        getOnBannerClickListener().onBannerClick(data);
                    }
                    AdSkipperUtils.openActivity(mContext, data);
                }
            }
        });
        // Keeps the shared title in step with the page now showing.
        bannerView.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                title.setText(banners.get(position).title);
            }
        });
        // Sets the first page's title directly so it shows before any page change. With an empty
        // list the title keeps whatever text it already had, which may come from an earlier bind.
        if (banners.size() > 0) {
            title.setText(banners.get(0).title);
        }
    }

    /**
     * getDeclaredField finds only fields declared on classType itself, not inherited ones.
     * setAccessible lifts the private modifier for this read.
     */
    private static Object getPrivateField(Object instance, Class<?> classType,
                                          String fieldName) throws NoSuchFieldException, IllegalArgumentException,
            IllegalAccessException {

        // Throws NoSuchFieldException when classType itself does not declare fieldName; bindBanner
        // catches it.
        Field field = classType.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(instance);
    }

    private void bindColumn(BaseViewHolder helper, List<VideoCateItemBean> data) {
        RecyclerView recyclerView = helper.getView(R.id.column_list);
        VideoIndexColumnAdapter adapter = new VideoIndexColumnAdapter(data);
        // The RecyclerView is reused when the row is rebound. A Boolean tag stored under the
        // list's own id marks that the divider decoration is already added, so rebinding does not
        // stack another divider each time.
        if (recyclerView.getTag(R.id.column_list) == null) {
            recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                    .colorResId(R.color.divider_color)
                    .marginResId(R.dimen.dp_4)
                    .size(mContext.getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                    .build());
            recyclerView.setTag(R.id.column_list, Boolean.TRUE);
        }
        // Lays the list out horizontally with the child adapter built for this bind.
        RecyclerViewHelper.initRecyclerViewH(mContext, recyclerView, adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the column screen with the category id and title as the cate_id and
                // cate_type_title extras, then logs the analytics event.
                VideoCateItemBean data = (VideoCateItemBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, VideoColumnActivity.class);
                intent.putExtra("cate_id", data.id);
                intent.putExtra("cate_type_title", data.title);
                mContext.startActivity(intent);
                ApiManager.getInstance().dmpEvent(this, "video_index_column");
            }
        });
    }

    private void bindVideos(BaseViewHolder helper, final List<VideoItemBean> data) {
        // Stays null for any view type that is not a grid section; in that case nothing is
        // attached to the list.
        BaseQuickAdapter<VideoItemBean, BaseViewHolder> adapter = null;
        switch (helper.getItemViewType()) {
            case ITEM_LATEST_UPDATED:
                helper.setText(R.id.title, R.string.video_title_latest_updated);
                adapter = new VideoIndexVideoLatestAdapter(data);
                helper.getView(R.id.more_layout).setVisibility(View.GONE);
                break;
            case ITEM_EXPERT:
                helper.setText(R.id.title, R.string.video_title_expert);
                helper.getView(R.id.more_layout).setVisibility(View.GONE);
                adapter = new VideoIndexVideoExpertAdapter(data);
                break;
            case ITEM_LATEST_UPDATED_NURSERY_RHYMES:
                helper.setText(R.id.title, R.string.video_title_latest_updated);
                helper.getView(R.id.more_layout).setVisibility(View.VISIBLE);
                // addOnClickListener routes taps on more_layout to this outer adapter's item-child
                // click listener, so the host decides what More does. Only the two sections that
                // show the button register it.
                helper.addOnClickListener(R.id.more_layout);
                adapter = new VideoIndexVideoLatestAdapter(data, 7);
                break;
            case ITEM_HOT_STORY:
                helper.setText(R.id.title, R.string.video_title_hot_story);
                helper.getView(R.id.more_layout).setVisibility(View.GONE);
                adapter = new VideoIndexVideoHotAdapter(data);
                break;
            case ITEM_HOT_NURSERY_RHYMES:
                helper.setText(R.id.title, R.string.video_title_hot_nursery_rhymes);
                helper.getView(R.id.more_layout).setVisibility(View.GONE);
                adapter = new VideoIndexVideoHotAdapter(data);
                break;
            case ITEM_HOT_RANKINGS:
                helper.setText(R.id.title, R.string.video_title_hot_rankings);
                final VideoIndexVideoHotAdapter hotAdapter = new VideoIndexVideoHotAdapter(data, true, false);
                adapter = hotAdapter;
                helper.getView(R.id.more_layout).setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.more_layout);
                break;
        }
        if (adapter != null) {
            RecyclerView recyclerView = helper.getView(R.id.video_list);
            // The grid has two spans, set by initRecyclerViewG below. With 5 items, item 0 takes
            // both spans and fills row one, and items 1 to 4 fill two rows of two. With 4 items
            // every item takes one span.
            adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                    // with an odd count the first item spans the full row
                    if (data != null && data.size() > 0) {
                        if (data.size() % 2 != 0) {
                            if (position == 0) {
                                return 2;
                            }
                        }
                    }
                    return 1;
                }
            });
            RecyclerViewHelper.initRecyclerViewG(mContext, recyclerView, adapter, 2);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the clicked item from the child adapter's data. A non-empty url is
                    // passed through WebViewUtil.getFormatUserIdString and opened in
                    // VideoWebActivity with the title. A null item or empty url shows the
                    // empty-url toast instead.
                    VideoItemBean data = (VideoItemBean) adapter.getData().get(position);
                    if (data != null && !TextUtils.isEmpty(data.url)) {
                        String videoUrl = WebViewUtil.getFormatUserIdString(data.url);
                        VideoWebActivity.start(mContext, data.title, videoUrl);
                    } else {
                        ToastUtils.showToast(mContext.getString(R.string.video_url_empty_tips));
                    }
                }
            });
        }
    }

    private void bindHotCate(BaseViewHolder helper, List<VideoTagBean> data) {
        RecyclerView recyclerView = helper.getView(R.id.hot_cate_list);
        VideoIndexHotCateAdapter adapter = new VideoIndexHotCateAdapter(data);
        // Three-column grid of tag cells.
        RecyclerViewHelper.initRecyclerViewG(mContext, recyclerView, adapter, 3);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoTagBean data = (VideoTagBean) adapter.getData().get(position);
                // An entry with a null tag_id opens the full category screen with no extras.
                // Otherwise that tag's list opens, given the tag's name and id.
                if (data.tag_id != null) {
                    VideoCategoryListActivity.start(mContext, data.tag_name, data.tag_id);
                } else {
                    Intent intent = new Intent(mContext, VideoCategoryActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    private void bindComments(BaseViewHolder helper, List<VideoCommentItemBean> data) {
        helper.setText(R.id.title, R.string.video_title_latest_comments);
        RecyclerView recyclerView = helper.getView(R.id.comment_list);
        VideoIndexLatestCommentsAdapter adapter = new VideoIndexLatestCommentsAdapter(data);
        // Horizontal strip. Its click handler reads the nested data entity, so a comment without
        // one shows the empty-url toast instead of opening a video.
        RecyclerViewHelper.initRecyclerViewH(mContext, recyclerView, adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoCommentItemBean.DataEntity data = ((VideoCommentItemBean) adapter.getData().get(position)).data;
                if (data != null && !TextUtils.isEmpty(data.url)) {
                    String videoUrl = WebViewUtil.getFormatUserIdString(data.url);
                    VideoWebActivity.start(mContext, data.title, videoUrl);
                } else {
                    ToastUtils.showToast(mContext.getString(R.string.video_url_empty_tips));
                }
            }
        });
    }

    /**
     * One holder per banner page. createView must run before UpdateUI, because bindItem writes
     * into the views that createView stores in these fields.
     */
    private class BannerHolder implements Holder<BannerItemBean> {

        private ImageView pagerImage;
        private TextView pagerTitle;

        @Override
        public void UpdateUI(Context context, final int position, BannerItemBean data) {
            bindItem(context, position, data);
        }

        @Override
        public View createView(Context context) {
            // Inflated without a parent, so the carousel supplies the layout params when it adds
            // the page.
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_favor_banner_pager_item, null);
            pagerImage = (ImageView) layout.findViewById(R.id.favor_pager_image);
            pagerTitle = (TextView) layout.findViewById(R.id.pager_title);
            return layout;
        }

        public void bindItem(Context context, final int position, BannerItemBean item) {
            ImageLoader imageLoader = new ImageLoader.Builder().url(item.imageUrl).imgView(pagerImage)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
            // The page's own title is cleared. The row's title view shows the title once, driven
            // by the page-change listener.
            pagerTitle.setText(null);
        }
    }

    /**
     * Optional hook. When it is null, banner clicks still send the event and navigate.
     */
    private OnBannerClickListener bannerClickListener;

    public OnBannerClickListener getOnBannerClickListener() {
        return bannerClickListener;
    }

    public void setOnBannerClickListener(OnBannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }


    public interface OnBannerClickListener {
        void onBannerClick(BannerItemBean data);
    }


}
