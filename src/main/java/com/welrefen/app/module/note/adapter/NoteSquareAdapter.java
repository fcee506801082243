/*
 * Builds the note-square feed from one list of NoteSquareItemBean rows, each drawn by a layout
 * chosen by its NoteType. Topic, hot-user and recommended-user rows each host a horizontal
 * RecyclerView with a fresh nested adapter on every bind. Ad rows feed a ConvenientBanner, and
 * note rows add sort and category controls before delegating to the superclass initNote. Category
 * name and sort type are held in fields that the setters change; they take effect only when rows
 * are bound again. Clicks from the recommended-user list are passed to an optional
 * CustomClickListener.
 */
package com.welrefen.app.module.note.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.NoteType;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.bean.note.NoteSquareItemBean;
import com.welrefen.app.model.bean.note.NoteTopicItemBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.module.note.activity.NoteRankingListActivity;
import com.welrefen.app.module.note.activity.NoteTopicDetailsActivity;
import com.welrefen.app.module.note.fragment.NoteSquareFragment;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.AdSkipperUtils;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 笔记广场
 */

public class NoteSquareAdapter extends BaseMultiItemNoteAdapter<NoteSquareItemBean, BaseViewHolder> {
    /**
     * Receives clicks from the nested recommended-user list. When it is null, those clicks are
     * dropped.
     */
    private CustomClickListener customClickListener;
    /**
     * Name of the chosen category shown on the note row; null or empty shows the "all" string.
     */
    private String cateName;
    /**
     * Sort mode: "1" highlights newest, any other value, including null, highlights hottest.
     */
    private String currentShowType;

    public NoteSquareAdapter(List<NoteSquareItemBean> data) {
        super(data);

        // Every NoteType a row can report needs a layout registered here; an unregistered type has
        // no layout to inflate.
        addItemType(NoteType.ITEM_TOP, R.layout.item_note_type_top);
        addItemType(NoteType.ITEM_HOT_USER, R.layout.item_note_type_hot_user);
        addItemType(NoteType.ITEM_RECOMMEND_USER, R.layout.item_note_type_user);
        addItemType(NoteType.ITEM_NOTE, R.layout.item_note_type_note);
        addItemType(NoteType.ITEM_AD, R.layout.item_note_type_ad);
        // Empty rows reuse the shared no-data layout and have nothing to bind.
        addItemType(NoteType.ITEM_EMPTY, R.layout.layout_common_state_no_data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, NoteSquareItemBean item) {
        // For each type except ITEM_TOP and ITEM_HOT_USER, data is cast to NoteItemBean, so the
        // item's data must match its declared type.
        switch (helper.getItemViewType()) {
            case NoteType.ITEM_TOP:
                convertTopicList(helper, item);
                break;
            case NoteType.ITEM_HOT_USER:
                convertHotUserList(helper, item);
                break;
            case NoteType.ITEM_NOTE:
                initNote(helper, (NoteItemBean) item.data);
                break;
            case NoteType.ITEM_RECOMMEND_USER:
                convertUserList(helper, (NoteItemBean) item.data);
                break;
            case NoteType.ITEM_AD:
                convertAdBanner(helper, (NoteItemBean) item.data);
                break;
            // The no-data layout is static, so nothing is bound.
            case NoteType.ITEM_EMPTY:
                break;
        }
    }

    /**
     * 话题列表
     */
    private void convertTopicList(BaseViewHolder helper, NoteSquareItemBean<List<NoteTopicItemBean>> item) {
        // data is expected to hold the topic list itself.
        List<NoteTopicItemBean> noteHotTopicItemBeans = item.data;
        RecyclerView recyclerView = helper.getView(R.id.topic_list);
        // A new nested adapter is built on every bind of this row. Each scroll-back recreates the
        // list and its listener.
        NoteSquareHotTopicAdapter adapter = new NoteSquareHotTopicAdapter(noteHotTopicItemBeans);
        RecyclerViewHelper.initRecyclerViewH(mContext, recyclerView, adapter);
        // Opens topic details with the tapped topic's id, name, thumbnail, note count and click
        // count, then logs the "square_hot_topic" event.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteTopicItemBean noteTopicItemBean = (NoteTopicItemBean) adapter.getData().get(position);
                NoteTopicDetailsActivity.start(mContext, noteTopicItemBean.id, noteTopicItemBean.topic_name,
                        noteTopicItemBean.thumb, noteTopicItemBean.notes_count, noteTopicItemBean.click);
                ApiManager.getInstance().dmpEvent(this, "square_hot_topic");
            }
        });
        // These three entries are registered as child clicks, so they reach this adapter's own
        // OnItemChildClickListener rather than being handled here.
        helper.addOnClickListener(R.id.note_topic);
        helper.addOnClickListener(R.id.note_activity);
        helper.addOnClickListener(R.id.note_ranking);
    }

    /**
     * Hot-user row: a horizontal list of UserItemBean, bound the same way as the topic list.
     */
    private void convertHotUserList(BaseViewHolder helper, NoteSquareItemBean<List<UserItemBean>> item) {
        List<UserItemBean> userItemBeans = item.data;
        RecyclerView recyclerView = helper.getView(R.id.user_list);
        NoteSquareHotUserAdapter adapter = new NoteSquareHotUserAdapter(userItemBeans);
        RecyclerViewHelper.initRecyclerViewH(mContext, recyclerView, adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item or an empty uid is treated as the "more" entry
                // (NoteSquareHotUserAdapter shows it when uid is null) and opens the ranking list
                // with type 1. A real user opens their user center.
                UserItemBean userItemBean = (UserItemBean) adapter.getItem(position);
                if (userItemBean != null && !TextUtils.isEmpty(userItemBean.uid))
                    UserCenterActivity.start(mContext, userItemBean.uid);
                else
                    NoteRankingListActivity.start(mContext, 1);
            }
        });
    }

    /**
     * Sets the category bar and sort buttons for the note row, then lets the superclass fill the
     * note body unless the row is a header-only row.
     */
    @Override
    protected void initNote(BaseViewHolder helper, NoteItemBean noteItemBean) {
        // The category and sort bar appears only on the row at
        // NoteSquareFragment.SHOW_CATEGORY_ITEM_POSITION, so it stays attached to one fixed
        // adapter position.
        helper.setGone(R.id.cate_control_layout, helper.getAdapterPosition() == NoteSquareFragment.SHOW_CATEGORY_ITEM_POSITION);
        // Header-only rows (isHideHeaderAndEmpty) hide the note info block and skip super.initNote
        // below.
        helper.setGone(R.id.note_info_layout, !noteItemBean.isHideHeaderAndEmpty);
        helper.addOnClickListener(R.id.sort_newest);
        helper.addOnClickListener(R.id.sort_hottest);
        helper.addOnClickListener(R.id.show_category_btn);

        TextView newestTextView = helper.getView(R.id.sort_newest);
        TextView hottestTextView = helper.getView(R.id.sort_hottest);
        TextView currentNoteCateTextView = helper.getView(R.id.note_cate_name);
        currentNoteCateTextView.setText(TextUtils.isEmpty(getCateName()) ? mContext.getString(R.string.note_square_cate_all) : getCateName());
        // The active sort gets RGB 243,160,180 and the other gets COLOR_BLACK; the two lines
        // always give opposite colors.
        newestTextView.setTextColor("1".equals(currentShowType) ? Color.rgb(243, 160, 180) : Constants.COLOR_BLACK);
        hottestTextView.setTextColor("1".equals(currentShowType) ? Constants.COLOR_BLACK : Color.rgb(243, 160, 180));

        if (!noteItemBean.isHideHeaderAndEmpty)
            super.initNote(helper, noteItemBean);
    }

    /**
     * Recommended-user row: its users come from the note's user_list field, not from a separate
     * item type.
     */
    private void convertUserList(BaseViewHolder helper, NoteItemBean noteItemBean) {
        RecyclerView recyclerView = helper.getView(R.id.user_list);
        NoteSquareUserAdapter adapter = new NoteSquareUserAdapter(noteItemBean.user_list);
        RecyclerViewHelper.initRecyclerViewH(mContext, recyclerView, adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item clicks and child clicks from the nested list are passed on unchanged, with
                // the nested adapter and position, so the receiver must index the user list
                // itself.
                if (getCustomClickListener() != null)
                    getCustomClickListener().onItemClick(adapter, view, position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (getCustomClickListener() != null)
                    getCustomClickListener().onItemChildClick(adapter, view, position);
            }
        });
        // The "more" button is a child click on this outer row.
        helper.addOnClickListener(R.id.more_user);
    }

    /**
     * Nothing is bound when adv_list is null or empty.
     */
    private void convertAdBanner(BaseViewHolder helper, final NoteItemBean noteItemBean) {
        if (noteItemBean.adv_list != null && noteItemBean.adv_list.size() > 0) {
            ConvenientBanner banner = helper.getView(R.id.ad_banner);
            // Looping and auto-turning are enabled only for two or more ads. One ad stays still
            // and hides the page dots.
            banner.setCanLoop(noteItemBean.adv_list.size() > 1);
            // Any running auto-turn is stopped before the turn state is set again for the current
            // ad count.
            if (banner.isTurning())
                banner.stopTurning();
            if (noteItemBean.adv_list.size() > 1)
                //开始自动翻页
                banner.startTurning(Constants.AUTO_TURNING_TIME);
            else
                //停止翻页
                banner.stopTurning();

            // Each page gets a BannerHolder that inflates its own ImageView.
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerHolder();
                }
            }, noteItemBean.adv_list)
                    .setPageIndicator(new int[]{R.drawable.home_ic_indicator_white_n, R.drawable.home_ic_indicator_white_p})
                    .setPointViewVisible(noteItemBean.adv_list.size() > 1)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The banner position indexes straight into adv_list. Entries that are null or
                    // have no dataType ignore the click, so no navigation and no event happen.
                    BannerItemBean bannerItemBean = noteItemBean.adv_list.get(position);
                    if (bannerItemBean != null && bannerItemBean.dataType != null) {
                        AdSkipperUtils.openActivity(mContext, bannerItemBean);
                        ApiManager.getInstance().dmpEvent(mContext, "note_detail_banner");
                    }
                }
            });
        }
    }

    /**
     * Page holder for the banner. createView must run before UpdateUI because it assigns the
     * ImageView that UpdateUI loads into.
     */
    private class BannerHolder implements Holder<BannerItemBean> {
        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so the layout's root must itself be an ImageView for this
            // cast.
            bannerImage = (ImageView) mLayoutInflater.inflate(R.layout.item_note_ad_image, null, false);
            return bannerImage;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerItemBean bannerItemBean) {
            loadBanner(context, position, bannerItemBean);
        }

        public void loadBanner(Context context, int position, BannerItemBean bannerItemBean) {
            // Loads with the adapter's mContext, not the context passed in by the banner.
            ImageLoaderUtil.getInstance().loadImage(mContext, bannerItemBean.imageUrl, bannerImage);
        }
    }

    /**
     * Does not refresh the list; the new highlight shows only after the note row is bound again.
     */
    public void setCurrentShowType(String showType) {
        this.currentShowType = showType;
    }

    public String getCateName() {
        return cateName;
    }

    /**
     * Like the sort type, this applies only when the note row is next bound.
     */
    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public CustomClickListener getCustomClickListener() {
        return customClickListener;
    }

    public void setCustomClickListener(CustomClickListener customClickListener) {
        this.customClickListener = customClickListener;
    }

    /**
     * Callback for clicks inside the recommended-user list, which is created per bind and cannot
     * otherwise be reached from outside.
     */
    public interface CustomClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);

        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
