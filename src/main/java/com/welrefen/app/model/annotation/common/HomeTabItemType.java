/*
 * Integer codes 1 to 5 name the home screen tabs. Lint checks annotated ints against them through
 * @IntDef, and retention is source-only.
 */
package com.welrefen.app.model.annotation.common;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({HomeTabItemType.CAREFULLY_CHOSEN, HomeTabItemType.NURTURE_TABLOID,
        HomeTabItemType.VIDEO, HomeTabItemType.EXPERT, HomeTabItemType.STORY})
@Retention(RetentionPolicy.SOURCE)
public @interface HomeTabItemType {
    int CAREFULLY_CHOSEN = 1;
    int NURTURE_TABLOID = 2;
    int VIDEO = 3;
    int EXPERT = 4;
    int STORY = 5;
}
