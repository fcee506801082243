/*
 * Carries one int type, supplied at construction, and adds no other data or behaviour.
 */
package com.welrefen.app.model.event;

/**
 * 功能：成长相册添加成功
 */
public class GrowingAddSuccessEvent {
    public int type;

    public GrowingAddSuccessEvent(int type) {
        this.type = type;
    }
}
