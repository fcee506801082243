/*
 * Describes a note action by action and source type, an added flag, an id, an optional extra id,
 * an int value and an event type. Every constructor ends in the seven-argument one.
 */
package com.welrefen.app.model.event;

/**
 * 功能：事件传递
 */
public class RxNoteEvent {

    /* 动作类型 */
    public int actionType;
    public boolean isAdd;

    public int value;

    public String id;

    /**
     * 扩展id
     */
    public String extraId;
    /**
     * 来源类型
     */
    public int fromType;

    /**
     * 事件类型，默认为1
     */
    public int eventType;

    /**
     * Goes through the six-argument form with extraId null, so eventType ends up 1 here as well.
     */
    public RxNoteEvent(int actionType, int fromType, boolean isAdd, String id, int value) {
        this(actionType, fromType, isAdd, id, null, value);
    }

    /**
     * Sets extraId to null but keeps the given eventType.
     */
    public RxNoteEvent(int actionType, int fromType, boolean isAdd, String id, int value, int eventType) {
        this(actionType, fromType, isAdd, id, null, value, eventType);
    }

    /**
     * Fixes eventType at 1, so new RxNoteEvent(a, f, true, "n1", "e1", 3) gives eventType 1 and
     * value 3.
     */
    public RxNoteEvent(int actionType, int fromType, boolean isAdd, String id, String extraId, int value) {
        this(actionType, fromType, isAdd, id, extraId, value,1);
    }

    public RxNoteEvent(int actionType, int fromType, boolean isAdd, String id, String extraId, int value, int eventType) {
        this.actionType = actionType;
        this.fromType = fromType;
        this.isAdd = isAdd;
        this.id = id;
        this.extraId = extraId;
        this.value = value;
        this.eventType = eventType;
    }
}
