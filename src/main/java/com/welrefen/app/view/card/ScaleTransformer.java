/*
 * Scales a gallery item by how far it sits from the center, shrinking it around its own middle.
 */
package com.welrefen.app.view.card;

import android.view.View;

/**
 * 中间的项原大小，离开中间一项的距离缩小到 0.8
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        // The distance is capped at 1, so |fraction| 0.5 gives 1 - 0.2 * 0.5 = 0.9, and any
        // |fraction| of 1 or more stays at 0.8.
        float scale = 1 - (1 - MIN_SCALE) * Math.min(1f, Math.abs(fraction));
        // With the pivot at the center, the item shrinks evenly toward its middle instead of
        // toward its top-left corner.
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
