/*
 * Keeps a static, app-wide list of picked images and checks membership; two items count as the
 * same when path and name both match ignoring case.
 */
package com.welrefen.app.util;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class UploadPhotoUtil {

    public static ArrayList<ImageItem> tempImages = new ArrayList<>();
    public static boolean containImageItem(ImageItem check_image) {
        for (ImageItem image : tempImages){
            if (isSameImage(image,check_image)) return true;
        }
        return false;
    }
    private static boolean isSameImage(ImageItem image1,ImageItem image2){
        return (image1.path.equalsIgnoreCase(image2.path) && image1.name.equalsIgnoreCase(image2.name));
    }
}
