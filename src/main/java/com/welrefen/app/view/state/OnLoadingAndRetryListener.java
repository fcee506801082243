package com.welrefen.app.view.state;

import android.view.View;

/**
 * 状态页的事件：给重试页和错误页里的按钮设置点击
 */
public abstract class OnLoadingAndRetryListener {

    /**
     * @param retryView 网络错误(重试)页
     */
    public abstract void setRetryEvent(View retryView);

    /**
     * @param errorView 加载出错页
     */
    public abstract void setErrorEvent(View errorView);
}
