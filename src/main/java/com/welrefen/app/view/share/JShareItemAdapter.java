/*
 * Binds share items into a row, setting each item's title and icon, and registers the icon as a
 * clickable child so that item taps reach the board's listener. The outer padding is doubled at
 * the ends of the row.
 */
package com.welrefen.app.view.share;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class JShareItemAdapter extends BaseQuickAdapter<JShareItem, BaseViewHolder> {
    private int padding = 0;

    public JShareItemAdapter(List<JShareItem> data) {
        super(R.layout.adapter_share_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JShareItem item) {
        // Computed once on the first bind and cached; 0 means not yet computed.
        if(padding == 0)
            padding = DisplayUtil.dip2px(mContext, 10);
        helper.setText(R.id.title, item.getTitle())
                .setImageResource(R.id.image, item.getIcon());
        LinearLayout layout = (LinearLayout) helper.getView(R.id.parent_view);
        // With padding at 10dp, the first item gets 20dp on the left and the last gets 20dp on the
        // right; top and bottom are always 20dp, and a single item matches only the first case.
        if(helper.getAdapterPosition() == 0) {
            layout.setPadding(padding * 2, padding * 2, padding, padding * 2);
        }else if(helper.getAdapterPosition() == mData.size() - 1){
            layout.setPadding(padding, padding * 2, padding * 2, padding * 2);
        } else {
            layout.setPadding(padding, padding *2, padding, padding *2);
        }
        // Clicks are reported as child clicks on the image, not as taps on the whole item.
        helper.addOnClickListener(R.id.image);
    }
}
