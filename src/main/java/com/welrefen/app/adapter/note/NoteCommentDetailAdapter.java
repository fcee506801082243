/*
 * Binds each row of a comment-detail list. For every comment it loads a rounded avatar and sets
 * the nickname, a relative time and emoji-styled content. It styles the support button from the
 * support count and the is_support flag. It shows the user level only when the comment's group
 * asks for it, and shows the delete button only on comments whose uid equals the stored user_id.
 * Taps on support, avatar and delete are not handled here; they are reported as child clicks.
 */
package com.welrefen.app.adapter.note;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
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
import com.welrefen.core.util.SpUtil;

import java.util.List;

public class NoteCommentDetailAdapter extends BaseQuickAdapter<NoteCommentItemBean, BaseViewHolder> {

    /**
     * Avatar corner radius in pixels. Zero means it is not yet computed, so the first convert
     * fills it from 16dp and later binds reuse it.
     */
    private int avatarRadius;

    public NoteCommentDetailAdapter(List<NoteCommentItemBean> data) {
        super(R.layout.adapter_note_detail_comment_detail_item, data);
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
        // Multiplying create_time by 1000L turns seconds into milliseconds for buildTimeString.
        // The L suffix keeps the product in long, so a large int value cannot overflow.
        helper.setText(R.id.nickname, item.nickname)
                .setText(R.id.add_time, NoteTimeUtils.getInstance(mContext).buildTimeString(item.create_time * 1000L));
        TextView contentTV = helper.getView(R.id.content);
        // getWeiBoContent is given the formatted text rather than the raw content, and it gets
        // contentTV so it can build the styled CharSequence set on that view.
        String content = NoteStringFormatUtil.format(item.content);
        CharSequence spannableString = WeiBoContentTextUtil.getWeiBoContent(content, mContext, contentTV);
        contentTV.setText(spannableString);

        TextView supportBtn = helper.getView(R.id.support_btn);
        // The count, icon and colour are set for a positive count. With zero, the text is cleared
        // and the unsupported icon and colour are shown.
        if (item.support > 0) {
            supportBtn.setText(String.valueOf(item.support));
            Drawable drawable;
            if (item.is_support == 1) {
                drawable = mContext.getResources().getDrawable(R.drawable.note_list_support_on);
                supportBtn.setTextColor(mContext.getResources().getColor(R.color.discovery_pressed));
            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.ic_note_item_support);
                supportBtn.setTextColor(mContext.getResources().getColor(R.color.color_66));
            }
            // setCompoundDrawables uses the drawable's current bounds rather than its intrinsic
            // size, so without this setBounds call the icon would draw with empty bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            supportBtn.setCompoundDrawables(null, null, drawable, null);
        } else {
            // The text is cleared because a recycled row may still show the count of a comment
            // bound earlier.
            supportBtn.setText(null);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_note_item_support);
            supportBtn.setTextColor(mContext.getResources().getColor(R.color.color_66));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            supportBtn.setCompoundDrawables(null, null, drawable, null);
        }
        // The level label needs a non-null group with is_show equal to 1. The null check also
        // guards the item.group.gname read below.
        boolean isShowUserLevel = false;
        if (item.group != null && item.group.is_show == 1) {
            isShowUserLevel = true;
        }
        String gnameStr = null;
        if (isShowUserLevel) {
            gnameStr = mContext.getString(R.string.user_level_name_format, item.group.gname);
        }
        // When the level is hidden the text is set to null and the view to GONE, so a recycled row
        // does not keep an earlier comment's level.
        helper.setText(R.id.grade_name, gnameStr).setGone(R.id.grade_name, isShowUserLevel);

        // user_id is read on every bind. With no stored value nothing matches, and the delete
        // button stays hidden.
        String userId = SpUtil.getInstance().getString("user_id", null);
        TextView deliteBtn = helper.getView(R.id.delete_btn);
        if (userId != null && userId.equals(item.uid)) {
            deliteBtn.setVisibility(View.VISIBLE);
        } else {
            deliteBtn.setVisibility(View.GONE);
        }
        // The view ids registered here are reported through the adapter's item-child click
        // listener, which tells the three buttons apart by view id.
        helper.addOnClickListener(R.id.support_btn);
        helper.addOnClickListener(R.id.avatar);
        helper.addOnClickListener(R.id.delete_btn);
    }
}
