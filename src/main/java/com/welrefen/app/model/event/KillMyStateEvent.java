package com.welrefen.app.model.event;

/**
 * 功能：结束“我的”页面状态
 */
public class KillMyStateEvent {
}
