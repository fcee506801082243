/*
 * Shows each subject as a banner card with a rounded cover thumbnail and its article count. The
 * image size is derived from the screen width. It is worked out once, on the first convert, and
 * every later row reuses it from the two fields.
 */
package com.welrefen.app.module.home.subject.adapter;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.home.subject.SubjectItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class SubjectBannerAdapter extends BaseQuickAdapter<SubjectItemBean, BaseViewHolder> {
    /**
     * Zero means not yet measured; the first convert fills in both fields.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;

    public SubjectBannerAdapter(List<SubjectItemBean> data) {
        super(R.layout.item_home_subject_banner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectItemBean item) {
        // Worked example for a 1080 px wide screen: 1080*2/3 = 720 wide and 720*57/101 = 406 high.
        // Both are then scaled by 10/11, giving 654 and 369. Each integer division truncates.
        if (imageWidth == 0) {
            final int margin = DisplayUtil.getDisplayWidthPixels(mContext) * 2 / 3;
            imageWidth = margin;
            imageHeight = margin * 57 / 101;
            imageWidth = imageWidth * 10 / 11;
            imageHeight = imageHeight * 10 / 11;
        }
        ImageView image = helper.getView(R.id.image);
        // The cast throws ClassCastException unless the image's layout params are
        // ConstraintLayout.LayoutParams.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) image.getLayoutParams();
        params.width = imageWidth;
        params.height = imageHeight;
        image.setLayoutParams(params);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(OssThumbUtil.getMicroUrl(item.coverImg))
                .imgView(image)
                .build();
        // The corner radius is 2 dp, converted to pixels for the current screen density.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext,
                imageLoader,
                DisplayUtil.dip2px(mContext, 2));

        helper.setText(R.id.album_count, mContext.getString(R.string.subject_count_count_format1, item.articles));
    }
}
