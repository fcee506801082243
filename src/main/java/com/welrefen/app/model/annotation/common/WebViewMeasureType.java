/*
 * SUBJECT is the single allowed code for a web view measuring mode; lint rejects any other int
 * through @IntDef.
 */
package com.welrefen.app.model.annotation.common;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(WebViewMeasureType.SUBJECT)
@Retention(RetentionPolicy.SOURCE)
public @interface WebViewMeasureType{
    int SUBJECT = 1;
}
