/*
 * Shows article cards with a title, a description, read and like counts, and a cover image whose
 * height is half the usable screen width. One LayoutParams object, taken from the first bound
 * image view, is reused for every row, so the height is worked out once per adapter.
 */
package com.welrefen.app.adapter.home;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.MotherWorkshopItemModel;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class MotherWorkshopCategoryAdapter extends BaseQuickAdapter<MotherWorkshopItemModel, BaseViewHolder> {
    private RelativeLayout.LayoutParams imageLayoutParams;

    public MotherWorkshopCategoryAdapter(List<MotherWorkshopItemModel> data) {
        super(R.layout.adapter_mother_workshop_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MotherWorkshopItemModel item) {
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.content, item.jbb_desc);
        // A null count shows as "0"; any other string, including an empty one, is shown as given.
        if (item.views == null) {
            helper.setText(R.id.read_count, "0");
        } else {
            helper.setText(R.id.read_count, item.views);
        }

        if (item.support == null) {
            helper.setText(R.id.zan_count, "0");
        } else {
            helper.setText(R.id.zan_count, item.support);
        }
        ImageView image = (ImageView) helper.getView(R.id.image);

        // This runs only on the first bind; later rows get the same params object and its stored
        // height.
        if(imageLayoutParams ==  null){
            imageLayoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
            int imageWidth = DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 24);
            // For example, a 1080 px screen with 24dp at 72 px gives 1008 / 2 = 504 px.
            imageLayoutParams.height = (int) (imageWidth / 2F);
        }
        image.setLayoutParams(imageLayoutParams);

        ImageLoader load = new ImageLoader.Builder()
                .url(item.thumb)
                .imgView(image)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, load);
    }
}
