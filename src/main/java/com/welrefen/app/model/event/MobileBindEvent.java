package com.welrefen.app.model.event;

import com.welrefen.core.base.BaseEvent;

/**
 * 功能：手机号绑定
 */
public class MobileBindEvent extends BaseEvent {
}
