/*
 * Page transformer that shrinks pager pages to 90 percent of full size as they move away from the
 * centre.
 */
package com.welrefen.app.module.home.subject.util;

import android.view.View;

import com.ToxicBakery.viewpager.transforms.ABaseTransformer;

public class ZoomOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        if (position < -1 || position > 1) {
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);
        } else {
            // Position 0 gives 1.0, position 0.05 gives 0.95, and from 0.1 outward the 0.9 floor
            // holds.
            float scale = Math.max(0.9f, 1 - Math.abs(position));
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
