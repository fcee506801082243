/*
 * Renders a try-out detail page as one mixed list of four row types keyed by view type: 1 is a
 * text paragraph, 2 an image, 4 a strip of user avatars and 3 a report card. The constructor maps
 * each type to its layout, and convert casts the item to the bean class for that type. Text and
 * image rows use TryoutDetailContentItemBean; the avatar row uses TryoutDetailUsersBean; report
 * rows use TryoutReportItemBean. Screen-derived sizes are computed on first use and cached in
 * fields. Report cards also build nested image lists that open a full-screen photo browser on tap.
 */
package com.welrefen.app.module.tryout.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.activity.note.NotePhotoBrowseActivity;
import com.welrefen.app.model.bean.note.NoteImageItemBean;
import com.welrefen.app.model.bean.tryout.TryoutDetailContentItemBean;
import com.welrefen.app.model.bean.tryout.TryoutDetailUsersBean;
import com.welrefen.app.model.bean.tryout.TryoutReportItemBean;
import com.welrefen.app.module.note.adapter.NoteCommonImageAdapter;
import com.welrefen.app.util.NoteStringFormatUtil;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.view.emojitextview.WeiBoContentTextUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class TryoutDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder>{
    /**
     * Avatar corner radius in pixels, half of note_avatar_width so the rounded image is a circle;
     * 0 means not yet computed.
     */
    private int avatarRadius;
    /**
     * Widest an image row may be: screen width minus 24 dp; 0 means not yet computed.
     */
    private int imageMaxWidth;

    /**
     * Each item's getItemType must return one of the registered ids 1 to 4 so the matching layout
     * is inflated and the cast in convert succeeds.
     */
    public TryoutDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        //图片item
        addItemType(2, R.layout.item_user_tryout_detail_image);
        //文本item
        addItemType(1, R.layout.item_user_tryout_detail_text);
        //用户背景item
        addItemType(4,R.layout.item_user_tryout_detail_user);
        //试用报告item
        addItemType(3,R.layout.item_user_tryout_detail_report);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item != null){
            // The view type comes from the holder, so the cast below relies on the data list
            // holding the right bean class for each type id.
            switch (helper.getItemViewType()){
                case 1:  //文本
                    TryoutDetailContentItemBean textBean = (TryoutDetailContentItemBean)item;
                    helper.setText(R.id.content,textBean.content);
                    break;

                case 2: //图片
                    TryoutDetailContentItemBean imageBean = (TryoutDetailContentItemBean)item;
                    ImageView imageView = helper.getView(R.id.image);
                    if (imageMaxWidth == 0){
                        // With a 1080 px screen at density 3, 24 dp is 72 px, giving a maximum
                        // width of 1008 px.
                        imageMaxWidth = DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext,24);
                    }

                    //异常宽高处理
                    if (imageBean.height == 0 || imageBean.width == 0){
                        // Setting both sides to 1 avoids a division by zero below. It turns the
                        // row into a square as wide as imageMaxWidth, and it changes the bean
                        // itself, so later binds see 1 by 1.
                        imageBean.height = 1;
                        imageBean.width = 1;
                    }
                    // The height keeps the image's aspect ratio at the full row width: a 800 by
                    // 600 image becomes 600 * 1008 / 800 = 756 px tall.
                    int defHeight = (int) (imageBean.height * imageMaxWidth / imageBean.width);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.height = defHeight;
                    imageView.setLayoutParams(layoutParams);

                    ImageLoader imageLoader = new ImageLoader.Builder()
                            .url(OssThumbUtil.getSmallUrl(imageBean.content))
                            .imgView(imageView)
                            .build();
                    ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader);
                    break;

                case 4:    //用户背景
                    TryoutDetailUsersBean usersBean = (TryoutDetailUsersBean)item;
                    RecyclerView userList = helper.getView(R.id.user_list);
                    helper.addOnClickListener(R.id.see_all);     //查看全部
                    // A new user adapter is built on every bind. Its single-argument constructor
                    // caps the strip at five avatars.
                    TryoutDetailUserAdapter userAdapter = new TryoutDetailUserAdapter(usersBean.users);
                    RecyclerViewHelper.initRecyclerViewH(mContext,userList,userAdapter);
                    break;

                case 3:    //试用报告
                    final TryoutReportItemBean bean = (TryoutReportItemBean)item;
                    if (avatarRadius == 0){
                        avatarRadius = mContext.getResources().getDimensionPixelSize(R.dimen.note_avatar_width);
                        avatarRadius = avatarRadius/2;
                    }
                    //用户头像
                    ImageView avatarView = helper.getView(R.id.avatar);
                    ImageLoader loader = new ImageLoader.Builder()
                            .url(bean.photo)
                            .imgView(avatarView)
                            .placeHolder(R.drawable.user_ic_def_avatar)
                            .errorHolder(R.drawable.user_ic_def_avatar)
                            .build();
                    // Loaded with a corner radius of half the avatar size, so the avatar is drawn
                    // as a circle.
                    ImageLoaderUtil.getInstance().loadRoundedImage(mContext,loader,avatarRadius);
                    helper.setText(R.id.user_name,bean.nickname);
                    // The 1000L literal keeps the multiplication in long arithmetic before the
                    // value is formatted.
                    helper.setText(R.id.time,mContext.getString(R.string.tryout_report_add_time_format,TimeUtils.getTime(bean.create_time * 1000L,TimeUtils.DATE_FORMAT_HOUR)));
                    helper.getView(R.id.hot_image).setVisibility(bean.top > 0 ? View.VISIBLE : View.GONE);      //显示热门内容
                    //内容跟图片
                    boolean hasImg = bean.getPictures() != null && bean.getPictures().size() > 0;
                    TextView contentView = helper.getView(R.id.content);
                    // Text is clipped to 3 lines when pictures follow it and to 5 lines when it
                    // stands alone.
                    contentView.setMaxLines(hasImg ? 3 : 5);
                    contentView.setText(WeiBoContentTextUtil.getWeiBoContent(NoteStringFormatUtil.format(bean.content),mContext,contentView));

                    //评论数
                    TextView supportView = helper.getView(R.id.praise);
                    TextView commentTextView = helper.getView(R.id.comment);
                    // A zero count shows the word label instead of "0"; the praise counter below
                    // follows the same rule.
                    commentTextView.setText(bean.comment == 0 ?
                            mContext.getResources().getString(R.string.user_center_comment) : String.valueOf(bean.comment));
                    //点赞
                    supportView.setText(bean.support == 0 ?
                            mContext.getResources().getString(R.string.user_center_praise) : String.valueOf(bean.support));
                    boolean hasSupport = bean.is_support == 1;
                    Drawable drawable = mContext.getResources().getDrawable(hasSupport ? R.drawable.note_list_support_on : R.drawable.ic_note_item_support);
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                    // must be set first or the icon would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    supportView.setCompoundDrawables(drawable,null,null,null);
                    supportView.setTextColor(mContext.getResources().getColor(hasSupport ? R.color.discovery_pressed : R.color.color_99));

                    //关注
                    helper.setGone(R.id.follow_text,false);
                    // The divider and the section title appear only on the first report of the
                    // block.
                    helper.setGone(R.id.line_top, bean.isStart);
                    helper.setGone(R.id.title, bean.isStart);
                    // The bottom layout shows only on the last report, and only when that report
                    // is not also the first.
                    helper.setGone(R.id.comment_item_bottom_layout,!bean.isStart && bean.isEnd);


                    helper.addOnClickListener(R.id.praise)      //点赞
                            .addOnClickListener(R.id.see_all);     //查看全部


                    //用户等级
                    boolean hasGroup = bean.group != null && bean.group.is_show == 1;
                    // The text is cleared as well as hidden when there is no visible group, so a
                    // recycled row keeps no stale level name.
                    helper.setText(R.id.grade_name,hasGroup ? mContext.getString(R.string.user_level_name_format,bean.group.gname) : null);
                    helper.setGone(R.id.grade_name,hasGroup);

                    //图片
                    final RecyclerView imageContainer = helper.getView(R.id.image_container);
                    // A fresh image adapter and click listener are attached on each bind,
                    // replacing those of the report this row showed before.
                    if(bean.getPictures() != null && bean.getPictures().size() != 0){
                        imageContainer.setVisibility(View.VISIBLE);
                        // Turning off nested scrolling stops the inner horizontal list from taking
                        // part in the outer list's nested scroll handling.
                        imageContainer.setNestedScrollingEnabled(false);
                        NoteCommonImageAdapter imageAdapter = new NoteCommonImageAdapter(bean.getPictures(),false);
                        RecyclerViewHelper.initRecyclerViewH(mContext,imageContainer,imageAdapter);
                        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The browser receives the big-image URLs of every picture in the
                                // report, and the tapped position is sent as a string index into
                                // that list.
                                ArrayList<String> imageList = new ArrayList<>();
                                for (NoteImageItemBean itemBean : bean.getPictures()){
                                    imageList.add(itemBean.big);
                                }
                                Intent intent = new Intent(mContext, NotePhotoBrowseActivity.class);
                                intent.putExtra("note_photo_index",String.valueOf(position));
                                intent.putStringArrayListExtra("note_photo_list",imageList);
                                mContext.startActivity(intent);
                            }
                        });
                    }else{
                        imageContainer.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}
