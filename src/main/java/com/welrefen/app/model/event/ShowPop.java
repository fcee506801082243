package com.welrefen.app.model.event;

/**
 * 功能：首页引导提示弹窗
 */
public class ShowPop {
}
