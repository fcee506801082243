package com.welrefen.app.model.event;

/**
 * 功能：排卵测试成功刷新
 */
public class OvulationRefreshEvent {
}
