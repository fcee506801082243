/*
 * Carries an action type, an id and an int value, all public and all set by the only constructor.
 */
package com.welrefen.app.model.event;

/**
 * 功能：事件传递
 */
public class RxTryoutEvent {

    /* 动作类型 */
    public int actionType;

    public int value;

    public String id;

    public RxTryoutEvent(int actionType, String id, int value) {
        this.actionType = actionType;
        this.id = id;
        this.value = value;
    }
}
