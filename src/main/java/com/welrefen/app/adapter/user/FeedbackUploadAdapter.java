/*
 * Shows a feedback photo grid with one cell per picked image plus a trailing add cell, until
 * maxCount cells are filled. getCount and getView read the static list UploadPhotoUtil.tempImages,
 * not the list given to the constructor. Code that adds pictures must therefore put them in that
 * shared list and then call notifyDataSetChanged. Each image cell gets a delete button whose
 * listener removes its entry from the same list and refreshes the grid.
 */
package com.welrefen.app.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.welrefen.app.R;
import com.welrefen.app.adapter.BaseAdapter;
import com.welrefen.app.util.UploadPhotoUtil;
import com.welrefen.app.util.ViewHolder;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FeedbackUploadAdapter extends BaseAdapter<ImageItem> {
    /**
     * Cap on the number of cells; the two-argument constructor sets it to 4.
     */
    private int maxCount;
    /**
     * Built on the first getView and reused afterwards, so every cell gets the same square size.
     */
    private RelativeLayout.LayoutParams imageLayoutParams;

    public FeedbackUploadAdapter(Context context, List<ImageItem> data, int maxCount) {
        super(context, data);
        this.maxCount = maxCount;
    }

    public FeedbackUploadAdapter(Context context, List<ImageItem> data) {
        this(context, data, 4);
    }

    @Override
    public int getCount() {
        // Example with maxCount 4: two images give 3 cells, two photos and the add cell. Four or
        // more images give exactly 4 cells, none of them the add cell.
        if (UploadPhotoUtil.tempImages.size() >= maxCount) {
            return maxCount;
        } else {
            return UploadPhotoUtil.tempImages.size() + 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.getViewHolder(mInflater, R.layout.item_feedback_image, position, convertView, parent);
        RoundedImageView imgView = viewHolder.getView(R.id.upload_image);
        ImageView delImageView = viewHolder.getView(R.id.delete_image);
        // A new listener is made on every bind because a reused view may now stand at a different
        // position.
        delImageView.setOnClickListener(new DeleteClickListener(position));

        if (imageLayoutParams == null) {
            int width = DisplayUtil.getDisplayWidthPixels(mContext);
            int padding = mContext.getResources().getDimensionPixelSize(R.dimen.upload_grid_spacing);
            imageLayoutParams = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
            // Four cells and five gaps share the screen width. For example, width 1080 and spacing
            // 20 give (1080 - 100) / 4 = 245 pixels per side.
            int size = (width - padding * 5) / 4;

            imageLayoutParams.height = size;
            imageLayoutParams.width = size;
        }

        imgView.setLayoutParams(imageLayoutParams);

        // Positions past the last image form the add cell, which shows no delete button.
        if (position >= UploadPhotoUtil.tempImages.size()) {
            Glide.with(mContext).load(R.drawable.user_feedback_ic_image_add).into(imgView);
            delImageView.setVisibility(View.GONE);

            if (position == maxCount) {
                imgView.setVisibility(View.GONE);
            }
        } else {
            ImageItem item = UploadPhotoUtil.tempImages.get(position);
            delImageView.setImageResource(R.drawable.user_feedback_ic_image_delete);

            ImageLoader.Builder builder = new ImageLoader.Builder();
            ImageLoader loader = builder.url(item.path).imgView(imgView).build();
            ImageLoaderUtil.getInstance().loadImage(mContext, loader);
            delImageView.setVisibility(View.VISIBLE);
        }

        return viewHolder.getConvertView();
    }

    private class DeleteClickListener implements View.OnClickListener {
        private int position;

        DeleteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Removes by index, so later images shift down by one; the refresh rebinds every cell
            // with its new position.
            UploadPhotoUtil.tempImages.remove(position);
            notifyDataSetChanged();
        }
    }
}
