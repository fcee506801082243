/*
 * Binds one inbox message per row: a rounded avatar, the sender's nickname, a relative time, an
 * optional note preview and a content line chosen by messagetype and action. Taps on the avatar
 * and content, and long presses on the content, are registered through the library's child click
 * callbacks. create_time is multiplied by 1000L, turning seconds into milliseconds in long
 * arithmetic so that large timestamps do not overflow int.
 */
package com.welrefen.app.adapter.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.user.UserMessageItemModel;
import com.welrefen.app.util.NoteTimeUtils;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class UserMessageAdapter extends BaseQuickAdapter<UserMessageItemModel, BaseViewHolder> {

    /**
     * Avatar corner radius in pixels, taken from DisplayUtil.dip2px with 18 on the first bind;
     * zero means it has not been computed yet.
     */
    private int avatarRadius;

    public UserMessageAdapter(List<UserMessageItemModel> data) {
        super(R.layout.item_user_message_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserMessageItemModel item) {
        // avatar radius
        if (avatarRadius == 0) {
            avatarRadius = DisplayUtil.dip2px(mContext, 18);
        }
        // 用户图像
        ImageLoader.Builder builder = new ImageLoader.Builder();
        // The same message icon is both placeholder and error image, so an empty or failing photo
        // URL still shows an icon.
        ImageLoader loader = builder.url(item.photo)
                .placeHolder(R.drawable.user_ic_message)
                .errorHolder(R.drawable.user_ic_message)
                .imgView((ImageView) helper.getView(R.id.image))
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, avatarRadius);
        // 昵称与时间
        helper.setText(R.id.message_post, item.nickname)
                .addOnClickListener(R.id.message_content)
                .addOnLongClickListener(R.id.message_content)
                .setText(R.id.message_time, NoteTimeUtils.getInstance(mContext).buildTimeString(item.create_time * 1000L));
        // 用户头像
        helper.addOnClickListener(R.id.image);
        // 分享图像
        ImageView noteImageView = helper.getView(R.id.note_image);
        TextView noteContentView = helper.getView(R.id.note_content);
        // Only messages about a note get a preview. Every other type hides both preview views,
        // which a reused row may have left visible.
        if ("note".equals(item.targetType)) {
            // 封面图像
            if (item.message != null && !TextUtils.isEmpty(item.message.thumb)) {
                // The cover is shown and loaded only when message exists and its thumb is
                // non-empty.
                noteImageView.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance().loadImage(mContext, item.message.thumb, noteImageView);
            } else {
                noteImageView.setVisibility(View.GONE);
            }
            // 标题
            if (item.message != null && !TextUtils.isEmpty(item.message.jbb_desc)) {
                // The note text follows the same rule, using jbb_desc.
                noteContentView.setVisibility(View.VISIBLE);
                noteContentView.setText(item.message.jbb_desc);
            } else {
                noteContentView.setVisibility(View.GONE);
            }
        } else {
            noteImageView.setVisibility(View.GONE);
            noteContentView.setVisibility(View.GONE);
        }
        // 消息内容
        TextView messageContentView = helper.getView(R.id.message_content);
        // Reminders build a two-part line from string resources. First comes the action phrase,
        // with the theme colour set right after it. Then comes the target phrase: the note for
        // likes, comments and replies, the user for follows. An unknown action falls back to the
        // title.
        if ("remind".equals(item.messagetype)) {// 提醒通知
            if ("support".equals(item.action)) {// 点赞
                messageContentView.setText(new SpanUtils()
                        .append(mContext.getString(R.string.message_item_support)).setForegroundColor(Constants.COLOR_THEME)
                        .append(mContext.getString(R.string.message_item_note))
                        .create());
            } else if ("comment".equals(item.action)) {// 评论
                messageContentView.setText(new SpanUtils()
                        .append(mContext.getString(R.string.message_item_comment)).setForegroundColor(Constants.COLOR_THEME)
                        .append(mContext.getString(R.string.message_item_note))
                        .create());
            } else if ("reply".equals(item.action)) {// 回复评论
                messageContentView.setText(new SpanUtils()
                        .append(mContext.getString(R.string.message_item_reply)).setForegroundColor(Constants.COLOR_THEME)
                        .append(mContext.getString(R.string.message_item_note))
                        .create());
            } else if ("follow".equals(item.action)) {// 关注用户
                messageContentView.setText(new SpanUtils()
                        .append(mContext.getString(R.string.message_item_follow)).setForegroundColor(Constants.COLOR_THEME)
                        .append(mContext.getString(R.string.message_item_user))
                        .create());
            } else {
                messageContentView.setText(item.title);
            }
        } else if ("announce".equals(item.messagetype)) { // 系统通知
            // An announcement with a non-empty jbb_desc shows that text, a 5dp gap, then a
            // view-detail phrase in the theme colour at 0.9 font proportion; otherwise the plain
            // title is shown.
            messageContentView.setText(item.message != null && !TextUtils.isEmpty(item.message.jbb_desc)
                    ? new SpanUtils()
                    .append(item.message.jbb_desc)
                    .appendSpace(DisplayUtil.dip2px(mContext, 5))
                    .append(mContext.getResources().getString(R.string.message_view_detail)).setForegroundColor(Constants.COLOR_THEME)
                    .setFontProportion(0.9f)
                    .create()
                    : item.title);
        } else if ("sys".equals(item.messagetype)) {
            // When message exists, its jbb_desc is used even if empty, and the title appears only
            // when message is null. The fallback branch below does the same for unknown types.
            messageContentView.setText(item.message != null ? item.message.jbb_desc : item.title);
        } else {
            // 其它
            messageContentView.setText(item.message != null ? item.message.jbb_desc : item.title);
        }
    }

}
