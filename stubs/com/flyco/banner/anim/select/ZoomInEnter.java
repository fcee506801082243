// Stand-in for FlycoBanner (com.flyco.banner.anim.select.ZoomInEnter): the selected indicator dot grows
// from nothing to full size while fading in.
package com.flyco.banner.anim.select;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.banner.anim.BaseAnimator;

public class ZoomInEnter extends BaseAnimator {

    public ZoomInEnter() {
        duration(200);
    }

    @Override
    public void setAnimation(View view) {
        mAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
    }
}
