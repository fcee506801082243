// Stand-in for FlycoBanner (com.flyco.banner.anim.BaseAnimator): an animation a banner plays on the
// indicator dot that becomes selected. Subclasses fill the AnimatorSet for the view.
package com.flyco.banner.anim;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimator {

    protected AnimatorSet mAnimatorSet = new AnimatorSet();
    private long mDuration = 500;

    public abstract void setAnimation(View view);

    public BaseAnimator duration(long duration) {
        mDuration = duration;
        return this;
    }

    public void playOn(View view) {
        mAnimatorSet = new AnimatorSet();
        setAnimation(view);
        mAnimatorSet.setDuration(mDuration);
        mAnimatorSet.start();
    }
}
