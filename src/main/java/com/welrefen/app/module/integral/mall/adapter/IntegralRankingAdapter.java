/*
 * Binds the points ranking list with a nickname, points in a plus format, a rounded avatar with a
 * default image, and a rank marker chosen by adapter position. Positions 1 to 3 get a medal icon
 * and later positions show the position number as text, so the adapter position serves as the
 * rank.
 */
package com.welrefen.app.module.integral.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.integral.mall.IntegralRankingItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * 商城模块：积分排行榜
 */

public class IntegralRankingAdapter extends BaseQuickAdapter<IntegralRankingItemBean, BaseViewHolder> {

    public IntegralRankingAdapter(List<IntegralRankingItemBean> data) {
        super(R.layout.item_integral_ranking_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralRankingItemBean item) {
        if (item != null) {
            // The icon is visible at positions up to 3 and the text above 3, so exactly one of the
            // two shows.
            helper.setText(R.id.nickname, item.nickname)
                    .setText(R.id.integral, mContext.getString(R.string.plus_format, item.integral))
                    .setGone(R.id.ranking_icon, helper.getAdapterPosition() <= 3)
                    .setGone(R.id.ranking_text, helper.getAdapterPosition() > 3);
            //  设置头像
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getMicroUrl(item.photo))
                    .placeHolder(R.drawable.user_ic_def_avatar)
                    .errorHolder(R.drawable.user_ic_def_avatar)
                    .imgView(helper.getView(R.id.avatar))
                    .build();
            // The avatar is rounded with a corner radius of 22dp converted to pixels.
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 22));
            //  根据位置显示排名
            switch (helper.getAdapterPosition()) {
                case 1: {
                    helper.setImageResource(R.id.ranking_icon, R.drawable.ic_wish_ranking_the_first);
                    break;
                }
                case 2: {
                    helper.setImageResource(R.id.ranking_icon, R.drawable.ic_wish_ranking_the_second);
                    break;
                }
                case 3: {
                    helper.setImageResource(R.id.ranking_icon, R.drawable.ic_wish_ranking_the_third);
                    break;
                }
                default: {
                    helper.setText(R.id.ranking_text, String.valueOf(helper.getAdapterPosition()));
                }
            }
        }
    }
}
