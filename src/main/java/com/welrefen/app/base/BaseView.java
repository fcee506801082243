/*
 * View contract for showing and dismissing progress and for reporting coded errors.
 */
package com.welrefen.app.base;

public interface BaseView {
    void dismissProgress();

    void showError(int code, String message);

    void showProgress();
}
