/*
 * Home-screen strip of tool shortcuts inside a horizontal scroll view. initView clears the view,
 * inflates the layout and finds the scroll view and button container. setData records the state
 * and builds the buttons only while the container is empty, while refreshView rebuilds them every
 * time. Each button passes its tool id to ToolUtils.itemOnclick.
 */
package com.welrefen.app.view.home.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.model.bean.home.HomeIndexBean;
import com.welrefen.app.model.event.MediaEvent;
import com.welrefen.app.model.tool.ToolItemBean;
import com.welrefen.app.util.ToolUtils;
import com.welrefen.app.view.home.base.BaseHomeTopView;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * 首页
 * 工具栏
 */
public class HomeToolsView extends BaseHomeTopView<HomeIndexBean> {

    private LinearLayout mContainer;
    private HorizontalScrollView mScrollView;
    private LayoutInflater mLayoutInflater;

    private RelativeLayout mContentView;
    private int mState;

    private Context mContext;
    /**
     * One ToolUtils instance supplies both the default tool list and the click dispatch.
     */
    private ToolUtils toolUtils=new ToolUtils();

    public HomeToolsView(Context context) {
        super(context);
    }


    @Override
    protected void initView() {
        // Clearing children first keeps a repeated initView from stacking a second copy of the
        // layout.
        removeAllViews();
        // mContext is set only here and fillToolLayout uses it, so initView must run before
        // setData or refreshView.
        mContext = getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        mContentView = (RelativeLayout) mLayoutInflater.inflate(R.layout.layout_home_tools_item, this);
        mScrollView = (HorizontalScrollView) mContentView.findViewById(R.id.scroll_view);
        mContainer = (LinearLayout) mContentView.findViewById(R.id.lly_column);
    }


    @Override
    public void setData(HomeIndexBean bean, int state) {
        mState = state;
        // Buttons are built once; later setData calls only update mState.
        if (mContainer.getChildCount() <= 0) {
            fillToolLayout(mContainer);
        }
    }

    /**
     * 添加工具按钮
     */
    private void fillToolLayout(LinearLayout layout) {
        layout.removeAllViews();

        List<ToolItemBean> toolItemBeanList = toolUtils.getDefaultTools(mContext);
        // A "more" entry is appended after the default tools, so it is always the last button.
        toolItemBeanList.add(new ToolItemBean("TOOLS_MORE", false,
                R.string.inoculation_tool_more,R.drawable.ic_tool_add));

        // Width is the screen width divided by 4.6, so about four and a half buttons fit at once;
        // a 1080 px screen gives 1080 / 4.6 = 234.78, cast to 234 px.
        int itemWidth = (int) (DisplayUtil.getDisplayWidthPixels(mContext) / 4.6);
        int itemHeight = DisplayUtil.dip2px(mContext, 90);

        for (final ToolItemBean toolItem : toolItemBeanList) {
            View view = mLayoutInflater.inflate(R.layout.adapter_tool_item, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            ImageView img_icon = (ImageView) view.findViewById(R.id.img_icon);
            txt_name.setText(mContext.getString(toolItem.getTools_name()));
            img_icon.setImageResource(toolItem.getTools_img());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    itemWidth, itemHeight);
            view.setLayoutParams(params);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    toolUtils.itemOnclick(mContext, toolItem.getTools_id());
                }
            });
            layout.addView(view);
        }
        // 延迟100ms 滚动到最左侧
        mScrollView.postDelayed(new Runnable() {

            @Override
            public void run() {
                // A rebuild through refreshView therefore resets the strip to its first tool.
                mScrollView.fullScroll(View.FOCUS_LEFT);
            }
        }, 100);
    }

    @Override
    public void refreshAvatar() {

    }


    @Override
    public void onMediaEvent(MediaEvent event) {
    }


    @Override
    public int getState() {
        // Returns the state last passed to setData, or 0 before any call.
        return mState;
    }

    public void refreshView() {
        // Unlike setData, rebuilds the buttons even when they already exist.
        fillToolLayout(mContainer);
    }
}
