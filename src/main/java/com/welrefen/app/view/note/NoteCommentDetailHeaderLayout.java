/*
 * Fills a header that sums up one comment: a rounded avatar, nickname, time, formatted content, an
 * optional grade label and a praise button. setData stores the bean and fills every view, while
 * setPraise redraws only the praise button and can be run again on its own. Clicks go through
 * onClick and act only once setData has stored a bean: the avatar opens the author's user center,
 * and the praise button hands the comment id to OnNoteCommentClickListener. The header never
 * changes its own praise state when tapped.
 */
package com.welrefen.app.view.note;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.model.note.NoteCommentItemBean;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.NoteStringFormatUtil;
import com.welrefen.app.util.NoteTimeUtils;
import com.welrefen.app.view.emojitextview.WeiBoContentTextUtil;
import com.welrefen.app.view.home.base.BaseRelativeLayout;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

/**
 * 笔记评论详情顶部摘要
 */

public class NoteCommentDetailHeaderLayout extends BaseRelativeLayout implements View.OnClickListener {

    /**
     * Last non-null bean passed to setData; onClick reads its uid and id from here and does
     * nothing while it is still null.
     */
    private NoteCommentItemBean mNoteCommentItemBean;

    private ImageView mAvatar;
    private TextView mNickname;
    private TextView mAddTime;
    private TextView mSupportBtn;
    private TextView mContent;
    private TextView txtGname;

    public void setOnNoteCommentClickListener(OnNoteCommentClickListener onNoteCommentClickListener) {
        this.onNoteCommentClickListener = onNoteCommentClickListener;
    }

    private OnNoteCommentClickListener onNoteCommentClickListener;

    /**
     * Callback for the praise button. It receives the comment id, and the count shown is left for
     * the caller to change.
     */
    public interface OnNoteCommentClickListener {
        void onPraiseClick(String id);
    }

    public NoteCommentDetailHeaderLayout(Context context) {
        super(context);

        initView();
    }

    @Override
    protected void initView() {
        // Inflating with this as the root attaches the layout and returns this same view, so the
        // lookups below search the header itself.
        RelativeLayout mRootLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.header_note_detail_comment_detail, this);

        mAvatar = (ImageView) mRootLayout.findViewById(R.id.avatar);
        mNickname = (TextView) mRootLayout.findViewById(R.id.nickname);
        mAddTime = (TextView) mRootLayout.findViewById(R.id.add_time);
        mSupportBtn = (TextView) mRootLayout.findViewById(R.id.support_btn);
        mContent = (TextView) mRootLayout.findViewById(R.id.content);
        this.txtGname = (TextView) mRootLayout.findViewById(R.id.grade_name);
    }

    public NoteCommentItemBean getNoteCommentItemBean() {
        return mNoteCommentItemBean;
    }

    public void setData(NoteCommentItemBean commentBean) {
        // A null bean is ignored, which leaves the previous bean, its texts and its listeners in
        // place.
        if (commentBean != null) {
            this.mNoteCommentItemBean = commentBean;

            // 头像
            int iconDef = R.drawable.user_ic_def_avatar;
            ImageLoader option = new ImageLoader.Builder()
                    .placeHolder(iconDef)
                    .errorHolder(iconDef)
                    .url(commentBean.photo)
                    .imgView(mAvatar).build();

            // 21 dp converted to pixels, used as the corner radius when the avatar is loaded.
            int radius = DisplayUtil.dip2px(getContext(), 21);
            ImageLoaderUtil.getInstance().loadRoundedImage(getContext(), option, radius);

            mNickname.setText(commentBean.nickname);
            // create_time is multiplied by 1000 before formatting, e.g. 1500 becomes 1500000. The
            // long literal makes the product a long, so a large value does not overflow int.
            mAddTime.setText(NoteTimeUtils.getInstance(getContext()).buildTimeString(commentBean.create_time * 1000L));

            // 赞
            setPraise(commentBean);

            // The content is first passed through NoteStringFormatUtil.format, and the spannable
            // is then built for mContent before it is set on that same view.
            SpannableStringBuilder string = WeiBoContentTextUtil.getWeiBoContent(NoteStringFormatUtil.format(commentBean.content), getContext(), mContent);
            mContent.setText(string);

            // 赞
            mSupportBtn.setOnClickListener(this);

            // 头像
            mAvatar.setOnClickListener(this);

            // 星级身份
            boolean isLevelVisible = commentBean.group != null && commentBean.group.is_show == 1;
            // 文字
            this.txtGname.setText(isLevelVisible ?
                    getContext().getString(R.string.user_level_name_format, commentBean.group.gname) : null);
            // 可见性
            this.txtGname.setVisibility(isLevelVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Shows the praise count only when it is above zero. At zero or below, the text is cleared
     * and the unpraised icon and text colour are shown.
     */
    public void setPraise(NoteCommentItemBean commentBean) {
        // The icon depends on is_support only inside this branch. For example, support 3 with
        // is_support 1 shows "3" with the highlighted icon, while support 0 with is_support 1
        // still shows the plain icon.
        if (commentBean.support > 0) {
            mSupportBtn.setText(String.valueOf(commentBean.support));
            Drawable drawable;
            if (commentBean.is_support == 1) {
                drawable = getContext().getResources().getDrawable(R.drawable.note_list_support_on);
                mSupportBtn.setTextColor(getContext().getResources().getColor(R.color.discovery_pressed));
            } else {
                drawable = getContext().getResources().getDrawable(R.drawable.ic_note_item_support);
                mSupportBtn.setTextColor(getContext().getResources().getColor(R.color.color_66));
            }
            // setCompoundDrawables draws a drawable inside its bounds, so without sizing it to its
            // minimum width and height the icon would not appear. Here it sits to the right of the
            // text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mSupportBtn.setCompoundDrawables(null, null, drawable, null);
        } else {
            mSupportBtn.setText(null);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_note_item_support);
            mSupportBtn.setTextColor(getContext().getResources().getColor(R.color.color_66));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mSupportBtn.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come before any non-null setData fall through and do nothing.
        if (mNoteCommentItemBean != null) {
            switch (v.getId()) {
                case R.id.avatar:
                    // 个人中心
                    UserCenterActivity.start(getContext(), mNoteCommentItemBean.uid);
                    break;
                case R.id.support_btn:
                    if (onNoteCommentClickListener != null) {
                        onNoteCommentClickListener.onPraiseClick(mNoteCommentItemBean.id);
                    }
                    break;
            }
        }
    }
}
