/*
 * Holds a type and an id, both set together by the only constructor.
 */
package com.welrefen.app.model.event;

public class PaySuccessEvent {
    public String id;
    public int type;

    public PaySuccessEvent(int type, String id) {
        this.type = type;
        this.id = id;
    }
}
