package com.welrefen.app.model.event;

/**
 * 功能：宝宝头像成功设置
 */
public class BabyAvatarEvent {
}
