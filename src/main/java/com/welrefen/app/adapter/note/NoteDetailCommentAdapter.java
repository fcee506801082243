/*
 * Binds rows of a note's comment list, which is split into sections by type: type 1 is the hot
 * section and any other type is the latest section. Like the comment-detail rows, each row shows
 * the avatar, nickname, time, styled content, support button and optional user level. Each row
 * also previews its first reply next to the total reply count. The first row of a section shows a
 * section header and the last row may show a footer. convert only reads the section flags isStart,
 * isEnd, type and index from each item; it does not compute them.
 */
package com.welrefen.app.adapter.note;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.note.NoteCommentItemBean;
import com.welrefen.app.util.NoteStringFormatUtil;
import com.welrefen.app.util.NoteTimeUtils;
import com.welrefen.app.view.emojitextview.WeiBoContentTextUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class NoteDetailCommentAdapter extends BaseQuickAdapter<NoteCommentItemBean, BaseViewHolder> {

    /**
     * Avatar corner radius in pixels. Zero means it is not yet computed, so it is filled once from
     * 16dp on the first bind.
     */
    private int avatarRadius;

    public NoteDetailCommentAdapter(List<NoteCommentItemBean> data) {
        super(R.layout.adapter_note_detail_comment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteCommentItemBean item) {
        if (avatarRadius == 0) {
            avatarRadius = DisplayUtil.dip2px(mContext, 16);
        }
        ImageView avatar = helper.getView(R.id.avatar);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .placeHolder(R.drawable.user_ic_def_avatar)
                .errorHolder(R.drawable.user_ic_def_avatar)
                .url(item.photo)
                .imgView(avatar)
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, avatarRadius);
        // create_time is scaled by 1000L to milliseconds in long arithmetic, so an int value
        // cannot overflow.
        helper.setText(R.id.nickname, item.nickname)
                .setText(R.id.add_time, NoteTimeUtils.getInstance(mContext).buildTimeString(item.create_time * 1000L));
        TextView contentTV = helper.getView(R.id.content);
        String content = NoteStringFormatUtil.format(item.content);
        CharSequence spannableString = WeiBoContentTextUtil.getWeiBoContent(content, mContext, contentTV);
        contentTV.setText(spannableString);

        TextView supportBtn = helper.getView(R.id.support_btn);
        // Declared outside the branches so that a single setBounds and setCompoundDrawables call
        // below serves every case. Each branch must therefore assign it.
        Drawable drawable;
        if (item.support > 0) {
            supportBtn.setText(String.valueOf(item.support));
            if (item.is_support == 1) {
                drawable = mContext.getResources().getDrawable(R.drawable.note_list_support_on);
                supportBtn.setTextColor(mContext.getResources().getColor(R.color.discovery_pressed));
            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.ic_note_item_support);
                supportBtn.setTextColor(mContext.getResources().getColor(R.color.color_66));
            }
        } else {
            // Clearing the text stops a recycled row from keeping an earlier comment's count.
            supportBtn.setText(null);
            drawable = mContext.getResources().getDrawable(R.drawable.ic_note_item_support);
            supportBtn.setTextColor(mContext.getResources().getColor(R.color.color_66));
        }
        // Explicit bounds are needed because setCompoundDrawables does not apply the intrinsic
        // size itself.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        supportBtn.setCompoundDrawables(null, null, drawable, null);
        RelativeLayout commentLayout = helper.getView(R.id.comment_layout);
        // Only the first reply is previewed. A null list, an empty list or a null first entry each
        // hide the block, so a recycled row never keeps a stale preview.
        if (item.reply_list != null && item.reply_list.size() > 0) {
            commentLayout.setVisibility(View.VISIBLE);
            NoteCommentItemBean childItem = item.reply_list.get(0);
            if (childItem != null) {
                String commentContent = mContext.getString(R.string.child_comment_format, childItem.nickname, NoteStringFormatUtil.format(childItem.content));
                helper.setText(R.id.child_comment_content, commentContent);
                // The total shown comes from item.reply, not from reply_list.size(), so the two
                // can differ. For example, reply 12 with one listed reply still shows 12.
                helper.setText(R.id.total_comment_count, mContext.getString(R.string.total_comment_count_format, item.reply));
            } else {
                commentLayout.setVisibility(View.GONE);
            }
        } else {
            commentLayout.setVisibility(View.GONE);
        }
        LinearLayout commentItemTop = helper.getView(R.id.comment_item_top);
        if (item.isStart) {
            commentItemTop.setVisibility(View.VISIBLE);
            // A type of 1 gives the hot-comments title; every other type gives the latest-comments
            // title.
            helper.setText(R.id.comment_type_name, item.type == 1 ? R.string.note_hot_comments : R.string.note_latest_comments);
        } else {
            commentItemTop.setVisibility(View.GONE);
        }

        LinearLayout commentItemBottomLayout = helper.getView(R.id.comment_item_bottom_layout);
        View bottomLine = helper.getView(R.id.comment_item_bottom_line);
        // On the last row of a section, the footer shows only when type is not 1 and index is 4,
        // and the divider shows whenever type is not 1. So type 2 with index 4 shows both, type 2
        // with index 2 shows only the line, and type 1 shows neither. Rows that are not last hide
        // both.
        if (item.isEnd) {
            boolean isShowLayout = false;
            if (item.type != 1) {
                if (item.index == 4) {
                    isShowLayout = true;
                }
            }
            commentItemBottomLayout.setVisibility(isShowLayout ? View.VISIBLE : View.GONE);
            bottomLine.setVisibility(item.type == 1 ? View.GONE : View.VISIBLE);
        } else {
            commentItemBottomLayout.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        }

        boolean isShowUserLevel = false;
        if (item.group != null && item.group.is_show == 1) {
            isShowUserLevel = true;
        }
        String gnameStr = null;
        if (isShowUserLevel) {
            gnameStr = mContext.getString(R.string.user_level_name_format, item.group.gname);
        }
        // A hidden level gets null text and GONE, so nothing carries over on a recycled row.
        helper.setText(R.id.grade_name, gnameStr).setGone(R.id.grade_name, isShowUserLevel);

        // see_all_comment joins the other child-click ids, and the click listener tells them apart
        // by view id.
        helper.addOnClickListener(R.id.support_btn);
        helper.addOnClickListener(R.id.avatar);
        helper.addOnClickListener(R.id.delete_btn);
        helper.addOnClickListener(R.id.see_all_comment);
    }

}
