/*
 * Renders a mixed search result list in which each row's view type selects both its layout and a
 * binder. The types cover section titles, users, knowledge, encyclopedia entries, video courses,
 * notes and two kinds of course products. The constructor registers type-to-layout pairs, and
 * convert dispatches on the same numbers, casting the item to the bean class that type implies.
 * Rows with showMore set expose an lly_more area registered as a child click for the adapter's
 * child click listener. A tap elsewhere on a row opens a detail screen directly. Shown text goes
 * through RegularUtil.formatHtml, and titles passed to detail screens are stripped with
 * delHTMLTag.
 */
package com.welrefen.app.adapter.home;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.EncyclopediasDetailsActivity;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.model.bean.home.search.SearchItemCyclopediaBean;
import com.welrefen.app.model.bean.home.search.SearchItemNoteBean;
import com.welrefen.app.model.bean.home.search.SearchItemTitleBean;
import com.welrefen.app.model.bean.home.search.SearchItemTypeBean;
import com.welrefen.app.model.bean.mother.MotherCourseItemBean;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.module.mother.course.activity.MotherCourseDetailActivity;
import com.welrefen.app.module.note.activity.NoteDetailActivity;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.RegularUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class HomeSearchAllAdapter extends BaseMultiItemQuickAdapter<SearchItemTypeBean, BaseViewHolder> {

    /**
     * Each number handled in convert is registered here with its layout, so the two lists must
     * stay in step when a type is added.
     */
    public HomeSearchAllAdapter(List<SearchItemTypeBean> data) {
        super(data);
        // 标题
        addItemType(-1, R.layout.adapter_home_search_title_item);
        // 用户
        addItemType(0, R.layout.adapter_home_search_user_item);
        // 精彩知识
        addItemType(12, R.layout.adapter_home_search_knowledge_item);
        // 百科
        addItemType(9, R.layout.adapter_home_search_encyclopedias_item);
        // 孕课堂 - 视频课程
        addItemType(3, R.layout.adapter_home_search_video_item);
        // 笔记
        addItemType(4, R.layout.adapter_home_search_note_item);
        // 普通商品
        addItemType(13, R.layout.adapter_home_search_course_common_item);
        // 年卡
        addItemType(103, R.layout.adapter_home_search_course_year_card_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchItemTypeBean item) {
        // Dispatch uses the holder's view type, so an item's reported type must match its class. A
        // UserItemBean reported as type 12 would fail the ToolKnowledgeItemBean cast with a
        // ClassCastException. Types 13 and 103 share MotherCourseItemBean but use different
        // layouts and binders. Unknown types bind nothing.
        switch (helper.getItemViewType()) {
            case -1:
                // 标题
                bindTitle(helper, (SearchItemTitleBean) item);
                break;
            case 0:
                // 用户列表
                bindUser(helper, (UserItemBean) item);
                break;
            case 12:
                // 精彩知识
                bindKnowledge(helper, (ToolKnowledgeItemBean) item);
                break;
            case 9:
                // 百科
                bindCyclopedia(helper, (SearchItemCyclopediaBean) item);
                break;
            case 3:
                // 孕课堂 - 视频课程
                bindVideo(helper, (VideoItemBean) item);
                break;
            case 4:
                // 笔记
                bindNote(helper, (SearchItemNoteBean) item);
                break;
            case 13:
                // 普通商品
                bindMotherCourse(helper, (MotherCourseItemBean) item);
                break;
            case 103:
                // 年卡
                bindMotherCourseYearCard(helper, (MotherCourseItemBean) item);
                break;
            default:
                break;
        }
    }

    /**
     * 标题绑定
     */
    private void bindTitle(BaseViewHolder helper, SearchItemTitleBean item) {
        helper.setText(R.id.txt_title, item.title)
                .setImageResource(R.id.icon, item.resId);

        // Type -1 titles render as gray header bands. With showGray true, line, img_right,
        // view_top and view_bottom are hidden, because setGone shows a view only when passed true,
        // and the background turns light gray. Any other type shows those views on white.
        boolean showGray = item.type == -1;
        helper.setGone(R.id.line, !showGray)
                .setGone(R.id.img_right, !showGray)
                .setGone(R.id.view_top, !showGray)
                .setGone(R.id.view_bottom, !showGray)
                .setGone(R.id.view_gray_line, false);
        if (item.type == 5) {//显示灰色分割线
            helper.setGone(R.id.view_gray_line, true);
        }
        //更改背景色
        helper.itemView.setBackgroundColor(showGray ? Color.rgb(245, 247, 249) : Color.WHITE);
    }

    /**
     * 用户信息绑定
     */
    private void bindUser(BaseViewHolder helper, final UserItemBean item) {
        ImageView headerIcon = helper.getView(R.id.header);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.photo)
                .imgView(headerIcon)
                .build();
        // The avatar is loaded through loadRoundedImage with 30dp, converted to pixels, as its
        // third argument.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext,
                imageLoader,
                DisplayUtil.dip2px(mContext, 30));

        // 用户名字
        helper.setText(R.id.txt_time, RegularUtil.formatHtml(item.nickname));
        // 个性签名
        helper.setText(R.id.txt_signature, RegularUtil.formatHtml(item.signature));
        // 关注
        helper.setText(R.id.txt_note_count, mContext.getString(R.string.attention_focus_item_follow, item.note_count));
        // 粉丝
        helper.setText(R.id.txt_support_count, mContext.getString(R.string.user_fans_format, item.support_count));
        // 分割线
        helper.setGone(R.id.view_line, !item.showMore)
                // 显示更多
                .setGone(R.id.lly_more, item.showMore)
                // 增加监听
                .addOnClickListener(R.id.lly_more)
                // 灰色分割线显示
                .setGone(R.id.view_line2, item.totalCount == 0);

        // The level name shows only when a group exists and its is_show equals 1. Otherwise the
        // text is cleared to null and the view is hidden, so a recycled row does not keep another
        // user's level.
        final boolean gNameShow = item.group != null && item.group.is_show == 1;
        helper.setText(R.id.txt_gname, gNameShow ? mContext.getString(R.string.user_level_name_format, item.group.gname) : null);
        helper.setGone(R.id.txt_gname, gNameShow);
        // A new listener is attached on each bind and captures this row's item, so a tap opens the
        // user center for the uid bound now, not for an earlier occupant of the recycled view.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCenterActivity.start(mContext, item.uid);
            }
        });
    }

    /**
     * 精彩知识适配器
     */
    private void bindKnowledge(BaseViewHolder helper, final ToolKnowledgeItemBean item) {
        helper.setText(R.id.txt_search_title, RegularUtil.formatHtml(item.title));
        helper.setText(R.id.txt_search_content, RegularUtil.formatHtml(item.intro));
        // 显示更多项目
        helper.addOnClickListener(R.id.lly_more)
                .setGone(R.id.lly_more, item.showMore);
        // The list shows the title through formatHtml, but the detail screen receives it with HTML
        // tags removed.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolKnowledgeDetailActivity.start(mContext, item.id, RegularUtil.delHTMLTag(item.title));
            }
        });
    }

    /**
     * 百科适配器
     */
    private void bindCyclopedia(BaseViewHolder helper, final SearchItemCyclopediaBean item) {
        helper.setText(R.id.txt_search_title, RegularUtil.formatHtml(item.title));
        helper.setText(R.id.txt_search_content, RegularUtil.formatHtml(item.content));

        // 显示更多项目
        helper.addOnClickListener(R.id.lly_more)
                .setGone(R.id.lly_more, item.showMore);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the entry with its dict_pid, the tag-stripped title and its own id, in
                // that argument order.
                EncyclopediasDetailsActivity.start(mContext, item.dict_pid, RegularUtil.delHTMLTag(item.title), item.id);
            }
        });
    }

    /**
     * 视频适配器
     */
    private void bindVideo(BaseViewHolder helper, final VideoItemBean item) {
        ImageView photoView = helper.getView(R.id.perspective_image);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.picture)
                .imgView(photoView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        // play_time, title and short_desc all pass through formatHtml before display.
        helper.setText(R.id.play_time, RegularUtil.formatHtml(item.play_time));
        helper.setText(R.id.perspective_title, RegularUtil.formatHtml(item.title));
        helper.setText(R.id.perspective_content, RegularUtil.formatHtml(item.short_desc));
        // 显示更多项目
        helper.addOnClickListener(R.id.lly_more)
                .setGone(R.id.lly_more, item.showMore);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // formattedUrl holds item.url as formatted by
                // getFormatUserIdString; the title argument is the tag-stripped title.
                String formattedUrl = WebViewUtil.getFormatUserIdString(item.url);
                VideoWebActivity.start(mContext, RegularUtil.delHTMLTag(item.title), formattedUrl);
            }
        });
    }

    /**
     * 笔记适配器
     */
    private void bindNote(BaseViewHolder helper, final SearchItemNoteBean item) {
        ImageView userHeadIcon = helper.getView(R.id.header);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.photo)
                .imgView(userHeadIcon)
                .build();
        // Unlike bindUser, this loads the note author's photo as a plain, unrounded image.
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        helper.setText(R.id.txt_time, RegularUtil.formatHtml(item.nickname));
        helper.setText(R.id.txt_search_content, RegularUtil.formatHtml(item.content));

        // 显示更多项目
        helper.addOnClickListener(R.id.lly_more)
                .setGone(R.id.lly_more, item.showMore);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the note id is passed to the detail screen.
                NoteDetailActivity.start(mContext, item.id);
            }
        });
    }

    /**
     * Binds an ordinary course product. The price and the coupon tag appear only here, not in the
     * year-card binder.
     */
    private void bindMotherCourse(BaseViewHolder helper, final MotherCourseItemBean item) {
        // 小标题
        helper.setText(R.id.content, RegularUtil.formatHtml(item.subTitle));
        // learn_count shows virtualSaleCount through a format string resource.
        helper.setText(R.id.learn_count, mContext.getString(R.string.mother_course_learn_count_format, item.virtualSaleCount));
        // 图片
        ImageView imageView = helper.getView(R.id.image);
        ImageLoader imageLoader1 = new ImageLoader.Builder()
                .url(OssThumbUtil.getMicroUrl(item.thumb))
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader1);
        // 显示价格
        helper.setText(R.id.present_price, mContext.getString(R.string.money_format, item.price));
        // 可用优惠券时商品名称左边显示标签
        if (item.canUseCoupon()) {
            // The title is a span built from the coupon tag drawable (appendImage's second
            // argument is 2), a 6dp space, then the formatted title. Both branches set the title,
            // so a recycled row does not keep a stale tag.
            CharSequence title = new SpanUtils().appendImage(R.drawable.ic_mother_course_list_tag_coupon, 2)
                    .appendSpace(DisplayUtil.dip2px(mContext, 6f))
                    .append(RegularUtil.formatHtml(item.title))
                    .create();
            helper.setText(R.id.title, title);
        } else {
            helper.setText(R.id.title, RegularUtil.formatHtml(item.title));
        }
        // 显示更多项目
        helper.addOnClickListener(R.id.lly_more)
                .setGone(R.id.lly_more, item.showMore);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument 0 marks this ordinary product, while the year-card binder
                // passes 1.
                MotherCourseDetailActivity.start(mContext, item.id, 0);
            }
        });
    }

    /**
     * Binds a year card like bindMotherCourse but without price or coupon tag, and opens the
     * detail screen with 1 as the last argument.
     */
    private void bindMotherCourseYearCard(BaseViewHolder helper, final MotherCourseItemBean item) {
        // 标题
        helper.setText(R.id.title, RegularUtil.formatHtml(item.title));
        // 小标题
        helper.setText(R.id.content, RegularUtil.formatHtml(item.subTitle));
        helper.setText(R.id.learn_count, mContext.getString(R.string.mother_course_learn_count_format, item.virtualSaleCount));
        // 显示更多项目
        helper.addOnClickListener(R.id.lly_more)
                .setGone(R.id.lly_more, item.showMore);
        // 图片
        ImageView imageView = helper.getView(R.id.image);
        ImageLoader imageLoader1 = new ImageLoader.Builder()
                .url(OssThumbUtil.getMicroUrl(item.thumb))
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader1);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MotherCourseDetailActivity.start(mContext, item.id, 1);
            }
        });
    }
}
