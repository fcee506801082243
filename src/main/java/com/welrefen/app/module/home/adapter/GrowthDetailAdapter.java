/*
 * Shows a growth guide as expandable sections. Title rows hold an icon and a toggle image, and
 * content rows belong under a title. Expansion state lives in each title bean and is shown by the
 * toggle's drawable. collapseAll walks the rows to fold every section back to titles only.
 */
package com.welrefen.app.module.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.home.GrowthDetailContentBean;
import com.welrefen.app.model.bean.home.GrowthDetailTitleBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * description：孕期页面孕周详情页面成长指南详情Adapter<br>
 */
public class GrowthDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int ITEM_TITLE = 1;
    public static final int ITEM_CONTENT = 2;

    public GrowthDetailAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(ITEM_TITLE, R.layout.item_home_growth_detail_title);
        addItemType(ITEM_CONTENT, R.layout.item_home_growth_detail_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case ITEM_TITLE:
                GrowthDetailTitleBean titleBean = (GrowthDetailTitleBean) item;
                // The toggle drawable follows the title bean's isExpanded flag. It is rebound
                // every time, so it stays in step once expand or collapse refreshes the row.
                helper.setText(R.id.title, titleBean.title)
                        .setImageResource(R.id.more_btn,
                                titleBean.isExpanded() ? R.drawable.ic_home_growth_detail_collapsed : R.drawable.ic_home_growth_detail_expanded);
                ImageView iconImg = helper.getView(R.id.icon);
                ImageLoader loader = new ImageLoader.Builder()
                        .url(titleBean.resId)
                        .imgView(iconImg)
                        .build();
                ImageLoaderUtil.getInstance().loadImage(mContext, loader);
                break;
            case ITEM_CONTENT:
                GrowthDetailContentBean contentBean = (GrowthDetailContentBean) item;
                // The content's title and hint views both show only when hint is non-empty. The
                // hint text is set either way.
                helper.setText(R.id.content, contentBean.content)
                        .setGone(R.id.title, !TextUtils.isEmpty(contentBean.hint))
                        .setGone(R.id.hint, !TextUtils.isEmpty(contentBean.hint))
                        .setText(R.id.hint, contentBean.hint)
                ;
                break;
        }

    }

    /**
     * 全部收起
     */
    public void collapseAll() {
        // count is the adapter position of the last data row, so data size plus header count minus
        // one. With one header and five items, i runs from 5 down to 1. Going backwards means that
        // collapsing row i, which removes rows after it, never shifts the positions still to be
        // visited. The true argument asks the base adapter to animate the collapse.
        int count = mData.size() - 1 + getHeaderLayoutCount();
        for (int i = count; i >= getHeaderLayoutCount(); i--) {
            collapse(i, true);
        }
    }
}
