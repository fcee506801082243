/*
 * Binds the shop index screen's six tab and badge views to the activity's fields after the base
 * class has bound its own views. The one-argument constructor uses the window's decor view as the
 * root for lookups. Each lookup uses findRequiredViewAsType, which fails with the field name in
 * its message if the id is missing or the view has the wrong type. unbind clears those fields and
 * throws on a second call because target is cleared on the first. It then lets the base class
 * release its own bindings.
 */
package com.welrefen.app.module.shop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class ShopIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ShopIndexActivity target;

  @UiThread
  public ShopIndexActivity_ViewBinding(ShopIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopIndexActivity_ViewBinding(ShopIndexActivity target, View source) {
    // super runs first so the base class's bindings exist before these fields are set.
    super(target, source);

    this.target = target;

    target.mTabHomeText = Utils.findRequiredViewAsType(source, R.id.tab_home_text, "field 'mTabHomeText'", TextView.class);
    target.mTabCateText = Utils.findRequiredViewAsType(source, R.id.tab_cate_text, "field 'mTabCateText'", TextView.class);
    target.mTabOrderText = Utils.findRequiredViewAsType(source, R.id.tab_order_text, "field 'mTabOrderText'", TextView.class);
    target.mTabUserText = Utils.findRequiredViewAsType(source, R.id.tab_personal_text, "field 'mTabUserText'", TextView.class);
    target.mTabCartLayout = Utils.findRequiredViewAsType(source, R.id.tab_order_layout, "field 'mTabCartLayout'", RelativeLayout.class);
    target.mMessageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'mMessageCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHomeText = null;
    target.mTabCateText = null;
    target.mTabOrderText = null;
    target.mTabUserText = null;
    target.mTabCartLayout = null;
    target.mMessageCount = null;

    super.unbind();
  }
}
