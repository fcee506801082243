/*
 * Binds the course home list, which mixes six view types: section titles, two-column course cards,
 * discounted and recommended courses sharing one layout, a year-card banner and a "more" button.
 * Each case casts the entity to the bean it expects. TITLE and YEAR_CARD items must therefore be
 * MotherCourseIndexTitleBean, and COURSE, PREFERENTIAL and RECOMMEND items must be
 * MotherCourseIndexItemBean. Clicks on the more button reach the adapter's child-click listener.
 */
package com.welrefen.app.module.mother.course.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.model.annotation.MotherCourseIndexItemType;
import com.welrefen.app.model.bean.mother.MotherCourseIndexItemBean;
import com.welrefen.app.model.bean.mother.MotherCourseIndexTitleBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class MotherCourseIndexAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public MotherCourseIndexAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(MotherCourseIndexItemType.TITLE, R.layout.item_mother_course_index_title);
        addItemType(MotherCourseIndexItemType.COURSE, R.layout.item_mother_course_index_course);
        // PREFERENTIAL and RECOMMEND share one layout; binding hides both price views for
        // PREFERENTIAL rows.
        addItemType(MotherCourseIndexItemType.PREFERENTIAL, R.layout.item_mother_course_index_recommend);
        addItemType(MotherCourseIndexItemType.RECOMMEND, R.layout.item_mother_course_index_recommend);
        addItemType(MotherCourseIndexItemType.YEAR_CARD, R.layout.item_mother_course_index_year_card);
        addItemType(MotherCourseIndexItemType.MORE, R.layout.item_mother_course_index_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity multiItemEntity) {
        switch (helper.getItemViewType()) {
            case MotherCourseIndexItemType.TITLE:
                final MotherCourseIndexTitleBean titleBean = (MotherCourseIndexTitleBean) multiItemEntity;
                helper.setText(R.id.title, titleBean.title);
                helper.setText(R.id.content, titleBean.intro);
                break;
            case MotherCourseIndexItemType.COURSE:
                final MotherCourseIndexItemBean indexItemBean = (MotherCourseIndexItemBean) multiItemEntity;
                // Index parity mirrors the side padding: even gets 12dp left and 6dp right, odd
                // gets 6dp left and 12dp right. Two neighbouring cards therefore have 6 + 6 = 12dp
                // between them, the same as their outer edges. The bottom is 12dp for both.
                if (indexItemBean.index % 2 == 0) {
                    helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 12), 0,
                            DisplayUtil.dip2px(mContext, 6), DisplayUtil.dip2px(mContext, 12));
                } else {
                    helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 6), 0,
                            DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 12));
                }
                //加载图片
                ImageLoader loader = new ImageLoader.Builder()
                        .url(OssThumbUtil.getMicroUrl(indexItemBean.thumb))
                        .imgView((ImageView) helper.getView(R.id.image))
                        .build();
                ImageLoaderUtil.getInstance().loadImage(mContext, loader);

                // The media count fills the count format, and the title takes the coupon icon and
                // a 6dp gap only when canUseCoupon is true.
                helper.setText(R.id.album_count, mContext.getString(R.string.mother_course_count_format3,
                        indexItemBean.courseMediaCount))
                        .setText(R.id.title, indexItemBean.canUseCoupon() ? new SpanUtils()
                                .appendImage(R.drawable.ic_mother_course_list_tag_coupon, 2)
                                .appendSpace(DisplayUtil.dip2px(mContext, 6))
                                .append(indexItemBean.title)
                                .create() : indexItemBean.title);
                break;
            case MotherCourseIndexItemType.PREFERENTIAL:
            case MotherCourseIndexItemType.RECOMMEND:
                final MotherCourseIndexItemBean recommendItemBean = (MotherCourseIndexItemBean) multiItemEntity;
                // Only the exact string "0.00" shows the free text; "0" or "0.0" still go through
                // money_format. The original price is struck through. For PREFERENTIAL both price
                // views are gone, so only the title, subtitle and image remain.
                helper.setText(R.id.title, recommendItemBean.canUseCoupon() ? new SpanUtils()
                        .appendImage(R.drawable.ic_mother_course_list_tag_coupon, 2)
                        .appendSpace(DisplayUtil.dip2px(mContext, 6))
                        .append(recommendItemBean.title)
                        .create() : recommendItemBean.title)
                        .setText(R.id.content, recommendItemBean.subTitle)
                        .setText(R.id.present_price, "0.00".equals(recommendItemBean.price) ?
                                mContext.getString(R.string.money_free_text) :
                                mContext.getString(R.string.money_format, recommendItemBean.price))
                        .setText(R.id.original_cost, new SpanUtils()
                                .append(mContext.getString(R.string.money_format, recommendItemBean.originalPrice))
                                .setStrikethrough()
                                .create())
                        .setGone(R.id.present_price, helper.getItemViewType() == MotherCourseIndexItemType.PREFERENTIAL)
                        .setGone(R.id.original_cost, helper.getItemViewType() == MotherCourseIndexItemType.PREFERENTIAL);
                //加载图片
                ImageLoader recommendLoader = new ImageLoader.Builder()
                        .url(OssThumbUtil.getMicroUrl(recommendItemBean.thumb))
                        .imgView((ImageView) helper.getView(R.id.image))
                        .build();
                ImageLoaderUtil.getInstance().loadImage(mContext, recommendLoader);
                break;
            case MotherCourseIndexItemType.YEAR_CARD:
                // Only an image is shown: the bean's title field is used as the image path and
                // passed through the thumb URL helper; no text is set.
                final MotherCourseIndexTitleBean yearCardBean = (MotherCourseIndexTitleBean) multiItemEntity;
                //加载图片
                ImageLoader yearCardLoader = new ImageLoader.Builder()
                        .url(OssThumbUtil.getMicroUrl(yearCardBean.title))
                        .imgView((ImageView) helper.getView(R.id.year_card_image))
                        .build();
                ImageLoaderUtil.getInstance().loadImage(mContext, yearCardLoader);
                break;
            case MotherCourseIndexItemType.MORE:
                // Only registers the child click; the listener set on the adapter decides what it
                // does.
                helper.addOnClickListener(R.id.more_btn);
                break;
        }
    }
}
