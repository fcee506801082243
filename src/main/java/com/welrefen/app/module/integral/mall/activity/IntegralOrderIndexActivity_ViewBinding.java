package com.welrefen.app.module.integral.mall.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Description:   积分订单 - ViewBinding
 */
public class IntegralOrderIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private IntegralOrderIndexActivity target;

    @UiThread
    public IntegralOrderIndexActivity_ViewBinding(IntegralOrderIndexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralOrderIndexActivity_ViewBinding(IntegralOrderIndexActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mLoadErrorLayout = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'mLoadErrorLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        IntegralOrderIndexActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mLoadErrorLayout = null;

        super.unbind();
    }
}
