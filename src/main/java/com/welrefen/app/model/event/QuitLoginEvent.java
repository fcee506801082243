package com.welrefen.app.model.event;

/**
 * 功能：退出登录
 */
public class QuitLoginEvent {
}
