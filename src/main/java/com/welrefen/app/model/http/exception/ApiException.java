/*
 * Checked exception that carries a server error code with its message, read by CommonSubscriber.
 */
package com.welrefen.app.model.http.exception;

/**
 * 错误异常
 */

public class ApiException extends Exception {
    public int errorCode;

    public ApiException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
    }
}
