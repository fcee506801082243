/*
 * An event with an int code and an optional value kept as text. The constructor stores
 * String.valueOf of any object, or keeps null.
 */
package com.welrefen.core.base;

/**
 * 事件总线（RxBus / EventBus）上的事件：code 区分事件，value 为可选的附带值（字符串形式）
 */
public class BaseEvent {

    private int code;
    private String value;

    public BaseEvent() {
    }

    public BaseEvent(int code, Object value) {
        this.code = code;
        // For example, Integer 5 is stored as "5".
        this.value = value == null ? null : String.valueOf(value);
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
