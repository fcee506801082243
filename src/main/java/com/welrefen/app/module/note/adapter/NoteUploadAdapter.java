/*
 * Lays out the picked photos or video for a note as a grid of square thumbnails, followed by an
 * add tile while there is room. getCount and getView both read the shared static
 * UploadNotePhotoUtil.tempImages list. uploadType serves as both the media kind, where 1 means
 * video, and the cap on tiles. Each thumbnail has a delete button whose listener removes its entry
 * from that shared list and redraws the grid.
 */
package com.welrefen.app.module.note.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.adapter.BaseAdapter;
import com.welrefen.app.util.NoteTimeUtils;
import com.welrefen.app.util.UploadNotePhotoUtil;
import com.welrefen.app.util.ViewHolder;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class NoteUploadAdapter extends BaseAdapter<ImageItem> {

    /**
     * Also the tile cap: getCount never exceeds it, so 1 allows a single video and a larger value
     * allows that many images.
     */
    private int uploadType;
    /**
     * Built once from the first bound view and then handed to every thumbnail, so all tiles share
     * one params object and one size.
     */
    private RelativeLayout.LayoutParams itemLayoutParams;

    public NoteUploadAdapter(Context context, List<ImageItem> list, int uploadType) {
        super(context, list);
        this.uploadType = uploadType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(mInflater, R.layout.item_feedback_image,
                position, convertView, parent);

        RoundedImageView roundedImageView = (RoundedImageView) holder.getView(R.id.upload_image);
        TextView textView = (TextView) holder.getView(R.id.time_display);
        ImageView imageView = (ImageView) holder.getView(R.id.delete_image);
        imageView.setOnClickListener(new DeleteClickListener(position));

        if (itemLayoutParams == null) {
            int displayWidth = DisplayUtil.getDisplayWidthPixels(mContext);
            int gridSpacing = mContext.getResources().getDimensionPixelSize(R.dimen.upload_grid_spacing);
            itemLayoutParams = (RelativeLayout.LayoutParams) roundedImageView.getLayoutParams();
            // Four columns with five gaps: a 1080 px screen and 20 px spacing give (1080 - 100) /
            // 4 = 245 px per side.
            int itemSize = (displayWidth - gridSpacing * 5) / 4;
            itemLayoutParams.height = itemSize;
            itemLayoutParams.width = itemSize;
        }
        roundedImageView.setLayoutParams(itemLayoutParams);

        // Positions past the last picked item are the add tile, which has no delete button and no
        // time text.
        if (position >= UploadNotePhotoUtil.tempImages.size()) {
            if (uploadType == 1) {
                ImageLoaderUtil.getInstance().loadImage(mContext, R.drawable.ic_note_video_add, roundedImageView);
            } else {
                ImageLoaderUtil.getInstance().loadImage(mContext, R.drawable.ic_note_image_add, roundedImageView);
            }
            imageView.setVisibility(View.GONE);
            textView.setText(null);
            if (position == uploadType) {
                roundedImageView.setVisibility(View.GONE);
            }
        } else {
            ImageItem item = UploadNotePhotoUtil.tempImages.get(position);
            // Items with isUpdate of 1 show a check mark, and their button is disabled so they
            // cannot be removed.
            if (item.isUpdate==1){
                imageView.setImageResource(R.drawable.user_ic_baby_sex_cb_checked);
                imageView.setEnabled(false);
            }else {
                imageView.setImageResource(R.drawable.user_feedback_ic_image_delete);
                imageView.setEnabled(true);
            }
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(item.path)
                    .imgView(roundedImageView)
                    .build();

            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

            imageView.setVisibility(View.VISIBLE);

            if (uploadType == 1) {
                textView.setText(NoteTimeUtils.getInstance(mContext).getVideoPlayTimeString(item.addTime));
            } else {
                textView.setText(null);
            }
        }

        return holder.getConvertView();
    }

    @Override
    public int getCount() {
        // With a cap of 9 and 3 picked items the count is 4, and the last tile is the add tile. At
        // 9 items the count stays 9 and the add tile disappears.
        return UploadNotePhotoUtil.tempImages.size() >= uploadType
                ? uploadType : UploadNotePhotoUtil.tempImages.size() + 1;
    }

    private class DeleteClickListener implements View.OnClickListener {
        private int position;


        DeleteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            //删除数据
            UploadNotePhotoUtil.tempImages.remove(position);
            // Rebinding every row hands out new listeners, so after each removal the positions
            // held by older listeners are replaced.
            notifyDataSetChanged();
        }
    }
}
