/*
 * Binds the special-field screen's four views by id from a root view and clears them again on
 * unbind, in addition to the bindings done by the toolbar base class.
 */
package com.welrefen.app.module.shop.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ShopSpecialFieldIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private ShopSpecialFieldIndexActivity target;

    @UiThread
    public ShopSpecialFieldIndexActivity_ViewBinding(ShopSpecialFieldIndexActivity target) {
        // Without an explicit root, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopSpecialFieldIndexActivity_ViewBinding(ShopSpecialFieldIndexActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type; the quoted
        // field name goes into that error message.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ImageView.class);
        target.mHeaderInfoLayout = Utils.findRequiredViewAsType(source, R.id.header_info_layout, "field 'mHeaderInfoLayout'", ConstraintLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mTabLayout'", SmartTabLayout.class);
        target.mVpSpecial = Utils.findRequiredViewAsType(source, R.id.vp_special, "field 'mVpSpecial'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ShopSpecialFieldIndexActivity target = this.target;
        // A second unbind throws; the fields are nulled before the base class releases its own
        // bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.mHeaderInfoLayout = null;
        target.mTabLayout = null;
        target.mVpSpecial = null;

        super.unbind();
    }
}
