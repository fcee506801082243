/*
 * Binds ranking entries into rows of photo, rank, nickname, water-drop total, achievement count
 * and an optional group name. The top three positions show a medal drawable from a fixed array;
 * later positions show their 1-based rank as text.
 */
package com.welrefen.app.adapter.wish;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.wish.RankingListBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 许愿——排行榜adpter
 */

public class RankingListAdapter extends BaseQuickAdapter<RankingListBean.ListBean,BaseViewHolder> {

    /**
     * Holds exactly three drawables, indexed by positions 0 to 2. The `< 3` check in `convert`
     * keeps lookups inside this range.
     */
    public static final int[] ranking = {R.drawable.ic_wish_ranking_the_first,R.drawable.ic_wish_ranking_the_second,
            R.drawable.ic_wish_ranking_the_third};

    public RankingListAdapter(@Nullable List<RankingListBean.ListBean> data) {
        super(R.layout.adapter_wish_rankinglist,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingListBean.ListBean item) {
        ImageView icon = (ImageView)helper.getView(R.id.header);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.getPhoto())
                .imgView(icon)
                .build();

        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

        // Each branch sets both views' visibility, so recycled rows switch cleanly between medal
        // and number. For example, position 4 hides the medal and shows "5".
        if(helper.getPosition()<3){
            helper.setVisible(R.id.txt_ranking_num,false);
            helper.setVisible(R.id.img_ranking_num,true);
            helper.setImageResource(R.id.img_ranking_num,ranking[helper.getPosition()]);
        }else{
            helper.setVisible(R.id.txt_ranking_num,true);
            helper.setVisible(R.id.img_ranking_num,false);
            helper.setText(R.id.txt_ranking_num,"" + (helper.getPosition() + 1));
        }
        helper.setText(R.id.txt_name,item.getNickname());
        // A trailing space follows the total.
        helper.setText(R.id.txt_water_drops,item.getWater_droplets_total()+" ");
        helper.setText(R.id.txt_achieve_count,"累计实现"+item.getAchieve_count()+"次愿望");

        // The group name shows only when `group` is non-null and `is_show` equals exactly 1. The
        // null check comes first so `is_show` is never read from a missing group.
        if (item.group != null && 1 == item.group.is_show) {
            helper.setText(R.id.txt_gname, mContext.getString(R.string.user_level_name_format, item.group.gname));
            helper.setVisible(R.id.txt_gname, true);
        } else {
            helper.setVisible(R.id.txt_gname, false);
        }
    }
}
