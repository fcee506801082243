/*
 * Binds one post into the shared post layout used by the multi-type note adapters: avatar, name,
 * relative time, pinned mark, body text, comment and praise counters, praise state, related-topic
 * links, follow button, level name and a horizontal picture strip. In the shown subclasses,
 * convert calls initNote for post rows, and initNote does all the binding from the NoteItemBean
 * alone. Taps on praise, follow and avatar are registered as child clicks for the adapter's
 * listener to handle. Tapping a topic opens that topic through TopicClickSpan. Tapping a picture
 * opens either the post details or a photo browser.
 */
package com.welrefen.app.module.note.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.activity.note.NotePhotoBrowseActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.NoteType;
import com.welrefen.app.model.bean.note.NoteImageItemBean;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.bean.note.NoteTopicItemBean;
import com.welrefen.app.module.note.activity.NoteDetailActivity;
import com.welrefen.app.module.note.activity.NoteTopicDetailsActivity;
import com.welrefen.app.util.NoteStringFormatUtil;
import com.welrefen.app.util.NoteTimeUtils;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses register their own view types and decide in convert which rows go through initNote.
 */
public abstract class BaseMultiItemNoteAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    /**
     * Pixel value shared by every post row, filled on the first bind; 0 means it has not been
     * computed yet.
     */
    protected int mAvatarSize;

    public BaseMultiItemNoteAdapter(List<T> data) {
        super(data);
    }

    /**
     * 普通帖子样式
     */
    protected void initNote(final BaseViewHolder helper, final NoteItemBean note) {
        // Computed lazily so the lookup through mContext runs only once and not for every row.
        if (mAvatarSize == 0) {
            mAvatarSize = mContext.getResources().getDimensionPixelSize(R.dimen.note_avatar_width);
            // Half the avatar width is what is handed to loadRoundedImage, e.g. a 40px avatar
            // passes 20.
            mAvatarSize = mAvatarSize / 2;
        }
        ImageView ivAvatar = helper.getView(R.id.avatar);
        ImageLoader imageLoader = new ImageLoader.Builder().url(note.photo).imgView(ivAvatar)
                .placeHolder(R.drawable.user_ic_def_avatar).errorHolder(R.drawable.user_ic_def_avatar).build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, mAvatarSize);

        helper.setText(R.id.user_name, note.nickname);
        // create_time holds seconds; multiplying by 1000L forces long arithmetic, so a value such
        // as 1,500,000,000 seconds becomes 1,500,000,000,000 ms without int overflow.
        helper.setText(R.id.time, NoteTimeUtils.getInstance(mContext).buildTimeString(note.create_time * 1000L));
        // Any positive top value marks the post as pinned and shows the hot badge.
        helper.getView(R.id.hot_image).setVisibility(note.top > 0 ? View.VISIBLE : View.GONE);

        TextView tvContent = helper.getView(R.id.content);
        // Pictures take vertical space, so the body gets fewer lines when the post has any.
        boolean hasPhoto = note.pictures != null && note.pictures.size() > 0;
        // 如果有图片，则最大行数为3，否则为5
        tvContent.setMaxLines(hasPhoto ? 3 : 5);
        tvContent.setText(NoteStringFormatUtil.format(note.content));

        // 评论和赞
        TextView praiseTv = helper.getView(R.id.praise);
        TextView commentTv = helper.getView(R.id.comment);
        // A zero count shows the label text instead of "0"; any other count shows the number.
        commentTv.setText(note.comment == 0 ? mContext.getResources().getString(R.string.user_center_comment) : String.valueOf(note.comment));
        praiseTv.setText(note.support == 0 ? mContext.getResources().getString(R.string.user_center_praise) : String.valueOf(note.support));
        // 是否点赞
        boolean praise = (note.is_support == 1);
        Drawable dwPraise = mContext.getResources().getDrawable(praise ? R.drawable.note_list_support_on : R.drawable.ic_note_item_support);
        // setCompoundDrawables draws only within the drawable's bounds, so these must be set first
        // or the icon has zero size.
        dwPraise.setBounds(0, 0, dwPraise.getMinimumWidth(), dwPraise.getMinimumHeight());
        praiseTv.setCompoundDrawables(dwPraise, null, null, null);
        praiseTv.setTextColor(mContext.getResources().getColor(praise ? R.color.discovery_pressed : R.color.color_99));

        // 相关话题
        final TextView tvRelatedTopic = helper.getView(R.id.related_topics);
        // Only some row layouts contain this view; when it is absent, getView returns null and the
        // whole topic section is skipped.
        if (tvRelatedTopic != null) {
            // Without LinkMovementMethod, the ClickableSpans added below would not receive taps.
            tvRelatedTopic.setMovementMethod(LinkMovementMethod.getInstance());
            boolean hasTopic = note.topic_list != null && note.topic_list.size() > 0;
            // setGone shows the view when true and sets it to GONE when false, so posts without
            // topics leave no blank line.
            helper.setGone(R.id.related_topics, hasTopic);
            if (hasTopic) {
                int spacing = DisplayUtil.dip2px(mContext, 4);
                // The text is the label followed by "#name#" and a gap for each topic.
                // setClickSpan is called right after a topic's append, so only topics with
                // enable_click == 1 become tappable.
                SpanUtils spanUtils = new SpanUtils().append(mContext.getString(R.string.related_topics));
                for (final NoteTopicItemBean topic : note.topic_list) {
                    spanUtils.append("#" + topic.topic_name + "#");
                    if (topic.enable_click == 1) {
                        spanUtils.setClickSpan(new TopicClickSpan(topic));
                    }
                    // A 4dp gap follows every topic, including the last one.
                    spanUtils.appendSpace(spacing);
                }
                tvRelatedTopic.setText(spanUtils.create());
            }
        }

        // 关注
        TextView tvFollow = helper.getView(R.id.follow_text);
        // The current user's id comes from SpUtil under "user_id". When it is missing, userId is
        // null, equals returns false and the follow button stays visible.
        String userId = SpUtil.getInstance().getString("user_id", null);
        // A user cannot follow themselves, so the button is hidden on their own posts.
        if (note.uid != null && note.uid.equals(userId)) {
            tvFollow.setVisibility(View.GONE);
        } else {
            tvFollow.setVisibility(View.VISIBLE);
            boolean followed = (note.is_follow == 1);
            Drawable dwFollow = mContext.getResources().getDrawable(followed ? R.drawable.ic_note_concern : R.drawable.ic_note_follow);
            dwFollow.setBounds(0, 0, dwFollow.getMinimumWidth(), dwFollow.getMinimumHeight());
            tvFollow.setCompoundDrawables(dwFollow, null, null, null);
            tvFollow.setText(followed ? "已关注" : "关注");
            tvFollow.setTextColor(followed ? Color.rgb(204, 204, 204) : Color.rgb(243, 160, 180));
            tvFollow.setBackgroundResource(followed ? R.drawable.bg_note_item_concern : R.drawable.bg_note_item_follow);
        }

        // These child ids route taps to the adapter's item-child click listener rather than
        // handling them here.
        helper.addOnClickListener(R.id.praise);
        helper.addOnClickListener(R.id.follow_text);
        helper.addOnClickListener(R.id.avatar);
        // The level name shows only when a group exists with is_show == 1; otherwise the text is
        // cleared and the view is set to GONE.
        boolean bShowGradeName = note.group != null && note.group.is_show == 1;
        helper.setText(R.id.grade_name, bShowGradeName ? mContext.getString(R.string.user_level_name_format,note.group.gname) : null);
        helper.setGone(R.id.grade_name, bShowGradeName);

        RecyclerView ryImagContainer = (RecyclerView) helper.getView(R.id.image_container);
        if (note.pictures != null && note.pictures.size() != 0) {
            ryImagContainer.setVisibility(View.VISIBLE);
            // Turning off nested scrolling stops the inner horizontal list from taking scroll
            // gestures away from the outer list.
            ryImagContainer.setNestedScrollingEnabled(false);
            // 类型5为视频帖子
            final boolean isVideo = note.getItemType() == NoteType.ITEM_VIDEO;
            // A new image adapter is built on every bind, so a recycled row never shows the
            // previous post's pictures.
            NoteCommonImageAdapter imageAdapter = new NoteCommonImageAdapter(note.pictures, isVideo);
            RecyclerViewHelper.initRecyclerViewH(mContext, ryImagContainer, imageAdapter);
            imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A video tile opens the post details instead of the photo browser.
                    if (isVideo) {
                        NoteDetailActivity.start(mContext, note.id);
                    } else {
                        // The list holds the big URL of every picture, including any beyond the
                        // tiles shown, so the tapped position indexes directly into it.
                        ArrayList<String> list = new ArrayList<>();
                        for (NoteImageItemBean item : note.pictures) {
                            list.add(item.big);
                        }
                        Intent intent = new Intent(mContext, NotePhotoBrowseActivity.class);
                        // The position is sent as a String under "note_photo_index", alongside the
                        // full list under "note_photo_list".
                        intent.putExtra("note_photo_index", String.valueOf(position));
                        intent.putStringArrayListExtra("note_photo_list", list);
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            ryImagContainer.setVisibility(View.GONE);
        }

    }

    /**
     * A clickable span over one topic's text that opens that topic's detail screen. It draws in
     * the theme color without an underline.
     */
    private static class TopicClickSpan extends ClickableSpan {

        private NoteTopicItemBean topic;

        private TopicClickSpan(NoteTopicItemBean topic) {
            this.topic = topic;
        }

        @Override
        public void onClick(View widget) {
            // Starts from widget.getContext() because the span is static and holds no adapter
            // context.
            NoteTopicDetailsActivity.start(widget.getContext(), topic.id, topic.topic_name, topic.thumb, topic.notes_count, topic.click);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link color and underline first; the two calls after it
            // override both.
            super.updateDrawState(ds);
            ds.setColor(Constants.COLOR_THEME);
            ds.setUnderlineText(false);
        }
    }
}
