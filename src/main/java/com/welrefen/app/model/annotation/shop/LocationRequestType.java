/*
 * Codes telling whether a location request serves weather or store lookup.
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.IntDef;

@IntDef({LocationRequestType.WEATHER, LocationRequestType.SHOP_STORE})
public @interface LocationRequestType {
    int WEATHER = 1;
    int SHOP_STORE = 2;
}
