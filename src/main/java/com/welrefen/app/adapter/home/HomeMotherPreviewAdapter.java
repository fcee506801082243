/*
 * Binds preview entries to a row with a title, a thumbnail loaded from item.thumb, and a more
 * button whose label depends on top_type. The more button is registered as a child click, so the
 * adapter's child click listener decides what a tap opens.
 */
package com.welrefen.app.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.HomeDailyModel;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class HomeMotherPreviewAdapter extends BaseQuickAdapter<HomeDailyModel, BaseViewHolder> {

    public HomeMotherPreviewAdapter(List<HomeDailyModel> data) {
        super(R.layout.adapter_home_mother_preview_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDailyModel item) {
        ImageView imageView = helper.getView(R.id.icon);
        TextView textView = helper.getView(R.id.more_btn);

        // Every branch sets the label, including default, so a recycled row never keeps the
        // previous row's text. Any top_type other than picture or comic gets the same label as
        // hfx.
        switch (item.top_type) {
            case "picture":
                textView.setText("精彩图集 >>");
                break;
            case "comic":
                textView.setText("原创漫画 >>");
                break;
            case "hfx":
                textView.setText("惠发现好物 >>");
                break;
            default:
                textView.setText("惠发现好物 >>");
                break;
        }

        helper.addOnClickListener(R.id.more_btn);
        helper.setText(R.id.title, item.title);
        ImageLoaderUtil.getInstance().loadImage(mContext, item.thumb, imageView);
    }

}
