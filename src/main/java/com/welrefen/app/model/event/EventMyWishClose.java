package com.welrefen.app.model.event;

/**
 * 功能：我的心愿列表关闭
 */
public class EventMyWishClose {
}
