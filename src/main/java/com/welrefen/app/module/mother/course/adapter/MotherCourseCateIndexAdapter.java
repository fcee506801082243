/*
 * Binds course list rows in two layouts. Type 0 rows show a price and, when a coupon applies, a
 * coupon tag before the title. Type 1 rows can show a category tag drawable before the title for
 * four fixed category names. All rows share the subtitle, learn count, thumbnail and divider
 * rules. The divider rules depend on the row's adapter position and on hideFirstTopLine.
 */
package com.welrefen.app.module.mother.course.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.mother.MotherCourseItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class MotherCourseCateIndexAdapter extends BaseMultiItemQuickAdapter<MotherCourseItemBean, BaseViewHolder> {
    /**
     * Binding shows the top divider only on row 0 and only when this flag is false; with the
     * default of true, every top divider is gone.
     */
    private boolean hideFirstTopLine;//为false时隐藏第一条顶部的分割线

    public MotherCourseCateIndexAdapter(List<MotherCourseItemBean> data) {
        // Defaults to true, which hides the top divider on all rows.
        this(data, true);
    }

    public MotherCourseCateIndexAdapter(List<MotherCourseItemBean> data, boolean hideFirstTopLine) {
        super(data);
        // Each item's getItemType must return 0 or 1, the only two view types registered here.
        addItemType(0, R.layout.item_mother_course_cate_index);
        addItemType(1, R.layout.item_mother_course_year_card_cate_index);
        this.hideFirstTopLine = hideFirstTopLine;
    }

    @Override
    protected void convert(BaseViewHolder helper, MotherCourseItemBean item) {
        if (item != null) {
            // The bottom divider shows on every row but the last: with 5 items, positions 0 to 3
            // show it and position 4 does not. The top divider is gone unless the flag is false
            // and the position is 0.
            helper.setText(R.id.content, item.subTitle)
                    .setText(R.id.learn_count, mContext.getString(R.string.mother_course_learn_count_format, item.virtualSaleCount))
                    .setVisible(R.id.bottom_line, helper.getAdapterPosition() < mData.size() - 1)//隐藏最后item底部的分割线
                    .setGone(R.id.top_line, hideFirstTopLine || helper.getAdapterPosition() != 0);
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getMicroUrl(item.thumb))
                    .imgView((ImageView) helper.getView(R.id.image))
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
            switch (helper.getItemViewType()) {
                case 0:
                    // With a coupon, the title becomes the coupon icon, a 6dp gap and the title;
                    // otherwise it is the plain title.
                    helper.setText(R.id.present_price, mContext.getString(R.string.money_format, item.price))
                            .setText(R.id.title, item.canUseCoupon() ? new SpanUtils()
                                    .appendImage(R.drawable.ic_mother_course_list_tag_coupon, 2)
                                    .appendSpace(DisplayUtil.dip2px(mContext, 6))
                                    .append(item.title)
                                    .create() : item.title);
                    break;
                case 1:
                    // A tag is looked up only when showTag is set and catName is non-empty. Any
                    // name not in the switch leaves res at -1, and the title stays plain.
                    if (item.showTag && !TextUtils.isEmpty(item.catName)) {
                        int res = -1;
                        switch (item.catName) {
                            // Each of the four fixed category names maps to its own tag drawable.
                            case "\u65e9\u6559\u7cbe\u9009":
                                res = R.drawable.ic_mother_course_list_tag_education;
                                break;
                            case "\u5988\u5988\u7626\u8eab":
                                res = R.drawable.ic_mother_course_list_tag_slimming;
                                break;
                            case "\u65e9\u6559\u513f\u6b4c":
                                res = R.drawable.ic_mother_course_list_tag_feed;
                                break;
                            case "\u5b55\u80b2\u6307\u5357":
                                res = R.drawable.ic_mother_course_list_tag_guide;
                                break;
                        }
                        // Same span layout as the coupon title in type 0: the icon, a 6dp gap,
                        // then the title.
                        helper.setText(R.id.title, res != -1 ? new SpanUtils()
                                .appendImage(res, 2)
                                .appendSpace(DisplayUtil.dip2px(mContext, 6))
                                .append(item.title)
                                .create() : item.title);
                    }else{
                        helper.setText(R.id.title, item.title);
                    }
                    break;
            }
        }
    }

}
