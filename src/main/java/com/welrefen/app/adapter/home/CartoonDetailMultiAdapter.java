/*
 * Builds a mixed detail list of four row kinds: a header with title, counts, date and tags;
 * full-width images; a control row with like, previous and next; and comment rows. Each
 * CartoonDetailItemModel carries its payload in t, which convert casts to the class that matches
 * the holder's view type. An item whose type and payload class disagree therefore throws
 * ClassCastException. Taps on buttons are only registered as child clicks here; the listener set
 * on the adapter handles them.
 */
package com.welrefen.app.adapter.home;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.home.AtlasItemModel;
import com.welrefen.app.model.home.AtlasTagItemModel;
import com.welrefen.app.model.home.CartoonControlItemModel;
import com.welrefen.app.model.home.CartoonDetailItemModel;
import com.welrefen.app.model.home.CartoonHeaderItemModel;
import com.welrefen.app.model.note.NoteCommentItemBean;
import com.welrefen.app.util.NoteStringFormatUtil;
import com.welrefen.app.util.NoteTimeUtils;
import com.welrefen.app.view.emojitextview.WeiBoContentTextUtil;
import com.welrefen.app.view.flow.FlowLayout;
import com.welrefen.app.view.flow.TagAdapter;
import com.welrefen.app.view.flow.TagFlowLayout;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CartoonDetailMultiAdapter extends BaseMultiItemQuickAdapter<CartoonDetailItemModel, BaseViewHolder> {

    /**
     * Row type codes. Each one is tied to a layout in the constructor and must match the type each
     * item model reports.
     */
    public final static int IMAGE_ITEM = 1;    //图片
    public final static int COMMENT_ITEM = 2;    //评论
    public final static int COMMENT_CONTROL = 3;    //点赞及上下翻页
    public final static int HEADER = 4;    //描述

    /**
     * Pixel size passed to the rounded-avatar loader. It is computed on the first bind and reused;
     * zero means not yet computed.
     */
    private int avatarSize;

    public CartoonDetailMultiAdapter(List<CartoonDetailItemModel> data) {
        super(data);
        addItemType(IMAGE_ITEM, R.layout.adapter_cartoon_detail_image_item);
        addItemType(COMMENT_ITEM, R.layout.adapter_note_detail_comment_item);
        addItemType(COMMENT_CONTROL, R.layout.adapter_cartoon_detail_control_item);
        addItemType(HEADER, R.layout.layout_header_cartoon_detail);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CartoonDetailItemModel item) {
        // 16dp converted to pixels, e.g. 48px at density 3.
        if (avatarSize == 0) avatarSize = DisplayUtil.dip2px(mContext, 16);
        switch (viewHolder.getItemViewType()) {
            case IMAGE_ITEM:
                AtlasItemModel atlasItemModel = (AtlasItemModel) item.t;
                // The webp query is added to the stored URL, and a white placeholder shows while
                // loading.
                ImageLoader imageLoader = new ImageLoader.Builder().url(atlasItemModel.url + "?x-oss-process=image/format,webp").placeHolder(R.drawable.bg_cartoon_holder_white).
                        imgView((ImageView) viewHolder.getView(R.id.image)).build();
                ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
                break;
            case COMMENT_ITEM:
                NoteCommentItemBean noteCommentItemBean = (NoteCommentItemBean) item.t;
                ImageView avatarImageView = viewHolder.getView(R.id.avatar);
                // The default avatar is shown both while loading and when the photo fails to load.
                ImageLoader avatarLoader = new ImageLoader.Builder().placeHolder(R.drawable.user_ic_def_avatar).errorHolder(R.drawable.user_ic_def_avatar).url(noteCommentItemBean.photo).imgView(avatarImageView).build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, avatarLoader, avatarSize);
                // create_time is in seconds. Multiplying by 1000L does the math in long, so large
                // timestamps don't overflow int.
                viewHolder.setText(R.id.nickname, noteCommentItemBean.nickname).setText(R.id.add_time, NoteTimeUtils.getInstance(mContext).buildTimeString(noteCommentItemBean.create_time * 1000L));

                TextView contentTextView = viewHolder.getView(R.id.content);
                // The raw text is first formatted, then turned into styled content; the TextView
                // is also passed in.
                contentTextView.setText(WeiBoContentTextUtil.getWeiBoContent(NoteStringFormatUtil.format(noteCommentItemBean.content), mContext, contentTextView));

                TextView supportBtn = viewHolder.getView(R.id.support_btn);
                Drawable drawable;
                // Only a positive count shows a number. The highlighted icon and colour appear
                // only when the count is positive and is_support is 1. A count of zero or less
                // clears the text and shows the plain icon.
                if (noteCommentItemBean.support > 0) {
                    supportBtn.setText(String.valueOf(noteCommentItemBean.support));
                    if (noteCommentItemBean.is_support == 1) {
                        drawable = mContext.getResources().getDrawable(R.drawable.note_list_support_on);
                        supportBtn.setTextColor(mContext.getResources().getColor(R.color.discovery_pressed));
                    } else {
                        drawable = mContext.getResources().getDrawable(R.drawable.ic_note_item_support);
                        supportBtn.setTextColor(mContext.getResources().getColor(R.color.color_66));
                    }
                } else {
                    supportBtn.setText(null);
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_note_item_support);
                    supportBtn.setTextColor(mContext.getResources().getColor(R.color.color_66));

                }
                // setCompoundDrawables draws nothing for a drawable without bounds. The bounds
                // come from the drawable's minimum size, and it is placed on the right.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                supportBtn.setCompoundDrawables(null, null, drawable, null);

                RelativeLayout commentLayout = viewHolder.getView(R.id.comment_layout);
                // Only the first reply is previewed. The total comes from the reply field, not
                // from the size of reply_list. A null or empty list hides the whole block.
                if (noteCommentItemBean.reply_list != null && noteCommentItemBean.reply_list.size() > 0) {
                    commentLayout.setVisibility(View.VISIBLE);
                    NoteCommentItemBean firstReply = noteCommentItemBean.reply_list.get(0);
                    viewHolder.setText(R.id.child_comment_content, mContext.getString(R.string.child_comment_format, firstReply.nickname, NoteStringFormatUtil.format(firstReply.content)));
                    viewHolder.setText(R.id.total_comment_count, mContext.getString(R.string.total_comment_count_format, noteCommentItemBean.reply));
                } else {
                    commentLayout.setVisibility(View.GONE);
                }

                LinearLayout title = viewHolder.getView(R.id.comment_item_top);
                // isStart marks the first comment of a section, which shows the section title. An
                // item type of 1 labels the section as hot comments; any other type labels it as
                // latest.
                if (noteCommentItemBean.isStart) {
                    title.setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.comment_type_name, item.type == 1 ? R.string.note_hot_comments : R.string.note_latest_comments);
                } else {
                    title.setVisibility(View.GONE);
                }

                TextView moreBtn = viewHolder.getView(R.id.see_all_comment);
                View bottomLine = viewHolder.getView(R.id.comment_item_bottom_line);
                // isEnd marks the last comment of a section. On that row, see-all shows only
                // outside the hot section and only when index is 4. The bottom line shows for any
                // non-hot section's last row. Other rows hide both.
                if (noteCommentItemBean.isEnd) {
                    moreBtn.setVisibility((item.type != 1 && noteCommentItemBean.index == 4) ? View.VISIBLE : View.GONE);
                    bottomLine.setVisibility(item.type != 1 ? View.VISIBLE : View.GONE);
                } else {
                    moreBtn.setVisibility(View.GONE);
                    bottomLine.setVisibility(View.GONE);
                }

                // group may be null. The level name is shown only when is_show is 1; otherwise the
                // text is cleared and the view is hidden.
                boolean isGroup = noteCommentItemBean.group != null && noteCommentItemBean.group.is_show == 1;
                viewHolder.setText(R.id.grade_name, isGroup ? mContext.getString(R.string.user_level_name_format, noteCommentItemBean.group.gname) : null).setGone(R.id.grade_name, isGroup);;

                // These views report taps through the adapter's child-click listener. Registering
                // them on every bind is harmless because the same ids are re-added.
                viewHolder.addOnClickListener(R.id.support_btn);
                viewHolder.addOnClickListener(R.id.avatar);
                viewHolder.addOnClickListener(R.id.delete_btn);
                viewHolder.addOnClickListener(R.id.see_all_comment);
                break;
            case COMMENT_CONTROL:
                // The control row carries the like count, whether the user has liked, and the
                // previous and next ids.
                CartoonControlItemModel cartoonControlItemModel = (CartoonControlItemModel) item.t;
                viewHolder.setText(R.id.zan_count, mContext.getString(R.string.cartoon_support_format, cartoonControlItemModel.support));
                TextView zan = viewHolder.getView(R.id.zan_btn);
                TextView pre = viewHolder.getView(R.id.pre_btn);
                TextView next = viewHolder.getView(R.id.next_btn);
                // A null or empty pre_id or next_id greys that button. The button is still
                // registered for clicks below.
                pre.setTextColor(TextUtils.isEmpty(cartoonControlItemModel.pre_id) ? Constants.COLOR_BLACK_GRAY : Constants.COLOR_BLACK);
                next.setTextColor(TextUtils.isEmpty(cartoonControlItemModel.next_id) ? Constants.COLOR_BLACK_GRAY : Constants.COLOR_BLACK);
                // The like state switches both the label and the text size: 16 when already liked,
                // 18 otherwise.
                zan.setText(cartoonControlItemModel.is_support == 1 ? R.string.cartoon_support_already : R.string.cartoon_support);
                zan.setTextSize(cartoonControlItemModel.is_support == 1 ? 16 : 18);
                viewHolder.addOnClickListener(R.id.zan_btn).addOnClickListener(R.id.pre_btn).addOnClickListener(R.id.next_btn);
                break;
            case HEADER:
                CartoonHeaderItemModel headerItemModel = (CartoonHeaderItemModel) item.t;
                // The header shows the title, view and support counts, and the date formatted from
                // create_time.
                viewHolder.setText(R.id.title, headerItemModel.title)
                        .setText(R.id.preview_count, mContext.getString(R.string.cartoon_preview_format, headerItemModel.views))
                        .setText(R.id.support_count, mContext.getString(R.string.cartoon_support_format2, headerItemModel.support))
                        .setText(R.id.display_time, TimeUtils.getTime(headerItemModel.create_time, TimeUtils.DATE_FORMAT_DATE));
                final TagFlowLayout tagFlowLayout = viewHolder.getView(R.id.tag_layout);
                // A null or empty tag list hides the flow layout.
                if (headerItemModel.tags != null && headerItemModel.tags.size() > 0) {
                    tagFlowLayout.setVisibility(View.VISIBLE);
                    // Tag names are copied into an array for TagAdapter. A new adapter is set on
                    // every bind, so a recycled header never shows another item's tags.
                    List<String> tags = new ArrayList<>();
                    for (AtlasTagItemModel tagItem : headerItemModel.tags) {
                        tags.add(tagItem.tag_name);
                    }
                    String[] strings = new String[tags.size()];
                    TagAdapter tagAdapter = new TagAdapter<String>((String[]) tags.toArray(strings)) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            return createTagView(parent, position, s);
                        }

                        public View createTagView(FlowLayout parent, int position, String s) {
                            // Inflated against the flow layout without attaching, so the layout
                            // params from the tag layout apply and the flow layout adds the view
                            // itself.
                            TextView childTag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_cartoon_detail_tag, tagFlowLayout, false);
                            childTag.setText(s);
                            return childTag;
                        }
                    };
                    tagFlowLayout.setAdapter(tagAdapter);
                } else {
                    tagFlowLayout.setVisibility(View.GONE);
                }
                break;
        }
    }
}
