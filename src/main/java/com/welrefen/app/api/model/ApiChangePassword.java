/*
 * Holds a single password value, set once in the constructor.
 */
package com.welrefen.app.api.model;

public class ApiChangePassword {
    //password	是	登录用户的密码
    private String password;

    public ApiChangePassword(String password) {
        this.password = password;
    }
}
