/*
 * Binds the five view fields of QaDisabuseActivity by resource id after the base toolbar binding
 * has run, and clears them again in unbind. Each lookup uses Butter Knife's
 * findRequiredViewAsType, which fails with an exception naming the field if the view is missing or
 * has another type.
 */
package com.welrefen.app.module.home.qa;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class QaDisabuseActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private QaDisabuseActivity target;

  @UiThread
  public QaDisabuseActivity_ViewBinding(QaDisabuseActivity target) {
    // With no root view given, the activity's window decor view is used, so every id is looked up
    // across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QaDisabuseActivity_ViewBinding(QaDisabuseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", CircleImageView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mCanEat = Utils.findRequiredViewAsType(source, R.id.can_eat, "field 'mCanEat'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  public void unbind() {
    QaDisabuseActivity target = this.target;
    // Only one unbind is allowed: target is cleared before the fields, so a second call hits this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mImage = null;
    target.mIcon = null;
    target.mCanEat = null;
    target.mContent = null;

    // The base binding is released last, after this subclass's own fields are nulled.
    super.unbind();
  }
}
