/*
 * Renders one user row per item: a rounded avatar, the name, the signature with a fallback text,
 * note and support counts, an optional grade label and a follow button. The follow button is
 * registered as a child-click target. It is hidden on the row whose uid matches the user id saved
 * in preferences. Its icon, label, colour and background all follow is_follow, so changing that
 * flag and redrawing the row updates the button.
 */
package com.welrefen.app.module.user.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.SpUtil;

import java.util.List;

public class UserAttentionAdapter extends BaseQuickAdapter<UserItemBean, BaseViewHolder> {

    /**
     * The rounding size passed to loadRoundedImage, computed once from 28 dp on the first bind and
     * reused after that; 0 means it has not been computed yet.
     */
    private int avatarSize = 0;

    public UserAttentionAdapter(List<UserItemBean> data) {
        super(R.layout.item_user_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserItemBean item) {
        if (avatarSize == 0) {
            avatarSize = DisplayUtil.dip2px(mContext, 28);
        }
        ImageView avatarImg = helper.getView(R.id.avatar);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.photo)
                .imgView(avatarImg)
                .placeHolder(R.drawable.user_ic_def_avatar)
                .errorHolder(R.drawable.user_ic_def_avatar)
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, avatarSize);

        // The follow text is registered as a child-click target on every bind, which is how the
        // activity's child-click listener receives its taps.
        helper.setText(R.id.user_name, item.nickname)
                .setText(R.id.signature, TextUtils.isEmpty(item.signature) ? mContext.getString(R.string.user_info_note_user) : item.signature)
                .setText(R.id.note_count, mContext.getString(R.string.note_attention_count_format, item.note_count, item.support_count))
                .addOnClickListener(R.id.user_follow_text);

        // The grade shows only when the item has a group whose is_show is 1. Otherwise its text is
        // set to null and the view is gone, so a reused holder never keeps an earlier user's
        // grade.
        boolean isShowGrade = item.group != null && item.group.is_show == 1;
        helper.setText(R.id.grade_name, isShowGrade ? mContext.getString(R.string.user_level_name_format, item.group.gname) : null);
        helper.setGone(R.id.grade_name, isShowGrade);

        TextView followText = helper.getView(R.id.user_follow_text);
        // A missing user_id preference gives null, and no non-null uid equals it, so every row
        // shows the button when no id is saved.
        String localUid = SpUtil.getInstance().getString("user_id", null);
        if (item.uid != null && item.uid.equals(localUid)) {
            followText.setVisibility(View.GONE);
        } else {
            followText.setVisibility(View.VISIBLE);
            boolean isFollow = item.is_follow == 1;
            // Bounds must be set before setCompoundDrawables, which draws nothing for a drawable
            // without bounds; here they come from the drawable's minimum size.
            Drawable drawable = mContext.getResources().getDrawable(isFollow ? R.drawable.ic_note_concern : R.drawable.ic_note_follow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            followText.setCompoundDrawables(drawable, null, null, null);
            followText.setText(isFollow ? "已关注" : "关注");
            followText.setTextColor(isFollow ? Color.rgb(0xcc, 0xcc, 0xcc) : Color.rgb(0xf3, 0xa0, 0xb4));
            followText.setBackgroundResource(isFollow ? R.drawable.bg_note_item_concern : R.drawable.bg_note_item_follow);
        }
    }
}
