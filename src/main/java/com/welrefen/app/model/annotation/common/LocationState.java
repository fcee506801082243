/*
 * Result codes for a location attempt: -1 failing, 1 success, 2 still positioning. Lint restricts
 * annotated ints to these through @IntDef.
 */
package com.welrefen.app.model.annotation.common;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({LocationState.SUCCESS, LocationState.FAILING, LocationState.POSITIONING})
@Retention(RetentionPolicy.SOURCE)
public @interface LocationState {
    int FAILING = -1;
    int SUCCESS = 1;
    int POSITIONING = 2;
}
