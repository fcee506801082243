/*
 * Builds the following feed, which mixes three row types: section titles, followed-user cards and
 * posts. Each item's data field is cast according to its view type. Titles are a plain String,
 * user cards go through bindUser, and posts go through the inherited initNote with the category
 * controls hidden. User cards repeat the post row's follow-button logic, showing followed or not
 * followed and hiding the button for the current user.
 */
package com.welrefen.app.module.note.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.annotation.NoteType;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.bean.note.NoteSquareItemBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.SpUtil;

import java.util.List;

public class NoteAttentionAdapter extends BaseMultiItemNoteAdapter<NoteSquareItemBean, BaseViewHolder> {

    /**
     * The user-card avatar size, 28dp in pixels, computed on first use and kept apart from the
     * inherited mAvatarSize.
     */
    private int avatarSize = 0;

    public NoteAttentionAdapter(List<NoteSquareItemBean> data) {
        super(data);
        // Each type code maps to its own layout; an item whose getItemType returns another code
        // has no registered layout here.
        addItemType(NoteType.ITEM_TITLE, R.layout.item_note_attention_title);
        addItemType(NoteType.ITEM_USER, R.layout.item_note_attention_user);
        addItemType(NoteType.ITEM_NOTE, R.layout.item_note_type_note);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteSquareItemBean item) {
        switch (helper.getItemViewType()) {
            case NoteType.ITEM_TITLE:
                // Title items must carry a String in data, or this cast throws ClassCastException.
                String title = (String) item.data;
                helper.setText(R.id.text_title, title);
                break;
            case NoteType.ITEM_USER:
                bindUser(helper, (UserItemBean) item.data);
                break;
            case NoteType.ITEM_NOTE:
                // The bottom margin is set on every bind, giving an 8dp gap below each post row.
                RecyclerView.LayoutParams ryLayoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
                ryLayoutParams.setMargins(0, 0, 0, DisplayUtil.dip2px(mContext, 8));
                helper.itemView.setLayoutParams(ryLayoutParams);
                initNote(helper, (NoteItemBean) item.data);
                break;
        }
    }

    /**
     * @param bean 关注的用户
     */
    private void bindUser(BaseViewHolder helper, UserItemBean bean) {
        // User cards get a white background.
        helper.itemView.setBackgroundColor(Color.WHITE);
        if (avatarSize == 0) {
            avatarSize = DisplayUtil.dip2px(mContext, 28);

        }
        ImageView ivAvatar = helper.getView(R.id.avatar);
        ImageLoader imageLoader = new ImageLoader.Builder().url(bean.photo).imgView(ivAvatar)
                .placeHolder(R.drawable.user_ic_def_avatar).errorHolder(R.drawable.user_ic_def_avatar).build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, avatarSize);

        // When showMore is true, more_layout is shown and the divider view_line is made invisible
        // but keeps its space. An empty signature is replaced with a default text.
        helper.setText(R.id.user_name, bean.nickname)
                .setText(R.id.signature, TextUtils.isEmpty(bean.signature) ? mContext.getString(R.string.user_info_note_user) : bean.signature)
                .setText(R.id.note_count, mContext.getString(R.string.note_attention_count_format, bean.note_count, bean.support_count))
                .setVisible(R.id.view_line, !bean.showMore)
                .setGone(R.id.more_layout, bean.showMore)
                .addOnClickListener(R.id.more_layout)
                .addOnClickListener(R.id.user_follow_text);
        // Same rule as on post rows: the level name shows only when group.is_show == 1.
        boolean bShowGradeName = bean.group != null && bean.group.is_show == 1;
        helper.setText(R.id.grade_name, bShowGradeName ? mContext.getString(R.string.user_level_name_format, bean.group.gname) : null);
        helper.setGone(R.id.grade_name, bShowGradeName);

        TextView tvUserFollow = helper.getView(R.id.user_follow_text);
        // Compared against the stored "user_id"; a null stored id never matches, so the follow
        // button shows.
        String userId = SpUtil.getInstance().getString("user_id", null);
        if (bean.uid != null && bean.uid.equals(userId)) {
            tvUserFollow.setVisibility(View.GONE);
        } else {
            tvUserFollow.setVisibility(View.VISIBLE);
            boolean followed = bean.is_follow == 1;
            Drawable dwFollow = mContext.getResources().getDrawable(followed ? R.drawable.ic_note_concern : R.drawable.ic_note_follow);
            dwFollow.setBounds(0, 0, dwFollow.getMinimumWidth(), dwFollow.getMinimumHeight());
            tvUserFollow.setCompoundDrawables(dwFollow, null, null, null);
            tvUserFollow.setText(followed ? "已关注" : "关注");
            tvUserFollow.setTextColor(followed ? Color.rgb(204, 204, 204) : Color.rgb(243, 160, 180));
            tvUserFollow.setBackgroundResource(followed ? R.drawable.bg_note_item_concern : R.drawable.bg_note_item_follow);
        }
    }

    @Override
    protected void initNote(BaseViewHolder helper, NoteItemBean note) {
        super.initNote(helper, note);
        // Runs after the shared binding so that cate_control_layout always ends up hidden in this
        // feed.
        helper.setGone(R.id.cate_control_layout, false);
    }

}
