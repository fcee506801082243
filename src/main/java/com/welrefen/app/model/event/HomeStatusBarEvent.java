/*
 * Passes its single int code to BaseEvent with null as the second argument and adds nothing else.
 */
package com.welrefen.app.model.event;

import com.welrefen.core.base.BaseEvent;

public class HomeStatusBarEvent extends BaseEvent {
    public HomeStatusBarEvent(int code) {
        super(code, null);
    }
}
