/*
 * Binds a multi-type home feed in which each row's view type picks both a layout and a branch of
 * convert. Some rows are filled straight from their bean: titles, cover images, course, hot,
 * subject and quiz rows. Others host a nested list built from the bean's sub-list (videos,
 * recipes) or from a fixed four-entry list (prize draw). Taps inside nested lists go through the
 * one custom listener together with the row type, so a single handler can tell the sources apart.
 * Child views registered with addOnClickListener report through the base adapter's child-click
 * listener instead. Encyclopedia tag taps open the detail screen directly.
 */
package com.welrefen.app.module.home.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.EncyclopediasDetailsActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.model.annotation.HomeCarefullyChosenItemType;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenCourseBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenEncyclopediaBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenHotBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenQaBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenRecipeBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenSubjectBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenTitleBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenVideoBean;
import com.welrefen.app.model.bean.home.encyclopedia.HomeEncyclopediaItemBean;
import com.welrefen.app.model.home.HomeWelfareZoneModel;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.view.flow.FlowLayout;
import com.welrefen.app.view.flow.TagAdapter;
import com.welrefen.app.view.flow.TagFlowLayout;
import com.welrefen.app.view.flow.TagView;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Row type comes from each item's getItemType via the base class; the only state kept here is the
 * forwarding listener.
 */
public class HomeCarefullyChosenAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Target for taps inside the nested video, recipe and prize-draw lists; while it is null those
     * taps are dropped.
     */
    private OnCustomItemClickListener customItemClickListener;

    /**
     * Registers one layout per type constant. VIDEO and RECIPE share item_home_video_list, so both
     * branches in convert depend on that layout holding recycler_view.
     */
    public HomeCarefullyChosenAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(HomeCarefullyChosenItemType.TITLE, R.layout.item_home_carefully_chosen_title);
        addItemType(HomeCarefullyChosenItemType.SUBJECT_MANTLE, R.layout.item_home_carefully_chosen_subject_mantle);
        addItemType(HomeCarefullyChosenItemType.SUBJECT_ITEM, R.layout.item_home_carefully_chosen_subject_list);
        addItemType(HomeCarefullyChosenItemType.SUBJECT_MORE, R.layout.item_home_carefully_chosen_subject_more);
        addItemType(HomeCarefullyChosenItemType.ENCYCLOPEDIA, R.layout.item_home_carefully_chosen_encyclopedia);
        addItemType(HomeCarefullyChosenItemType.BREEDING_HOT_SPOTS, R.layout.item_home_carefully_chosen_hot_list);
        addItemType(HomeCarefullyChosenItemType.VIDEO, R.layout.item_home_video_list);
        addItemType(HomeCarefullyChosenItemType.QA, R.layout.item_home_carefully_chosen_qa);
        addItemType(HomeCarefullyChosenItemType.RECIPE_MANTLE, R.layout.item_home_carefully_chosen_recipe_mantle);
        addItemType(HomeCarefullyChosenItemType.RECIPE, R.layout.item_home_video_list);
        addItemType(HomeCarefullyChosenItemType.COURSE, R.layout.item_home_carefully_chosen_course);
        addItemType(HomeCarefullyChosenItemType.PRIZE_DRAW, R.layout.item_home_carefully_chosen_video);
    }

    /**
     * Called on every bind, including rebinds of recycled holders, so the nested adapters below
     * are built anew each time their row is bound.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
        // Each case casts item to the bean class it expects. TITLE, SUBJECT_MANTLE and
        // RECIPE_MANTLE all expect HomeCarefullyChosenTitleBean, so the data list must pair every
        // type with that class or the cast throws ClassCastException. A type with no case binds
        // nothing.
        switch (helper.getItemViewType()) {
            case HomeCarefullyChosenItemType.PRIZE_DRAW:
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                // This row ignores item entirely and always shows the same fixed entries, padded
                // 30dp above and 12dp below.
                recyclerView.setPadding(0, DisplayUtil.dip2px(mContext, 30), 0, DisplayUtil.dip2px(mContext, 12));
                // Gets a fresh four-entry list from getWelfareZoneList on each bind.
                final HomeChosenPrizeDrawAdapter welfareZoneAdapter = new HomeChosenPrizeDrawAdapter(getWelfareZoneList());
                // The trailing 2 is passed with the grid setup, matching the left/right margin
                // split in HomeChosenPrizeDrawAdapter.
                RecyclerViewHelper.initRecyclerViewG(mContext, recyclerView, welfareZoneAdapter, 2);
                welfareZoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The listener is read at tap time, so it may be set after the rows were
                        // bound.
                        if (getOnCustomItemClickListener() != null) {
                            getOnCustomItemClickListener().onItemClick(adapter, view, position, HomeCarefullyChosenItemType.PRIZE_DRAW);
                        }
                    }
                });
                break;
            case HomeCarefullyChosenItemType.TITLE:
                final HomeCarefullyChosenTitleBean titleBean = (HomeCarefullyChosenTitleBean) item;
                // setGone shows the more view only when showMore is true. Its taps go to the base
                // adapter's child-click listener, not to the custom listener.
                helper.setText(R.id.title, titleBean.title)
                        .setText(R.id.content, titleBean.intro)
                        .setGone(R.id.more, titleBean.showMore)
                        .addOnClickListener(R.id.more);
                break;
            case HomeCarefullyChosenItemType.SUBJECT_MANTLE:
                // Both cover rows store the image URL in the title-bean's title field and set no
                // text.
                final HomeCarefullyChosenTitleBean subjectMantleBean = (HomeCarefullyChosenTitleBean) item;
                ImageView subjectMantleImageView = (ImageView) helper.getView(R.id.image);
                ImageLoader subjectMantleLoader = new ImageLoader.Builder()
                        .url(subjectMantleBean.title)
                        .imgView(subjectMantleImageView)
                        .build();
                // 2dp corner radius, the same as the other list images here except the quiz image.
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, subjectMantleLoader, DisplayUtil.dip2px(mContext, 2));

                break;
            case HomeCarefullyChosenItemType.RECIPE_MANTLE:
                final HomeCarefullyChosenTitleBean recipeMantleBean = (HomeCarefullyChosenTitleBean) item;
                ImageView recipeMantleImageView = (ImageView) helper.getView(R.id.image);
                ImageLoader recipeMantleLoader = new ImageLoader.Builder()
                        .url(recipeMantleBean.title)
                        .imgView(recipeMantleImageView)
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, recipeMantleLoader, DisplayUtil.dip2px(mContext, 2));
                break;
            case HomeCarefullyChosenItemType.COURSE:
                // The course thumbnail goes through OssThumbUtil.getSmallUrl before loading, and
                // the two counts are filled into format strings from resources.
                final HomeCarefullyChosenCourseBean courseBean = (HomeCarefullyChosenCourseBean) item;
                ImageView courseImageView = (ImageView) helper.getView(R.id.image);
                ImageLoader courseLoader = new ImageLoader.Builder()
                        .url(OssThumbUtil.getSmallUrl(courseBean.thumb))
                        .imgView(courseImageView)
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, courseLoader, DisplayUtil.dip2px(mContext, 2));

                helper.setText(R.id.title, courseBean.title)
                        .setText(R.id.learn_count, mContext.getString(R.string.mother_course_learn_count_format, courseBean.virtualSaleCount))
                        .setText(R.id.album_count, mContext.getString(R.string.mother_course_count_format3, courseBean.courseMediaCount));
                break;
            case HomeCarefullyChosenItemType.ENCYCLOPEDIA:
                final List<HomeEncyclopediaItemBean> encyclopediaItemBeans = ((HomeCarefullyChosenEncyclopediaBean) item).encyclopedia;
                // When the list is null or empty, nothing on this row is rebound.
                if (encyclopediaItemBeans != null && encyclopediaItemBeans.size() != 0) {
                    final TagFlowLayout tagLayout = (TagFlowLayout) helper.getView(R.id.tag_layout);
                    // Titles are collected in list order, so a tag's position is also its index in
                    // encyclopediaItemBeans, which the click handler relies on.
                    ArrayList<String> titles = new ArrayList<>();
                    for (HomeEncyclopediaItemBean itemBean : encyclopediaItemBeans) {
                        titles.add(itemBean.title);
                    }
                    // A presized array lets toArray fill it in place rather than allocate another.
                    String[] mVals = new String[titles.size()];
                    tagLayout.setAdapter(new TagAdapter<String>(titles.toArray(mVals)) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            return createTagView(parent, position, o);
                        }

                        public View createTagView(FlowLayout parent, int position, String s) {
                            // Inflating against tagLayout with attachToRoot false gives the tag
                            // layout params from the flow layout while leaving the flow layout to
                            // add it.
                            TextView tv = (TextView) LayoutInflater.from(mContext)
                                    .inflate(R.layout.layout_tag_home_chosen_encyclopedia, tagLayout, false);
                            tv.setText(s);
                            return tv;
                        }
                    });
                    tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(TagView view, int position, FlowLayout parent) {
                            // The tag position indexes the source list directly; a null entry
                            // makes the tap do nothing.
                            HomeEncyclopediaItemBean bean = encyclopediaItemBeans.get(position);
                            if (bean != null) {
                                // Opens the detail screen with the entry's id and title, then logs
                                // the named event through ApiManager.
                                EncyclopediasDetailsActivity.start(mContext, bean.id, bean.title, null);
                                ApiManager.getInstance().dmpEvent(mContext, "to_encyclopedia_details");
                            }
                            // Returning true marks the tap as handled.
                            return true;
                        }
                    });
                }

                break;
            case HomeCarefullyChosenItemType.BREEDING_HOT_SPOTS:
                // The category name goes in the title slot and the bean's title in the content
                // slot.
                final HomeCarefullyChosenHotBean hotBean = (HomeCarefullyChosenHotBean) item;
                ImageView hotImageView = (ImageView) helper.getView(R.id.image);
                ImageLoader hotLoader = new ImageLoader.Builder()
                        .url(hotBean.thumb)
                        .imgView(hotImageView)
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, hotLoader, DisplayUtil.dip2px(mContext, 2));

                helper.setText(R.id.title, hotBean.catname)
                        .setText(R.id.content, hotBean.title);
                break;
            case HomeCarefullyChosenItemType.VIDEO:
                HomeCarefullyChosenVideoBean bean = (HomeCarefullyChosenVideoBean) item;
                // The nested horizontal list is set up only when the bean has at least one video;
                // otherwise the row is left as is.
                if (bean.video != null && bean.video.size() != 0) {
                    RecyclerView list = helper.getView(R.id.recycler_view);
                    final HomeChosenVideoAdapter adapter = new HomeChosenVideoAdapter(bean.video);
                    RecyclerViewHelper.initRecyclerViewH(mContext, list, adapter);

                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter new_adapter, View view, int position) {
                            if (getOnCustomItemClickListener() != null) {
                                // Passes the nested adapter and the position within bean.video,
                                // tagged VIDEO, so the handler can fetch the item from the adapter
                                // it receives.
                                getOnCustomItemClickListener().onItemClick(new_adapter, view, position, HomeCarefullyChosenItemType.VIDEO);
                            }
                        }
                    });
                }
                break;
            case HomeCarefullyChosenItemType.SUBJECT_ITEM:
                // Subject rows show thumb, title and count with no click wiring of their own.
                HomeCarefullyChosenSubjectBean subjectBean = (HomeCarefullyChosenSubjectBean) item;
                ImageView imageView = (ImageView) helper.getView(R.id.image);
                ImageLoader loader = new ImageLoader.Builder()
                        .url(subjectBean.thumb)
                        .imgView(imageView)
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 2));

                helper.setText(R.id.title, subjectBean.title)
                        .setText(R.id.count, subjectBean.count);
                break;
            case HomeCarefullyChosenItemType.SUBJECT_MORE:
                // The row only registers its button for the child-click listener; it binds no
                // data.
                helper.addOnClickListener(R.id.subject_more);
                break;
            case HomeCarefullyChosenItemType.RECIPE:
                HomeCarefullyChosenRecipeBean recipeBean = (HomeCarefullyChosenRecipeBean) item;
                // Same pattern as VIDEO, but over recipeBean.recipe with HomeChosenRecipeAdapter
                // and tagged RECIPE.
                if (recipeBean.recipe != null && recipeBean.recipe.size() != 0) {
                    RecyclerView list = helper.getView(R.id.recycler_view);
                    final HomeChosenRecipeAdapter adapter = new HomeChosenRecipeAdapter(recipeBean.recipe);
                    RecyclerViewHelper.initRecyclerViewH(mContext, list, adapter);

                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter new_adapter, View view, int position) {
                            if (getOnCustomItemClickListener() != null) {
                                getOnCustomItemClickListener().onItemClick(new_adapter, view, position, HomeCarefullyChosenItemType.RECIPE);
                            }
                        }
                    });
                }
                break;
            case HomeCarefullyChosenItemType.QA:
                HomeCarefullyChosenQaBean qaBean = (HomeCarefullyChosenQaBean) item;
                // Guards against a null entry in the data list; a null item binds nothing here.
                if (qaBean != null) {
                    // All five child ids report through the base adapter's child-click listener,
                    // so the handler tells them apart by view id.
                    helper.setText(R.id.title, qaBean.title)
                            .setText(R.id.count, mContext.getString(R.string.eat_count_format, qaBean.participate, qaBean.correct))
                            .addOnClickListener(R.id.answer_btn)
                            .addOnClickListener(R.id.can_eat)
                            .addOnClickListener(R.id.can_not_eat)
                            .addOnClickListener(R.id.tool_eat)
                            .addOnClickListener(R.id.tool_dietary);

                    ImageView view = (ImageView) helper.getView(R.id.image);
                    ImageLoader imageLoader = new ImageLoader.Builder()
                            .url(qaBean.thumb)
                            .imgView(view)
                            .build();
                    // A 42dp corner radius, unlike the 2dp used elsewhere in the feed.
                    ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 42));

                    // The answer button and both choice icons are shown only when click is true.
                    helper.setGone(R.id.answer_btn, qaBean.click);
                    // can_eat gets the right background, icon and color only when click is true
                    // and is_eat is 1 or 3. For example, click true with is_eat 3 marks it right,
                    // while click false always gives the error style.
                    helper.setBackgroundRes(R.id.can_eat, (qaBean.click && (qaBean.is_eat == 1 || qaBean.is_eat == 3)) ? R.drawable.bg_home_carefully_chosen_qa_right : R.drawable.bg_home_carefully_chosen_qa_error);
                    helper.setImageResource(R.id.can_eat_icon, (qaBean.click && (qaBean.is_eat == 1 || qaBean.is_eat == 3)) ? R.drawable.ic_home_chosen_recipe_eat_right : R.drawable.ic_home_chosen_recipe_eat_error)
                            .setGone(R.id.can_eat_icon, qaBean.click);
                    helper.setTextColor(R.id.can_eat, (qaBean.click && (qaBean.is_eat == 1 || qaBean.is_eat == 3)) ? mContext.getResources().getColor(R.color.color_right) : mContext.getResources().getColor(R.color.color_error));
                    // can_not_eat is right only when click is true and is_eat is 2. With is_eat 2
                    // the two choices swap, so can_eat shows error and can_not_eat shows right.
                    helper.setBackgroundRes(R.id.can_not_eat, (qaBean.click && (qaBean.is_eat == 2)) ? R.drawable.bg_home_carefully_chosen_qa_right : R.drawable.bg_home_carefully_chosen_qa_error);
                    helper.setImageResource(R.id.can_not_eat_icon, (qaBean.click && (qaBean.is_eat == 2)) ? R.drawable.ic_home_chosen_recipe_eat_right : R.drawable.ic_home_chosen_recipe_eat_error)
                            .setGone(R.id.can_not_eat_icon, qaBean.click);
                    helper.setTextColor(R.id.can_not_eat, (qaBean.click && (qaBean.is_eat == 2)) ? mContext.getResources().getColor(R.color.color_right) : mContext.getResources().getColor(R.color.color_error));
                }

                break;
        }
    }

    /**
     * Builds a new list on every call. Its order fixes the positions reported to the custom
     * listener for PRIZE_DRAW taps.
     */
    private List<HomeWelfareZoneModel> getWelfareZoneList() {
        List<HomeWelfareZoneModel> homeWelfareZoneModels = new ArrayList<>();
        homeWelfareZoneModels.add(new HomeWelfareZoneModel("integral_mall", R.drawable.ic_home_welfare_zone_integral_mall));
        homeWelfareZoneModels.add(new HomeWelfareZoneModel("prize", R.drawable.ic_home_welfare_zone_prize));
        homeWelfareZoneModels.add(new HomeWelfareZoneModel("tryout", R.drawable.ic_home_welfare_zone_tryout_v));
        homeWelfareZoneModels.add(new HomeWelfareZoneModel("wish", R.drawable.ic_home_welfare_zone_wish));
        return homeWelfareZoneModels;
    }

    public OnCustomItemClickListener getOnCustomItemClickListener() {
        return customItemClickListener;
    }

    /**
     * May be set or replaced at any time, since every forwarding handler reads it through the
     * getter at tap time.
     */
    public void setOnCustomItemClickListener(OnCustomItemClickListener customItemClickListener) {
        this.customItemClickListener = customItemClickListener;
    }
}
