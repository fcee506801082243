/*
 * Home video card that inflates a title, image and tag line into itself and fills them from a
 * VideoItemModel on each setData call.
 */
package com.welrefen.app.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.model.home.VideoItemModel;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

/**
 * 首页 - 视频 - 具体内容卡片;
 */
public class HomeVideoItemView extends RelativeLayout {

    private RelativeLayout mContentView;

    private TextView mTitle;
    private ImageView mImage;
    private TextView mTags;

    public HomeVideoItemView(Context context) {
        this(context, null);
    }

    public HomeVideoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeVideoItemView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        mContentView = (RelativeLayout)LayoutInflater.from(getContext()).inflate(R.layout.layout_home_video_item, this);
        mTitle = (TextView)mContentView.findViewById(R.id.title);
        mImage = (ImageView)mContentView.findViewById(R.id.image);
        mTags = (TextView)mContentView.findViewById(R.id.tags);
    }

    /**
     * Expects a non-null model; the picture goes through the shared image loader with the cartoon
     * placeholder set on the builder, and the title is set as given.
     */
    public void setData(VideoItemModel itemModel) {
        ImageLoader loader = new ImageLoader.Builder()
                .url(itemModel.picture)
                .placeHolder(R.drawable.ic_cartoon_load_holder)
                .imgView(mImage)
                .build();
        ImageLoaderUtil.getInstance().loadImage(getContext(), loader);
        mTitle.setText(itemModel.title);

        // The tag line shows only when iden_tags is non-null and not empty. Both branches set
        // visibility, so a card reused for another item does not keep the previous item's tag
        // state. For example, "" hides the line and any text shows it.
        if(itemModel.iden_tags != null && !itemModel.iden_tags.equals("")){
            mTags.setVisibility(VISIBLE);
            mTags.setText(itemModel.iden_tags);
        }else{
            mTags.setVisibility(GONE);
        }
    }

}
