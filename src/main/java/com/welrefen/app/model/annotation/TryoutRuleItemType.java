/*
 * Int row codes for the tryout rules page: 1 for a section header and 2 for a content row.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 试用规则页itemType
 */
@IntDef(value = {TryoutRuleItemType.HEADER, TryoutRuleItemType.CONTENT})
@Retention(RetentionPolicy.SOURCE)
public @interface TryoutRuleItemType {
    int HEADER = 1;
    int CONTENT = 2;
}
