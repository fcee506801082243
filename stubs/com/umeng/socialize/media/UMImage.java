// Stand-in for Umeng Share's image content (com.umeng.socialize.media.UMImage): a drawable resource or an image URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int mResId;
    private final String mUrl;

    public UMImage(Context context, int resId) {
        mResId = resId;
        mUrl = null;
    }

    public UMImage(Context context, String url) {
        mResId = 0;
        mUrl = url;
    }
}
