/*
 * Integer constants MODIFY and DELETE name an address action; lint checks them through @IntDef,
 * and SOURCE retention drops the annotation after compilation.
 */
package com.welrefen.app.model.annotation.common;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AddressControlType.MODIFY, AddressControlType.DELETE})
@Retention(RetentionPolicy.SOURCE)
public @interface AddressControlType {
    int MODIFY = 1;
    int DELETE = 2;
}
