/*
 * Abstract base for home page headers with data type T. It calls initView during construction and
 * declares the hooks callers use to feed data, refresh the avatar, pass media events and ask
 * whether to show the search bar and tips.
 */
package com.welrefen.app.view.home.base;

import android.content.Context;
import android.util.AttributeSet;

import com.welrefen.app.model.event.MediaEvent;

public abstract class BaseHomeHeader<T> extends BaseRelativeLayout {

    protected boolean showTips = false;

    public BaseHomeHeader(Context context) {
        this(context, null);
    }

    public BaseHomeHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHomeHeader(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // initView runs before subclass field initializers, so a subclass field given an
        // initializer is reset after initView sets it. Such fields must be set inside initView.
        initView();
    }

    @Override
    protected abstract void initView();

    public abstract void setData(T value, int state);

    //刷新头像;
    public abstract void refreshAvatar();

    //播放相关;
    public abstract void onMediaEvent(MediaEvent  mediaEvent);

    //是否显示搜索栏;
    public abstract boolean showSearchLayout();
    //是否显示提示;
    public abstract boolean showTipsView();
}
