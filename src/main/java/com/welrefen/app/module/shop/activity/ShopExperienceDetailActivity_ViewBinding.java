/*
 * Attaches the experience detail screen's nine views to fields of ShopExperienceDetailActivity and
 * later clears them. The one-argument constructor searches the activity's window decor view, and
 * the other searches a caller-supplied root. The base toolbar binding always runs first on
 * construction and last on unbind.
 */
package com.welrefen.app.module.shop.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ShopExperienceDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ShopExperienceDetailActivity target;

  @UiThread
  public ShopExperienceDetailActivity_ViewBinding(ShopExperienceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopExperienceDetailActivity_ViewBinding(ShopExperienceDetailActivity target,
      View source) {
    // Binds the inherited toolbar views before this class's own fields.
    super(target, source);

    this.target = target;

    // Fields are looked up by id in any order, since none depends on another. A missing id or the
    // wrong view class throws at this point.
    target.mServiceBtn = Utils.findRequiredViewAsType(source, R.id.service_btn, "field 'mServiceBtn'", TextView.class);
    target.mBuyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'mBuyBtn'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    target.mBannerCount = Utils.findRequiredViewAsType(source, R.id.banner_count, "field 'mBannerCount'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mViewpagerTab = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mViewpagerTab'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mInfoContainer = Utils.findRequiredViewAsType(source, R.id.info_container, "field 'mInfoContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ShopExperienceDetailActivity target = this.target;
    // Calling unbind a second time throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServiceBtn = null;
    target.mBuyBtn = null;
    target.mBanner = null;
    target.mBannerCount = null;
    target.mProductPrice = null;
    target.mProductName = null;
    target.mViewpagerTab = null;
    target.mViewPager = null;
    target.mInfoContainer = null;

    // The base fields are released only after every field of this class has been nulled.
    super.unbind();
  }
}
