/*
 * Supplies the image list and the cell views for NineGridView. Subclasses override
 * onImageItemClick, which does nothing here, to react to taps, and can override generateImageView
 * to change how a cell is created.
 */
package com.welrefen.app.view.ninegrid;

import android.content.Context;
import android.widget.ImageView;

import com.welrefen.app.model.bean.note.NoteImageItemBean;

import java.util.List;

/**
 * 九宫格图片的数据和点击
 */
public class NineGridViewAdapter {

    protected Context context;
    private List<NoteImageItemBean> imageInfo;

    public NineGridViewAdapter(Context context, List<NoteImageItemBean> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    /**
     * 点击第 index 张图片
     */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<NoteImageItemBean> imageInfo) {
    }

    /**
     * 生成一个格子
     */
    protected ImageView generateImageView(Context context) {
        // By default a cell is an ImageView with CENTER_CROP, so images of any shape fill the
        // square cell.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public List<NoteImageItemBean> getImageInfo() {
        return imageInfo;
    }

    /**
     * Replacing the list does not rebuild a grid already showing. Only taps see the new list until
     * setAdapter is called again.
     */
    public void setImageInfoList(List<NoteImageItemBean> imageInfo) {
        this.imageInfo = imageInfo;
    }
}
