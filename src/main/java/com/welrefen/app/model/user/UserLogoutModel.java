package com.welrefen.app.model.user;

/**
 *  用户退出登录 Model
 */

public class UserLogoutModel {
}
