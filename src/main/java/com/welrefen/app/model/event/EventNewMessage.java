package com.welrefen.app.model.event;

/**
 * 功能：新消息
 */
public class EventNewMessage {
}
