/*
 * Renders the home search result list, where each entry's type value picks both a row layout and a
 * bind routine. The constructor registers one layout per type with the multi-item base adapter.
 * convert switches on the holder's view type, casts the entry to the bean class that type implies,
 * and hands it to a private bind method. Each bind method fills text, mostly passed through
 * RegularUtil.formatHtml, loads any image through the shared ImageLoaderUtil instance, and
 * installs a click listener that opens a detail screen. Extras passed to detail screens use titles
 * with tags removed by RegularUtil.delHTMLTag, while displayed text keeps its markup.
 */
package com.welrefen.app.module.home.search.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.activity.home.cartoon.CartoonDetailActivity;
import com.welrefen.app.activity.home.workstudio.WorkStudioDetailActivity;
import com.welrefen.app.activity.tool.DietaryIngredientDetailActivity;
import com.welrefen.app.activity.tool.DietaryRecipesDetailActivity;
import com.welrefen.app.activity.tool.EncyclopediasDetailsActivity;
import com.welrefen.app.activity.tool.Tool100AskDetailsActivity;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.model.annotation.SearchItemType;
import com.welrefen.app.model.bean.home.search.SearchItemAskBean;
import com.welrefen.app.model.bean.home.search.SearchItemCartoonBean;
import com.welrefen.app.model.bean.home.search.SearchItemCyclopediaBean;
import com.welrefen.app.model.bean.home.search.SearchItemDouMotherBean;
import com.welrefen.app.model.bean.home.search.SearchItemIngredientBean;
import com.welrefen.app.model.bean.home.search.SearchItemNoteBean;
import com.welrefen.app.model.bean.home.search.SearchItemRecipeBean;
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
import com.welrefen.core.util.SpUtil;

import java.util.List;

/**
 * 功能:搜索列表Adapter
 */
public class HomeSearchListAdapter extends BaseMultiItemQuickAdapter<SearchItemTypeBean, BaseViewHolder> {
    /**
     * Maps each type value to the row layout the base adapter inflates for it; EAT and RECIPES
     * share one layout because both bind the same title, content and header views, yet convert
     * routes them to different bind methods.
     */
    public HomeSearchListAdapter(List<SearchItemTypeBean> data) {
        super(data);
        addItemType(SearchItemType.TITLE, R.layout.adapter_home_search_title_item);
        addItemType(SearchItemType.USER, R.layout.adapter_home_search_user_item);
        addItemType(SearchItemType.KNOWLEDGE, R.layout.adapter_home_search_knowledge_item);
        addItemType(SearchItemType.ENCYCLOPEDIAS, R.layout.adapter_home_search_encyclopedias_item);
        addItemType(SearchItemType.VIDEO, R.layout.adapter_home_search_video_item);
        addItemType(SearchItemType.NOTE, R.layout.adapter_home_search_note_item);
        addItemType(SearchItemType.CARTOON, R.layout.adapter_home_search_cartoon_item);
        addItemType(SearchItemType.EAT, R.layout.adapter_home_search_eat_item);
        addItemType(SearchItemType.RECIPES, R.layout.adapter_home_search_eat_item);
        addItemType(SearchItemType.WORKSHOP, R.layout.adapter_home_search_workshop_item);
        addItemType(SearchItemType.ASK, R.layout.adapter_100ask_list_item);
        addItemType(SearchItemType.COURSE_COMMON, R.layout.adapter_home_search_course_common_item);
        addItemType(SearchItemType.COURSE_YEAR_CARD, R.layout.adapter_home_search_course_year_card_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchItemTypeBean item) {
        // Each cast assumes an entry reporting a given type is an instance of that case's bean
        // class; an entry whose type and class disagree throws ClassCastException here. Every type
        // registered in the constructor has a case, so the default only catches type values that
        // were never registered and leaves such a row unbound.
        switch (holder.getItemViewType()) {
            case SearchItemType.TITLE:
                convertTitle(holder, (SearchItemTitleBean) item);
                break;
            case SearchItemType.USER:
                convertUser(holder, (UserItemBean) item);
                break;
            case SearchItemType.ENCYCLOPEDIAS:
                convertCyclopedia(holder, (SearchItemCyclopediaBean) item);
                break;
            case SearchItemType.NOTE:
                convertNote(holder, (SearchItemNoteBean) item);
                break;
            case SearchItemType.VIDEO:
                convertVideo(holder, (VideoItemBean) item);
                break;
            case SearchItemType.KNOWLEDGE:
                convertKnowledge(holder, (ToolKnowledgeItemBean) item);
                break;
            case SearchItemType.EAT:
                convertIngredient(holder, ((SearchItemIngredientBean) item));
                break;
            case SearchItemType.CARTOON:
                convertCartoon(holder, ((SearchItemCartoonBean) item));
                break;
            case SearchItemType.RECIPES:
                convertRecipe(holder, ((SearchItemRecipeBean) item));
                break;
            case SearchItemType.WORKSHOP:
                convertWorkStudio(holder, ((SearchItemDouMotherBean) item));
                break;
            case SearchItemType.ASK:
                convertAsk(holder, ((SearchItemAskBean) item));
                break;
            case SearchItemType.COURSE_COMMON:
                convertCourse(holder, ((MotherCourseItemBean) item));
                break;
            case SearchItemType.COURSE_YEAR_CARD:
                convertCourseYearCard(holder, ((MotherCourseItemBean) item));
                break;
            default:
                break;
        }
    }

    /**
     * Binds a cartoon row: thumbnail from OssThumbUtil's small URL, title and description as
     * formatted HTML, and a tap that opens the cartoon detail screen with the id, share URL,
     * tag-stripped title and unmodified thumb under the keys that screen reads.
     */
    private void convertCartoon(BaseViewHolder holder, SearchItemCartoonBean item) {
        ImageView imageView = holder.getView(R.id.perspective_image);
        ImageLoader imageLoader = new ImageLoader.Builder().url(OssThumbUtil.getSmallUrl(item.thumb)).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

        holder.setText(R.id.perspective_title, RegularUtil.formatHtml(item.title)).
                setText(R.id.perspective_content, RegularUtil.formatHtml(item.desc));
        // Rows are recycled, so the listener is set on every bind; setOnClickListener replaces the
        // previous one, which keeps a reused row from opening the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), CartoonDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cartoon_id", item.id);
                bundle.putString("share_url", item.url);
                bundle.putString("share_title", RegularUtil.delHTMLTag(item.title));
                bundle.putString("share_thumb", item.thumb);
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Binds an ingredient row into the shared eat layout. The id is parsed only when tapped, so a
     * null or non-numeric id binds normally but throws NumberFormatException on the tap.
     */
    private void convertIngredient(BaseViewHolder holder, SearchItemIngredientBean item) {
        holder.setText(R.id.txt_search_title, RegularUtil.formatHtml(item.ingredientName));
        holder.setText(R.id.txt_search_content, RegularUtil.formatHtml(item.desc));
        ImageView ivHeader = holder.getView(R.id.header);
        ImageLoader imageLoader = new ImageLoader.Builder().url(OssThumbUtil.getSmallUrl(item.thumb)).imgView(ivHeader).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DietaryIngredientDetailActivity.class);
                intent.putExtra("args_id", Integer.parseInt(item.id));
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Binds a recipe row in the same layout and manner as ingredients, with recipeName as the
     * title and the recipe detail screen as the target; the same tap-time Integer.parseInt rule
     * applies to its id.
     */
    private void convertRecipe(BaseViewHolder holder, SearchItemRecipeBean item) {
        holder.setText(R.id.txt_search_title, RegularUtil.formatHtml(item.recipeName));
        holder.setText(R.id.txt_search_content, RegularUtil.formatHtml(item.desc));
        ImageView ivHeader = holder.getView(R.id.header);
        ImageLoader imageLoader = new ImageLoader.Builder().url(OssThumbUtil.getSmallUrl(item.thumb)).imgView(ivHeader).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DietaryRecipesDetailActivity.class);
                intent.putExtra("args_id", Integer.parseInt(item.id));
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Binds a workshop row with thumbnail, title and content, and on tap opens the workshop detail
     * screen with a page URL built from the current user and the item id.
     */
    private void convertWorkStudio(BaseViewHolder holder, SearchItemDouMotherBean item) {
        ImageView imageView = holder.getView(R.id.perspective_image);
        ImageLoader imageLoader = new ImageLoader.Builder().url(OssThumbUtil.getSmallUrl(item.thumb)).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        holder.setText(R.id.perspective_title, RegularUtil.formatHtml(item.title))
                .setText(R.id.perspective_content, RegularUtil.formatHtml(item.content));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), WorkStudioDetailActivity.class);
                Bundle bundle = new Bundle();
                // The user id is read from SpUtil at tap time rather than at bind time, so the
                // current login is used; with no saved id the default "0" goes into the uid
                // parameter.
                String url = "http://app.example/index.php/V3/Beanmother/beanmotherInfo?uid=" + SpUtil.getInstance().
                                getString("user_id", "0") + "&id=" + item.id;
                bundle.putString("url", url);
                // The tag-stripped title goes under "content" while the tag-stripped body goes
                // under the activity's INTENT_CONTENT key, so the two keys must stay distinct.
                bundle.putString("content", RegularUtil.delHTMLTag(item.title));
                bundle.putString(WorkStudioDetailActivity.INTENT_CONTENT, RegularUtil.delHTMLTag(item.content));
                bundle.putString("thumb", item.thumb);
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Builds one spanned string: the section title followed by the count text formatted from
     * item.resId, with a 0.9 font proportion and a light grey colour set after the second append.
     * Title rows have no click listener.
     */
    private void convertTitle(BaseViewHolder holder, SearchItemTitleBean item) {
        holder.setText(R.id.txt_title, new SpanUtils()
                .append(item.title)
                .append(mContext.getString(R.string.note_topic_search_count_format, item.resId))
                .setFontProportion(0.9f)
                .setForegroundColor(Color.rgb(200, 200, 200))
                .create());
    }

    /**
     * Binds a user row; the avatar is loaded with rounded corners of 30dp, converted to pixels for
     * the current screen density by DisplayUtil.dip2px.
     */
    private void convertUser(BaseViewHolder holder, UserItemBean item) {
        ImageView ivHeader = holder.getView(R.id.header);
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.photo).imgView(ivHeader).build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 30));

        // The nickname goes into the view with id txt_time, which this layout uses as its name
        // line.
        holder.setText(R.id.txt_time, RegularUtil.formatHtml(item.nickname));
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows the placeholder
        // signature string instead of a blank line.
        holder.setText(R.id.txt_signature, TextUtils.isEmpty(item.signature) ?
                mContext.getString(R.string.user_info_signature_null) :
                RegularUtil.formatHtml(item.signature));

        holder.setText(R.id.txt_note_count, mContext.getString(R.string.attention_focus_item_follow, item.note_count));
        holder.setText(R.id.txt_support_count, mContext.getString(R.string.user_fans_format, item.support_count));

        // The level label needs both a non-null group and is_show equal to 1; the null check comes
        // first so item.group.is_show is never read on a missing group.
        boolean isShow = item.group != null && item.group.is_show == 1;
        // Setting the text to null when hidden clears any level left over from a previous user
        // bound to this recycled row, and setGone then shows or hides the view to match isShow.
        holder.setText(R.id.txt_gname, isShow ? mContext.getString(R.string.user_level_name_format, item.group.gname) : null);
        holder.setGone(R.id.txt_gname, isShow);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the adapter's context and the uid captured from this item when the listener
                // was built.
                UserCenterActivity.start(mContext, item.uid);
            }
        });
    }

    /**
     * Binds a knowledge row with text only, with no image loaded; a tap opens the knowledge detail
     * with the id and tag-stripped title.
     */
    private void convertKnowledge(BaseViewHolder holder, ToolKnowledgeItemBean item) {
        holder.setText(R.id.txt_search_title, RegularUtil.formatHtml(item.title));
        holder.setText(R.id.txt_search_content, RegularUtil.formatHtml(item.intro));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolKnowledgeDetailActivity.start(mContext, item.id, RegularUtil.delHTMLTag(item.title));
            }
        });
    }

    /**
     * Binds an encyclopedia row with text only; the tap passes dict_pid ahead of the tag-stripped
     * title and the entry id, in the order the detail screen's start method takes them.
     */
    private void convertCyclopedia(BaseViewHolder holder, SearchItemCyclopediaBean item) {
        holder.setText(R.id.txt_search_title, RegularUtil.formatHtml(item.title));
        holder.setText(R.id.txt_search_content, RegularUtil.formatHtml(item.content));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EncyclopediasDetailsActivity.start(mContext, item.dict_pid, RegularUtil.delHTMLTag(item.title), item.id);
            }
        });
    }

    /**
     * Binds a video row; unlike most rows, the picture URL is loaded as given, without an
     * OssThumbUtil size variant.
     */
    private void convertVideo(BaseViewHolder holder, VideoItemBean item) {
        ImageView imageView = holder.getView(R.id.perspective_image);
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.picture).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

        holder.setText(R.id.play_time, RegularUtil.formatHtml(item.play_time));
        holder.setText(R.id.perspective_title, RegularUtil.formatHtml(item.title));
        holder.setText(R.id.perspective_content, RegularUtil.formatHtml(item.short_desc));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored URL is rewritten by WebViewUtil.getFormatUserIdString at tap time,
                // and the result is what the video web screen opens.
                String url = WebViewUtil.getFormatUserIdString(item.url);
                VideoWebActivity.start(mContext, RegularUtil.delHTMLTag(item.title), url);
            }
        });
    }

    /**
     * Binds a note row: unrounded avatar, nickname in the txt_time view and note content, with a
     * tap opening the note detail by id.
     */
    private void convertNote(BaseViewHolder holder, SearchItemNoteBean item) {

        ImageView ivHeader = holder.getView(R.id.header);
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.photo).imgView(ivHeader).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);


        holder.setText(R.id.txt_time, RegularUtil.formatHtml(item.nickname));
        holder.setText(R.id.txt_search_content, RegularUtil.formatHtml(item.content));


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoteDetailActivity.start(mContext, item.id);
            }
        });
    }

    /**
     * Binds an ask row; the thumbnail view is hidden when there is no thumb, and the content's
     * line count depends on how the title wraps.
     */
    private void convertAsk(BaseViewHolder holder, SearchItemAskBean item) {
        holder.setText(R.id.txt_title, RegularUtil.formatHtml(item.title));
        holder.setText(R.id.txt_content, RegularUtil.formatHtml(item.answer));
        ImageView imageView = holder.getView(R.id.image_thumb);
        // An empty or null thumb hides the image and skips loading; the else branch sets VISIBLE
        // explicitly because a recycled row may have been hidden by an earlier bind.
        if (TextUtils.isEmpty(item.thumb)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader imageLoader = new ImageLoader.Builder().url(OssThumbUtil.getSmallUrl(item.thumb)).imgView(imageView).build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), Tool100AskDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Opening and sharing use separate URLs, jump_url and share_url, and the share
                // text is the answer with tags removed.
                bundle.putString("url", item.jump_url);
                bundle.putString("content", RegularUtil.delHTMLTag(item.title));
                bundle.putString("shareUrl", item.share_url);
                bundle.putString("shareContent", RegularUtil.delHTMLTag(item.answer));
                bundle.putString("shareThumb", item.thumb);
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });

        // 标题超过一行时内容显示两行, 否则显示三行
        TextView textView = holder.getView(R.id.txt_title);
        final TextView textViewContent = holder.getView(R.id.txt_content);
        // Line count is only known after layout, so the check runs in a pre-draw callback on the
        // title instead of directly during bind.
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes it run once per bind; without this, each
                // rebind of a recycled row would add another listener that fires on every frame.
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                // For example, a title that wraps to 2 lines gives getLineCount() of 2, so the
                // content is fixed at 2 lines; a single-line title gives 1 and the content gets 3.
                if (textView.getLineCount() > 1) {
                    textViewContent.setLines(2);
                    textViewContent.setMaxLines(2);
                } else {
                    textViewContent.setLines(3);
                    textViewContent.setMaxLines(3);
                }
                // Returning false cancels the current draw pass, so the row is drawn again with
                // the new content line settings instead of showing the old ones for a frame.
                return false;
            }
        });
    }

    /**
     * Binds a regular course row using OssThumbUtil's micro thumbnail, a formatted price and a
     * learner count taken from virtualSaleCount.
     */
    private void convertCourse(BaseViewHolder holder, MotherCourseItemBean item) {
        // 副标题
        holder.setText(R.id.content, RegularUtil.formatHtml(item.subTitle))
                // 学习人数
                .setText(R.id.learn_count, mContext.getString(R.string.mother_course_learn_count_format, item.virtualSaleCount));
        // 图片
        ImageLoader imageLoader = new ImageLoader.Builder().url(OssThumbUtil.getMicroUrl(item.thumb)).imgView(holder.<ImageView>getView(R.id.image)).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        // 价格
        holder.setText(R.id.present_price, mContext.getString(R.string.money_format, item.price))
                // 优惠券标签
                .setText(R.id.title, item.canUseCoupon()
                ? new SpanUtils().appendImage(R.drawable.ic_mother_course_list_tag_coupon, 2)
                .appendSpace(DisplayUtil.dip2px(mContext, 6)).append(RegularUtil.formatHtml(item.title)).create()
                : RegularUtil.formatHtml(item.title));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both course row kinds open the same detail screen; the only difference in the
                // call is the third argument, 0 here and 1 for year-card rows.
                MotherCourseDetailActivity.start(mContext, item.id, 0);
            }
        });
    }

    /**
     * Binds a year-card course row with title, subtitle, learner count and micro thumbnail, but no
     * price and no coupon tag.
     */
    private void convertCourseYearCard(BaseViewHolder holder, MotherCourseItemBean item) {
        holder.setText(R.id.title, RegularUtil.formatHtml(item.title))
                // 副标题
                .setText(R.id.content, RegularUtil.formatHtml(item.subTitle))
                // 学习人数
                .setText(R.id.learn_count, mContext.getString(R.string.mother_course_learn_count_format, item.virtualSaleCount));
        // 图片
        ImageLoader imageLoader = new ImageLoader.Builder().url(OssThumbUtil.getMicroUrl(item.thumb)).imgView(holder.<ImageView>getView(R.id.image)).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MotherCourseDetailActivity.start(mContext, item.id, 1);
            }
        });
    }
}
