/*
 * Binds a mixed list of title rows, course rows and a "more" row, with the layout for each chosen
 * by the item's view type. Course rows put a tag icon before the title based on the category name,
 * and show the subtitle, learn count and thumbnail. They also use index and total to hide the
 * divider lines at the ends of the course run. The more row reports taps on its button through the
 * adapter's child-click listener.
 */
package com.welrefen.app.module.mother.course.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.mother.MotherCourseIndexTitleBean;
import com.welrefen.app.model.bean.mother.MotherCourseItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class YearCardIndexAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public YearCardIndexAdapter(List<MultiItemEntity> data) {
        super(data);
        // item types: 1 title, 2 course, 6 "more" button
        addItemType(1, R.layout.item_mother_course_index_title);
        addItemType(2, R.layout.item_mother_course_year_card_index_course);
        addItemType(6, R.layout.item_mother_course_index_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item != null) {
            // Each case casts the item to the bean class that matches its type, so an entity whose
            // type does not match its class throws ClassCastException.
            switch (helper.getItemViewType()) {
                case 1:
                    helper.setText(R.id.title, ((MotherCourseIndexTitleBean) item).title);
                    break;
                case 2:
                    MotherCourseItemBean bean = (MotherCourseItemBean) item;
                    // A course without a category shows its plain title with no icon.
                    if (TextUtils.isEmpty(bean.catName)) {
                        helper.setText(R.id.title, bean.title);
                    } else {
                        // -1 marks "no tag"; a category name that matches none of the cases keeps
                        // -1 and falls back to the plain title.
                        int resource = -1;
                        switch (bean.catName) {
                            case "妈妈瘦身":
                                resource = R.drawable.ic_mother_course_list_tag_slimming;
                                break;
                            case "孕育指南":
                                resource = R.drawable.ic_mother_course_list_tag_guide;
                                break;
                            case "早教精选":
                                resource = R.drawable.ic_mother_course_list_tag_education;
                                break;
                            case "早教儿歌":
                                resource = R.drawable.ic_mother_course_list_tag_feed;
                                break;
                        }
                        // When a tag is found, the icon goes first with alignment value 2,
                        // followed by a 6 dp space and the title.
                        helper.setText(R.id.title, resource != -1 ? new SpanUtils()
                                .appendImage(resource, 2)
                                .appendSpace(DisplayUtil.dip2px(mContext, 6))
                                .append(bean.title)
                                .create() : bean.title);
                    }
                    helper.setText(R.id.content, bean.subTitle)
                            .setText(R.id.learn_count, mContext.getString(R.string.mother_course_learn_count_format, bean.virtualSaleCount))
                            .setGone(R.id.top_line, bean.index >= 1)
                            .setVisible(R.id.bottom_line, !(bean.index >= bean.total - 1));
                    ImageLoader loader = new ImageLoader.Builder()
                            .url(OssThumbUtil.getMicroUrl(bean.thumb))
                            .imgView((ImageView) helper.getView(R.id.image))
                            .build();
                    ImageLoaderUtil.getInstance().loadImage(mContext, loader);
                    break;
                case 6:
                    // Registered on every bind so taps on more_btn reach the item-child click
                    // listener.
                    helper.addOnClickListener(R.id.more_btn);
                    break;
            }
        }
    }

}
