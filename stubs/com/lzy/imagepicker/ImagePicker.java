// Stand-in for ImagePicker (com.lzy.imagepicker.ImagePicker): the picker's settings, kept between launches, and the
// images picked by the last ImageGridActivity, which answers RESULT_CODE_ITEMS with them in EXTRA_RESULT_ITEMS.
package com.lzy.imagepicker;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";

    private static ImagePicker sInstance;

    private boolean mMultiMode = true;
    private int mSelectLimit = 9;
    private boolean mCrop = true;
    private boolean mShowCamera = true;
    private boolean mSaveRectangle;
    private int mOutPutX = 800;
    private int mOutPutY = 800;
    private int mFocusWidth = 280;
    private int mFocusHeight = 280;
    private CropImageView.Style mStyle = CropImageView.Style.RECTANGLE;
    private ImageLoader mImageLoader;
    private final ArrayList<ImageItem> mSelectedImages = new ArrayList<>();

    public static synchronized ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    public boolean isMultiMode() {
        return mMultiMode;
    }

    public void setMultiMode(boolean multiMode) {
        mMultiMode = multiMode;
    }

    public int getSelectLimit() {
        return mSelectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        mSelectLimit = selectLimit;
    }

    /**
     * Cropping applies to single selection only.
     */
    public boolean isCrop() {
        return mCrop;
    }

    public void setCrop(boolean crop) {
        mCrop = crop;
    }

    public boolean isShowCamera() {
        return mShowCamera;
    }

    public void setShowCamera(boolean showCamera) {
        mShowCamera = showCamera;
    }

    /**
     * Whether a circle crop is saved as its square (true) or with the corners cleared (false).
     */
    public boolean isSaveRectangle() {
        return mSaveRectangle;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        mSaveRectangle = saveRectangle;
    }

    public int getOutPutX() {
        return mOutPutX;
    }

    public void setOutPutX(int outPutX) {
        mOutPutX = outPutX;
    }

    public int getOutPutY() {
        return mOutPutY;
    }

    public void setOutPutY(int outPutY) {
        mOutPutY = outPutY;
    }

    public int getFocusWidth() {
        return mFocusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        mFocusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return mFocusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        mFocusHeight = focusHeight;
    }

    public CropImageView.Style getStyle() {
        return mStyle;
    }

    public void setStyle(CropImageView.Style style) {
        mStyle = style;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    /**
     * The stub hands out the list itself and has no add or clear methods or selection listeners,
     * so changes to it notify no one; the library's ImagePicker changes the selection through
     * addSelectedImageItem, which calls its OnImageSelectedListeners, and empties it with
     * clearSelectedImages.
     */
    public ArrayList<ImageItem> getSelectedImages() {
        return mSelectedImages;
    }
}
