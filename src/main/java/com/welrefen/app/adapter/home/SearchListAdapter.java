/*
 * Shows mixed search results through BaseMultiItemQuickAdapter. Each entity's item type picks one
 * of three row types, and info and encyclopedia rows share one layout. Every row gets a formatted
 * title and a read count, and only image rows add three thumbnails. Their size comes from the
 * width passed to the constructor, at a 4:3 ratio.
 */
package com.welrefen.app.adapter.home;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.SearchListModel;
import com.welrefen.app.util.RegularUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class SearchListAdapter extends BaseMultiItemQuickAdapter<SearchListModel.ListEntity, BaseViewHolder> {
    /**
     * These values are the item types the entities report; convert switches on them through
     * getItemViewType.
     */
    public static final int INFO_ITEM = 0;
    public static final int ENCYCLOPEDIA_ITEM = 1;
    public static final int IMAGE_ITEM = 2;
    /**
     * The three params objects are filled lazily from the image views of the first image row
     * bound, then reused for every later image row.
     */
    private RelativeLayout.LayoutParams secondImageLayoutParams;
    private RelativeLayout.LayoutParams firstImageLayoutParams;
    private RelativeLayout.LayoutParams thirdImageLayoutParams;
    /**
     * The width in pixels passed to the constructor; itemHeight follows from it once, at
     * construction.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;

    /**
     * width must be in pixels, since it is written straight into LayoutParams.width.
     */
    public SearchListAdapter(List<SearchListModel.ListEntity> data, int width) {
        super(data);
        addItemType(INFO_ITEM, R.layout.adapter_search_list_info_item);
        // This row type uses the same layout as INFO_ITEM, so both get identical views.
        addItemType(ENCYCLOPEDIA_ITEM, R.layout.adapter_search_list_info_item);
        addItemType(IMAGE_ITEM, R.layout.adapter_search_list_image_item);
        itemWidth = width;
        // Integer arithmetic: a width of 301 gives 903 / 4 = 225.
        itemHeight = itemWidth * 3 / 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListModel.ListEntity item) {
        // The title is passed through RegularUtil.formatHtml, applied to the highlight title,
        // before it is shown.
        helper.setText(R.id.title, RegularUtil.formatHtml(item.getHighlightTitle()));
        // A null view count is shown as "0" inside the read_count_format string.
        if (item.getViews() == null) {
            helper.setText(R.id.read_count, mContext.getString(R.string.read_count_format, "0"));
        } else {
            helper.setText(R.id.read_count, mContext.getString(R.string.read_count_format, item.getViews()));
        }
        ImageView image1;
        ImageView image2;
        ImageView image3;

        switch (helper.getItemViewType()) {
            // Info and encyclopedia rows need nothing beyond the title and count set above.
            case INFO_ITEM:
                break;
            case ENCYCLOPEDIA_ITEM:
                break;
            case IMAGE_ITEM:
                image1 = (ImageView) helper.getView(R.id.image1);
                image2 = (ImageView) helper.getView(R.id.image2);
                image3 = (ImageView) helper.getView(R.id.image3);
                // Each slot's params are sized once, so a later change to itemWidth would not
                // reach rows that are already bound.
                if(firstImageLayoutParams == null){
                    firstImageLayoutParams = (RelativeLayout.LayoutParams) image1.getLayoutParams();
                    firstImageLayoutParams.height = itemHeight;
                    firstImageLayoutParams.width = itemWidth;
                }
                if(secondImageLayoutParams == null){
                    secondImageLayoutParams = (RelativeLayout.LayoutParams) image2.getLayoutParams();
                    secondImageLayoutParams.height = itemHeight;
                    secondImageLayoutParams.width = itemWidth;
                }
                if(thirdImageLayoutParams == null){
                    thirdImageLayoutParams = (RelativeLayout.LayoutParams) image3.getLayoutParams();
                    thirdImageLayoutParams.height = itemHeight;
                    thirdImageLayoutParams.width = itemWidth;
                }
                // All image rows share these three objects, so every image row gets the same size.
                image1.setLayoutParams(firstImageLayoutParams);
                image2.setLayoutParams(secondImageLayoutParams);
                image3.setLayoutParams(thirdImageLayoutParams);
                // Only the first three pictures are used. Three or more fill all slots, two fill
                // image1 and image2, and one fills image1. An empty or null list loads a null url
                // into image1. Slots of image2 and image3 left without a picture are loaded with a
                // null url.
                if (item.getPictureList() != null) {
                    if (item.getPictureList().size() > 2) {
                        ImageLoader load = new ImageLoader.Builder()
                                .url(item.getPictureList().get(0).getUrl())
                                .imgView(image1)
                                .build();
                        ImageLoaderUtil.getInstance().loadImage(mContext, load);

                        load = new ImageLoader.Builder()
                                .url(item.getPictureList().get(1).getUrl())
                                .imgView(image2)
                                .build();
                        ImageLoaderUtil.getInstance().loadImage(mContext, load);

                        load = new ImageLoader.Builder()
                                .url(item.getPictureList().get(2).getUrl())
                                .imgView(image3)
                                .build();
                        ImageLoaderUtil.getInstance().loadImage(mContext, load);
                    } else if (item.getPictureList().size() > 1) {
                        ImageLoader load = new ImageLoader.Builder()
                                .url(item.getPictureList().get(0).getUrl())
                                .imgView(image1)
                                .build();
                        ImageLoaderUtil.getInstance().loadImage(mContext, load);

                        load = new ImageLoader.Builder()
                                .url(item.getPictureList().get(1).getUrl())
                                .imgView(image2)
                                .build();
                        ImageLoaderUtil.getInstance().loadImage(mContext, load);
                        loadEmpty(image3);
                    } else if (item.getPictureList().size() > 0) {
                        ImageLoader load = new ImageLoader.Builder()
                                .url(item.getPictureList().get(0).getUrl())
                                .imgView(image1)
                                .build();
                        ImageLoaderUtil.getInstance().loadImage(mContext, load);
                        loadEmpty(image2);
                        loadEmpty(image3);
                    }else {
                        ImageLoader load = new ImageLoader.Builder()
                                .url(null)
                                .imgView(image1)
                                .build();
                        ImageLoaderUtil.getInstance().loadImage(mContext, load);
                        loadEmpty(image2);
                        loadEmpty(image3);
                    }
                }else{
                    ImageLoader load = new ImageLoader.Builder()
                            .url(null)
                            .imgView(image1)
                            .build();
                    ImageLoaderUtil.getInstance().loadImage(mContext, load);
                    loadEmpty(image2);
                    loadEmpty(image3);
                }
                break;
        }
    }

    /**
     * Loads a null url into the given view, so every slot gets a load request on each bind instead
     * of being left alone.
     */
    private void loadEmpty(ImageView view) {
        ImageLoader load = new ImageLoader.Builder()
                .url(null)
                .imgView(view)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, load);
    }
}
