/*
 * Row kind codes for a subject detail list, numbered 0 to 6 without gaps, so each can double as an
 * array index. Lint checks them through @IntDef, and retention is source-only.
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({SubjectDetailItemType.TITLE, SubjectDetailItemType.TEXT
        , SubjectDetailItemType.IMAGE, SubjectDetailItemType.PRODUCT
        , SubjectDetailItemType.SHARE, SubjectDetailItemType.RECOMMEND_TITLE
        , SubjectDetailItemType.RECOMMEND_ITEM})
@Retention(RetentionPolicy.SOURCE)
public @interface SubjectDetailItemType {
    int TITLE = 0;
    int TEXT = 1;
    int IMAGE = 2;
    int PRODUCT = 3;
    int SHARE = 4;
    int RECOMMEND_TITLE = 5;
    int RECOMMEND_ITEM = 6;
}
