/*
 * Binds one trial-report entry per row in the personal-centre trial pack, using its own row
 * layout. It shows the avatar, name, posting time, hot marker, rich-text body, comment and like
 * counts, level badge and photo strip. The framework calls convert for each row, and recycled
 * views are reset both ways. Only the like count and the avatar are registered for child clicks.
 * The follow label is hidden and has no click registered, and a tapped photo opens the photo
 * browser directly.
 */
package com.welrefen.app.module.tryout.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.activity.note.NotePhotoBrowseActivity;
import com.welrefen.app.model.bean.note.NoteImageItemBean;
import com.welrefen.app.model.bean.tryout.TryoutReportItemBean;
import com.welrefen.app.module.note.adapter.NoteCommonImageAdapter;
import com.welrefen.app.util.NoteStringFormatUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.view.emojitextview.WeiBoContentTextUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 个人中心，试用包里面的测评页面
 */

public class TryoutReportListAdapter extends BaseQuickAdapter<TryoutReportItemBean, BaseViewHolder> {

  /**
   * Last argument for loadRoundedImage, read lazily. While it is 0, the next bind computes it
   * again.
   */
  private int avatarWidth;

  public TryoutReportListAdapter(List<TryoutReportItemBean> data) {
    super(R.layout.item_user_tryout_report_list, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, final TryoutReportItemBean item) {
    if (item != null) {
      if (avatarWidth == 0) {
        // The cached value is half the note avatar width dimension, so a 48px dimension gives 24.
        // A dimension of 0 or 1 leaves it at 0.
        avatarWidth = mContext.getResources().getDimensionPixelSize(R.dimen.note_avatar_width);
        avatarWidth = avatarWidth / 2;
      }
      ImageView avatar = helper.getView(R.id.avatar);
      ImageLoader loader = new ImageLoader.Builder()
          .url(item.photo)
          .imgView(avatar)
          .placeHolder(R.drawable.user_ic_def_avatar)
          .errorHolder(R.drawable.user_ic_def_avatar)
          .build();
      ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, avatarWidth);

      helper.setText(R.id.user_name, item.nickname);
      // Seconds are scaled to milliseconds with a long multiplier, so the product can't overflow
      // int before it reaches getTime.
      helper.setText(R.id.time, mContext.getString(R.string.tryout_report_add_time_format,
          TimeUtils.getTime(item.create_time * 1000L, TimeUtils.DATE_FORMAT_HOUR)));
      View hotImage = helper.getView(R.id.hot_image);
      // The hot marker appears only for top above 0. Setting GONE otherwise undoes a marker left
      // over from a recycled row.
      hotImage.setVisibility(item.top > 0 ? View.VISIBLE : View.GONE);

      TextView contentTv = helper.getView(R.id.content);
      boolean hasPic = item.getPictures() != null && (item.getPictures().size() > 0);
      // The body gets 3 lines when there is any picture and 5 when the list is null or empty.
      contentTv.setMaxLines(hasPic ? 3 : 5);
      contentTv.setText(WeiBoContentTextUtil.getWeiBoContent(NoteStringFormatUtil.format(item.content), mContext,
          contentTv));

      TextView support = helper.getView(R.id.praise);
      TextView comment = helper.getView(R.id.comment);
      // Zero comments show the comment label instead of "0". Likes below follow the same rule with
      // their own label.
      comment.setText(item.comment == 0 ? mContext.getResources().getString(R.string.user_center_comment)
          : String.valueOf(item.comment));
      support.setText(item.support == 0 ?
          mContext.getResources().getString(R.string.user_center_praise) : String.valueOf(item.support));
      boolean isSupport = item.is_support == 1;//是否支持
      //左侧图标
      Drawable supportDrawable = mContext.getResources().getDrawable(isSupport ? R.drawable.note_list_support_on :
          R.drawable.ic_note_item_support);
      // Bounds must be set before setCompoundDrawables, or the icon has zero size and isn't drawn.
      supportDrawable.setBounds(0, 0, supportDrawable.getMinimumWidth(), supportDrawable.getMinimumHeight());
      support.setCompoundDrawables(supportDrawable, null, null, null);
      //文字颜色
      support.setTextColor(mContext.getResources().getColor(isSupport ? R.color.discovery_pressed :
          R.color.color_99));
      //隐藏关注
      helper.setGone(R.id.follow_text, false);

      // Child clicks on the like count and the avatar reach the adapter's item-child click
      // listener.
      helper.addOnClickListener(R.id.praise);
      helper.addOnClickListener(R.id.avatar);
      //显示身份
      boolean showGrade = item.group != null && item.group.is_show == 1;
      // The short-circuit means gname is read only for a non-null group with is_show equal to 1.
      // In every other case the text is null and the badge is hidden.
      helper.setText(R.id.grade_name, showGrade ? mContext.getString(R.string.user_level_name_format,
          item.group.gname) : null);
      helper.setGone(R.id.grade_name, showGrade);

      //图片
      RecyclerView imageContainer = helper.getView(R.id.image_container);
      // A fresh image adapter per bind keeps the strip in step with this item's pictures after
      // recycling.
      if (item.getPictures() != null && item.getPictures().size() != 0) {
        imageContainer.setVisibility(View.VISIBLE);
        // Disabled so the horizontal image list doesn't take part in nested scrolling with the
        // outer list.
        imageContainer.setNestedScrollingEnabled(false);
        final NoteCommonImageAdapter imageAdapter = new NoteCommonImageAdapter(item.getPictures(), false);
        RecyclerViewHelper.initRecyclerViewH(mContext, imageContainer, imageAdapter);
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Full-size URLs are collected in picture order at tap time, so position indexes the
            // same list the browser receives.
            List<String> photoList = new ArrayList<>();
            for (NoteImageItemBean bean : item.getPictures()) {
              photoList.add(bean.big);
            }
            Intent intent = new Intent(mContext, NotePhotoBrowseActivity.class);
            intent.putExtra("note_photo_index", String.valueOf(position));
            // Casting is sound because photoList was constructed as an ArrayList.
            intent.putStringArrayListExtra("note_photo_list",
                (ArrayList<String>) photoList);
            mContext.startActivity(intent);
          }
        });
      } else {
        // Hiding the strip here stops a recycled row from showing the pictures of its previous
        // item.
        imageContainer.setVisibility(View.GONE);
      }
    }
  }
}
