/*
 * Sign-up list codes; without @Retention the annotation keeps default CLASS retention.
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.IntDef;

@IntDef({ActivityType.SIGN_UP, ActivityType.MY_SIGN_UP})
public @interface ActivityType {
    int SIGN_UP = 1;
    int MY_SIGN_UP = 2;
}
