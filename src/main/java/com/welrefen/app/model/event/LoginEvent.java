/*
 * Passes code to BaseEvent with a null second argument and also keeps a separate requestCode.
 */
package com.welrefen.app.model.event;

import com.welrefen.core.base.BaseEvent;

public class LoginEvent extends BaseEvent {
    public int requestCode;

    public LoginEvent(int code, int requestCode) {
        super(code, null);
        this.requestCode = requestCode;
    }
}
