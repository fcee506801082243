// Stand-in for FlycoBanner (com.flyco.banner.transform.FadeSlideTransformer): banner pages slide as usual
// and fade out as they move off centre (alpha 1 at the centre, 0 one page away).
package com.flyco.banner.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public class FadeSlideTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(0);
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
