/*
 * A RelativeLayout base for custom sections. Subclasses build their content in initView and handle
 * clicks by overriding onClick. openActivity starts an activity from this view's context, with
 * optional extras.
 */
package com.welrefen.app.view.home.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 首页等处自定义布局的基类;子类在构造里调用 initView() 加载布局
 */
public abstract class BaseRelativeLayout extends RelativeLayout implements View.OnClickListener {

    public BaseRelativeLayout(Context context) {
        super(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 加载布局、找控件
     */
    protected abstract void initView();

    /**
     * Empty by default, so a subclass only overrides it when it registers this view as a click
     * listener.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Starts the activity with no extras.
     */
    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        // A null bundle leaves the intent without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // 非 Activity 的 Context 需要新任务栈
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }
}
