/*
 * Pops up an edit, delete and cancel menu for one height and weight record. The constructor
 * inflates the layout, picks an upward or downward background from isUp and wires the three rows;
 * edit and delete hand the captured item to the listener, and every row then dismisses the window.
 * The listener is read at click time, so setOnPopupClickListener may be called after construction.
 * showDropDown toggles, so a call while shown closes the window.
 */
package com.welrefen.app.view.tool;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welrefen.app.R;
import com.welrefen.app.model.tool.ToolHeightWeightItemBean;
import com.welrefen.core.util.DisplayUtil;

public class HeightWeightPopupWindow extends PopupWindow {
    private View contentView;
    private OnPopupClickListener popupClickListener;

    /**
     * The item is captured by the click handlers, so each window serves exactly one record.
     */
    public HeightWeightPopupWindow(Context context, boolean isUp, final ToolHeightWeightItemBean item) {
        final Context mContext = context;
        //获取布局文件
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mLayoutInflater.inflate(R.layout.layout_pop_height_weight, null);
        LinearLayout backgroundLayout = (LinearLayout) contentView.findViewById(R.id.background_layout);
        if (isUp) {
            backgroundLayout.setBackgroundResource(R.drawable.bg_pop_height_weight_up);
        } else {
            backgroundLayout.setBackgroundResource(R.drawable.bg_pop_height_weight_down);
        }
        //设置弹出窗体的View
        this.setContentView(contentView);
        //设置弹出窗体的宽
        this.setWidth(DisplayUtil.dip2px(mContext, 150));
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置点击窗体外部可关闭
        this.setOutsideTouchable(true);
        this.update();
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable();
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimationPreview);
        LinearLayout editLayout = (LinearLayout) contentView.findViewById(R.id.edit_layout);
        LinearLayout deleteLayout = (LinearLayout) contentView.findViewById(R.id.delete_layout);
        LinearLayout cancelLayout = (LinearLayout) contentView.findViewById(R.id.cancel_layout);

        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click still closes the window.
                if (popupClickListener != null) {
                    popupClickListener.onEditClick(item);
                }
                dismiss();
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupClickListener != null) {
                    popupClickListener.onDeleteClick(item);
                }
                dismiss();
            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 显示popupWindow，已显示时则关闭
     *
     * @param parent
     */
    public void showDropDown(View parent, int xOff, int yOff) {
        // A repeat call while shown hides the window instead of re-anchoring it.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, xOff, yOff);
        } else {
            this.dismiss();
        }
    }

    /**
     * Both callbacks receive the record given to the constructor; cancel has no callback.
     */
    public interface OnPopupClickListener {
        public void onEditClick(ToolHeightWeightItemBean item);

        public void onDeleteClick(ToolHeightWeightItemBean item);
    }

    public void setOnPopupClickListener(OnPopupClickListener popupClickListener) {
        this.popupClickListener = popupClickListener;
    }
}
