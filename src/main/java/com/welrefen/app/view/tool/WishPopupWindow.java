/*
 * Shows a popup with two tappable rows, invitation and help, whose background is the up or down
 * variant chosen by a constructor flag. The constructor inflates the layout, sets a width of 130
 * dp converted to pixels and a content-wrapping height, and makes each row forward its tap to an
 * optional listener and then dismiss the popup. showDropDown acts as a toggle: it shows the popup
 * below an anchor when hidden and closes it when showing.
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
import com.welrefen.core.util.DisplayUtil;

public class WishPopupWindow extends PopupWindow {

    private View contentView;
    /**
     * May stay null; then a row tap only dismisses the popup.
     */
    private OnPopupClickListener popupClickListener;

    /**
     * 初始化 WishPopupWindow
     *
     * @param context
     * @param isHeightWeightUp 为 true 时使用向上的背景，否则使用向下的背景
     */
    public WishPopupWindow(Context context, boolean isHeightWeightUp) {
        // 初始化
        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_pop_wish, null);
        LinearLayout layoutBackground = (LinearLayout) contentView.findViewById(R.id.background_layout);
        if (isHeightWeightUp) {
            layoutBackground.setBackgroundResource(R.drawable.bg_pop_height_weight_up);
        } else {
            layoutBackground.setBackgroundResource(R.drawable.bg_pop_height_weight_down);
        }
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(DisplayUtil.dip2px(context, 130));
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With focusable set above and the background drawable set below, a touch outside the
        // popup or the back key dismisses it.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable();
        // 点back键和其他地方使其消失
        this.setBackgroundDrawable(dw);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
        LinearLayout layoutInvitation = (LinearLayout) contentView.findViewById(R.id.invitation_layout);
        LinearLayout layouthelp = (LinearLayout) contentView.findViewById(R.id.help_layout);
        layoutInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens, so one set after construction still
                // receives taps.
                if (popupClickListener != null) {
                    popupClickListener.onInvitationClick();
                }
                dismiss();
            }
        });
        layouthelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupClickListener != null) {
                    popupClickListener.onhelpClick();
                }
                dismiss();
            }
        });

    }

    /**
     * 未显示时在anchor下方按偏移量显示，已显示时关闭
     */
    public void showDropDown(View anchor, int offsetX, int offsetY) {
        // Calling this twice in a row opens the popup and then closes it; the offsets apply only
        // on the opening call.
        if (!this.isShowing()) {
            showAsDropDown(anchor, offsetX, offsetY);
        } else {
            this.dismiss();
        }
    }

    public void setOnPopupClickListener(OnPopupClickListener popupClickListener) {
        this.popupClickListener = popupClickListener;
    }

    /**
     * Each callback runs before the popup dismisses itself.
     */
    public interface OnPopupClickListener {
        void onInvitationClick();

        void onhelpClick();
    }
}
