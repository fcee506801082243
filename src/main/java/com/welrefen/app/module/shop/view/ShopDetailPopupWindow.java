/*
 * Shows a small drop-down popup with home, search and share entries. A click on any entry calls
 * the matching listener method and then dismiss(). The overridden dismiss() also calls the
 * listener's dismiss(), so one click produces two callbacks, for example home() then dismiss().
 * showDropDown lets the same trigger open and close the popup.
 */
package com.welrefen.app.module.shop.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welrefen.app.R;
import com.welrefen.core.util.DisplayUtil;

public class ShopDetailPopupWindow extends PopupWindow{
    private OnPopupClickListener clickListener;

    public ShopDetailPopupWindow(Context context){
        super();
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_pop_shop_product_share, null);
        LinearLayout backgroundTop = (LinearLayout)rootView.findViewById(R.id.background_layout);
        backgroundTop.setBackgroundResource(R.drawable.bg_shop_product_detail_pop);
        setContentView(rootView);

        // The width is fixed at 72 dp, converted to pixels for this display; the height follows
        // the content.
        setWidth(DisplayUtil.dip2px(context, 72f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable plus outside-touchable lets a touch outside the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // A non-null background drawable is what lets older platform versions close the popup on
        // an outside touch.
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.AnimationPreview);

        LinearLayout homeLayout = (LinearLayout)rootView.findViewById(R.id.home_layout);
        LinearLayout searchLayout = (LinearLayout)rootView.findViewById(R.id.search_layout);
        LinearLayout shareLayout = (LinearLayout)rootView.findViewById(R.id.share_layout);
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.home();
                }
                dismiss();
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.search();
                }
                dismiss();
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.share();
                }
                dismiss();
            }
        });

    }
    /**
     * Works as a toggle: it shows the popup under the anchor when hidden and closes it when
     * showing.
     */
    public void showDropDown(View anchor, int xOff, int yOff) {
        if (!isShowing()){
            showAsDropDown(anchor, xOff, yOff);
        }else {
            dismiss();
        }
    }
    /**
     * The listener may stay null; every callback site checks for null first.
     */
    public void setOnPopupClickListener(OnPopupClickListener clickListener){
        this.clickListener = clickListener;
    }
    @Override
    public void dismiss() {
        // The listener is told after the window has closed. This also covers closes that come from
        // the click handlers above.
        super.dismiss();
        if(clickListener != null){
            clickListener.dismiss();
        }
    }
    public interface OnPopupClickListener{
        void home();
        void search();
        void share();
        void dismiss();
    }
}
