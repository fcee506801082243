/*
 * Shows a small drop-down menu with a message entry and a share entry. The constructor inflates
 * the layout, makes the window 120dp wide with content height, and wires both entries. A tap calls
 * the matching method of the listener set through setOnPopupClickListener, if there is one, and
 * then closes the popup. showDropDown opens the menu under an anchor view, or closes it if it is
 * already showing.
 */
package com.welrefen.app.module.integral.mall.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welrefen.app.R;
import com.welrefen.core.util.DisplayUtil;

public class SharePopupWindow extends PopupWindow{

    private OnPopupClickListener listener;

    public SharePopupWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_user_integral_product, null);

        LinearLayout backgroundLayout = (LinearLayout) view.findViewById(R.id.background_layout);
        backgroundLayout.setBackgroundResource(R.drawable.bg_pop_height_weight_up);

        setContentView(view);

        setWidth(DisplayUtil.dip2px(context , 120));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the window, or the back key, dismiss
        // the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable();
        setBackgroundDrawable(dw);

        setAnimationStyle(R.style.AnimationPreview);

        LinearLayout messageLayout = (LinearLayout) view.findViewById(R.id.message_layout);
        LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.share_layout);

        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.message();
                }
                // dismiss runs whether or not a listener is set, so the menu closes after every
                // tap on an entry.
                dismiss();
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.share();
                }
                dismiss();
            }
        });
    }

    public void showDropDown(View anchor , int offx , int offy){
        // Works as a toggle: calling it again while the popup is open closes it instead of showing
        // it twice.
        if (!isShowing())
            showAsDropDown(anchor , offx , offy);
        else
            dismiss();
    }

    public void setOnPopupClickListener(OnPopupClickListener listener){
        this.listener = listener;
    }

    public interface OnPopupClickListener{

        void message();
        void share();
    }
}
