/*
 * Inflates a fixed title layout into this view when it is constructed, and holds no data or input
 * afterwards.
 */
package com.welrefen.app.view.home.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.welrefen.app.R;
import com.welrefen.app.view.home.base.BaseRelativeLayout;

/**
 * 首页标题栏
 */
public class NoteTitleView extends BaseRelativeLayout {

    public NoteTitleView(Context context) {
        this(context,null,0);
    }

    public NoteTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initView runs once per instance whichever
     * constructor is used.
     */
    public NoteTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_note_title_item,this);
    }
}
