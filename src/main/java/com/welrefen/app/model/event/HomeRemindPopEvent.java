package com.welrefen.app.model.event;

/**
 * 功能：首页提醒执行
 */
public class HomeRemindPopEvent {
}
