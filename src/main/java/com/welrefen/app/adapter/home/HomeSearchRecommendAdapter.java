/*
 * Renders the search suggestion screen as title rows, history keyword rows and hot keyword rows,
 * each with its own layout keyed by view type. Taps on titles, the delete icon, keywords and the
 * history clear area are all registered as child clicks, so the adapter's child click listener
 * acts on them. Only titles of type 101 get a visible delete icon.
 */
package com.welrefen.app.adapter.home;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.home.search.SearchItemHistoryBean;
import com.welrefen.app.model.bean.home.search.SearchItemHotBean;
import com.welrefen.app.model.bean.home.search.SearchItemTitleBean;
import com.welrefen.app.model.bean.home.search.SearchItemTypeBean;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class HomeSearchRecommendAdapter extends BaseMultiItemQuickAdapter<SearchItemTypeBean, BaseViewHolder> {

    /**
     * History keywords longer than this many characters are cut for display.
     */
    private static final int KEYWORD_MAX_LENGTH = 8;

    public HomeSearchRecommendAdapter(List<SearchItemTypeBean> data) {
        super(data);
        // 标题
        addItemType(-1, R.layout.adapter_home_search_title_item);
        // 历史搜索
        addItemType(101, R.layout.adapter_home_search_recommend_history_item);
        // 热门搜索
        addItemType(102, R.layout.adapter_home_search_recommend_hot_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchItemTypeBean item) {
        // The casts rely on each item's view type matching its bean class. Unknown types bind
        // nothing.
        switch (helper.getItemViewType()) {
            case -1:
                // 标题
                bindTitle(helper, (SearchItemTitleBean) item);
                break;
            case 101:
                // 历史搜索
                bindHistory(helper, (SearchItemHistoryBean) item);
                break;
            case 102:
                // 热门搜索
                bindHot(helper, (SearchItemHotBean) item);
                break;
            default:
                break;
        }
    }

    /**
     * 标题绑定
     */
    private void bindTitle(final BaseViewHolder helper, final SearchItemTitleBean item) {
        helper.setText(R.id.txt_title, item.title)
                .addOnClickListener(R.id.txt_title);

        // For a type-101 title, img_right gets a 15dp right margin through a new
        // LinearLayout.LayoutParams copied from its current params, which assumes its parent is a
        // LinearLayout. Other titles make it invisible while keeping its space, since
        // setVisible(false) yields INVISIBLE rather than GONE.
        if (item.type == 101) {
            ImageView imageView = helper.getView(R.id.img_right);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageView.getLayoutParams());
            layoutParams.setMargins(0, 0, DisplayUtil.dip2px(mContext, 15), 0);
            imageView.setLayoutParams(layoutParams);

            helper.setImageResource(R.id.img_right, R.drawable.ico_search_delete);
            // 显示删除按钮
            helper.setVisible(R.id.img_right, true)
                    .addOnClickListener(R.id.img_right);
        } else {
            helper.setVisible(R.id.img_right, false);
        }

        // Non-101 titles get a transparent color resource as the icon, so a recycled row does not
        // keep the type-101 icon.
        if (item.type == 101) {
            helper.setImageResource(R.id.icon, R.drawable.ico_search_hot);
        } else {
            helper.setImageResource(R.id.icon, R.color.transparent);
        }
    }

    /**
     * 历史记录绑定
     */
    private void bindHistory(BaseViewHolder helper, final SearchItemHistoryBean item) {
        // With the limit of 8, a 10-character keyword shows its first 8 characters plus "...",
        // while an 8-character keyword shows unchanged. The full keyword goes into the view tag,
        // so it stays available after truncation.
        helper.setText(R.id.txt_history_search,
                item.keywords.length() > KEYWORD_MAX_LENGTH ?
                        item.keywords.substring(0, KEYWORD_MAX_LENGTH) + "..." : item.keywords)
                .setTag(R.id.txt_history_search, item.keywords)
                .addOnClickListener(R.id.txt_history_search)
                .addOnClickListener(R.id.lly_history_clear);
    }

    /**
     * 热门搜索绑定
     */
    private void bindHot(final BaseViewHolder helper, final SearchItemHotBean item) {
        helper.setText(R.id.txt_hot_search, item.keywords)
                .addOnClickListener(R.id.txt_hot_search);
        // The rank shows totalCount followed by a period, so 3 shows as "3.".
        helper.setText(R.id.txt_hot_num, item.totalCount + ".");
    }
}
