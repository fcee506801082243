/*
 * Binds a flat category list that mixes header rows and tag rows. The view type decides whether
 * the item's data is read as a String title or as a VideoTagBean, whose name and thumbnail fill a
 * cell with a rounded icon. Both casts are unchecked, so each bean's data type must match its type
 * code.
 */
package com.welrefen.app.adapter.video;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.video.VideoCategoryBean;
import com.welrefen.app.model.bean.video.VideoTagBean;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 视频分类
 */
public class VideoCategoryAdapter extends BaseMultiItemQuickAdapter<VideoCategoryBean, BaseViewHolder> {

    /**
     * Type codes start at 1, and each bean must report one of these two values.
     */
    public static final int ITEM_TITLE = 1;
    public static final int ITEM_CONTENT = 2;

    public VideoCategoryAdapter(List<VideoCategoryBean> data) {
        super(data);
        addItemType(ITEM_TITLE, R.layout.item_video_cate_type_title);
        addItemType(ITEM_CONTENT, R.layout.item_video_cate_type_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCategoryBean item) {
        switch (helper.getItemViewType()) {
            case ITEM_TITLE:
                helper.setText(R.id.title, (String) item.data);
                break;
            case ITEM_CONTENT:
                VideoTagBean data = (VideoTagBean) item.data;
                helper.setText(R.id.name, data.tag_name);
                RoundedImageView imageView = helper.getView(R.id.icon);
                ImageLoaderUtil.getInstance().loadImage(mContext, data.thumb, imageView);
                break;
        }
    }
}
