/*
 * Presenter contract that binds and releases a BaseView subtype through attachView and detachView.
 */
package com.welrefen.app.base;

public interface BasePresenter<T extends BaseView> {
    void attachView(T view);

    void detachView();
}
