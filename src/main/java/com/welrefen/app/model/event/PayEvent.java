/*
 * Holds a code and an optional type; the one-argument constructor leaves type at 0.
 */
package com.welrefen.app.model.event;

public class PayEvent {
    public int code;
    public int type;

    public PayEvent(int code) {
        this.code = code;
    }

    public PayEvent(int code, int type) {
        this.code = code;
        this.type = type;
    }
}
