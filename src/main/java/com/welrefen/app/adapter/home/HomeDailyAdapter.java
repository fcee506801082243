/*
 * Binds each daily home entry to one row, choosing the left icon and whether the more button shows
 * from the entry's top_type string. For knowledge_new entries the icon also depends on the row's
 * adapter position. The title uses catname and falls back to top_title when catname is empty. Taps
 * on more_cartoon are registered as child clicks, so the adapter's item-child click listener
 * handles them rather than this class.
 */
package com.welrefen.app.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.HomeDailyModel;

import java.util.List;

public class HomeDailyAdapter extends BaseQuickAdapter<HomeDailyModel, BaseViewHolder> {

    public HomeDailyAdapter(List<HomeDailyModel> data) {
        super(R.layout.adapter_home_daily_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDailyModel item) {
        TextView moreBtn = helper.getView(R.id.more_cartoon);
        ImageView imageView = helper.getView(R.id.icon);

        // A top_type that matches no case leaves the icon and the more button as the previous
        // binding of this recycled row set them.
        switch (item.top_type) {
            case "knowledge_new":
                moreBtn.setVisibility(View.GONE);
                // Positions 0 to 2 get the first three knowledge icons, and position 3 and every
                // later position get the fourth, so a row at position 5 shows the same icon as
                // position 3.
                if (helper.getAdapterPosition() == 0) {
                    imageView.setImageResource(R.drawable.ic_home_daily_knowledge_1);
                } else if (helper.getAdapterPosition() == 1) {
                    imageView.setImageResource(R.drawable.ic_home_daily_knowledge_2);
                } else if (helper.getAdapterPosition() == 2) {
                    imageView.setImageResource(R.drawable.ic_home_daily_knowledge_3);
                } else if (helper.getAdapterPosition() == 3) {
                    imageView.setImageResource(R.drawable.ic_home_daily_knowledge_4);
                } else {
                    imageView.setImageResource(R.drawable.ic_home_daily_knowledge_4);
                }
                break;
            case "baike":
                moreBtn.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.ic_home_daily_encyclopedia);
                break;
            case "picture":
                moreBtn.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_home_daily_atlas);
                break;
            case "comic":
                moreBtn.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_home_daily_cartoon);
                break;
            default:
                break;
        }

        helper.addOnClickListener(R.id.more_cartoon);
        // TextUtils.isEmpty treats both null and "" as empty, so either one makes the title fall
        // back to top_title.
        helper.setText(R.id.title, TextUtils.isEmpty(item.catname) ? item.top_title : item.catname);
        helper.setText(R.id.content, item.title);
    }
}
