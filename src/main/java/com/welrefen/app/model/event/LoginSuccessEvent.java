package com.welrefen.app.model.event;

/**
 * 功能：登录成功
 */
public class LoginSuccessEvent {
}
