package com.welrefen.app.model.event;

/**
 * 功能：心愿列表关闭
 */
public class EventWishListClose {
}
