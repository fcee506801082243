// Stand-in for ImagePicker (com.lzy.imagepicker.view.CropImageView): the crop view of the picker; the app only names its
// crop frame shapes (ImagePicker.setStyle). The picker here crops without a view, see ImageGridActivity.
package com.lzy.imagepicker.view;

import android.content.Context;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }
}
