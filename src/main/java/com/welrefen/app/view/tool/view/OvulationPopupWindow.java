/*
 * A popup that shows two actions, "come" and "love", for one day's DateCardModel, and is anchored
 * below a cell in a seven-column row. The constructor builds the view, picks a background from
 * position, sizes the window to three column widths and wires both action rows. Each tap reports
 * to the listener set through setOnPopupClickListener, if there is one, and then dismisses the
 * popup. showPopupWindow toggles the popup and shifts it left by getXOffset, which uses the same
 * position and column width.
 */
package com.welrefen.app.view.tool.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welrefen.app.R;
import com.welrefen.app.view.tool.model.DateCardModel;
import com.welrefen.core.util.DisplayUtil;

public class OvulationPopupWindow extends PopupWindow {

    private int position;
    private int itemWidth;
    private View popupView;
    private OnPopupClickListener clickListener;

    public OvulationPopupWindow(Activity context, int position, final DateCardModel model) {
        this.position = position;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.layout_pop_ovulation, null);
        LinearLayout bgLayout = (LinearLayout) popupView.findViewById(R.id.background_layout);
        ImageView loveIcon = (ImageView) popupView.findViewById(R.id.love_icon);
        // A null model, or any love value other than 1, gets the unchecked icon.
        if (model != null && model.love == 1) {
            loveIcon.setImageResource(R.drawable.ic_ovulation_love_checked);
        }
        else {
            loveIcon.setImageResource(R.drawable.ic_ovulation_love_normal);
        }
        switch (position) {
            case 0:
                bgLayout.setBackgroundResource(R.drawable.bg_pop_ovulation_right);
                break;
            case 1:
                bgLayout.setBackgroundResource(R.drawable.bg_pop_ovulation_left);
                break;
            default:
                bgLayout.setBackgroundResource(R.drawable.bg_pop_ovulation_middle);
                break;
        }
        Display display = context.getWindowManager().getDefaultDisplay();
        // Screen width less 16dp, split into seven columns with integer division. For example, on
        // a 1080px screen where dip2px gives 48px, (1080-48)/7 = 147, so the window is 441px wide.
        int columnWidth = (display.getWidth() - DisplayUtil.dip2px(context, (float)16)) / 7;
        itemWidth = columnWidth;  // popupwindow的宽度 = 单个item宽度*3
        setContentView(popupView);
        setWidth(columnWidth * 3);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 刷新状态
        update();
        // A zero colour is fully transparent, so only the layout's own background shows.
        ColorDrawable colorDrawable = new ColorDrawable(0x0000000);
        setBackgroundDrawable(colorDrawable);
        setAnimationStyle(R.style.AnimationPreview);

        LinearLayout comeLayout = (LinearLayout) popupView.findViewById(R.id.come_layout);
        LinearLayout loveLayout = (LinearLayout) popupView.findViewById(R.id.love_layout);
        comeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onComeClick(model);
                }
                dismiss();
            }
        });
        loveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onLoveClick(model);
                }
                dismiss();
            }
        });
    }

    public void showPopupWindow(View anchor) {
        // Calling this again while the popup is shown dismisses it instead of reopening it.
        if (!this.isShowing()) {
            this.showAsDropDown(anchor, getXOffset(), 0);
        }
        else {
            this.dismiss();
        }
    }

    /**
     * 获取x轴偏移量
     */
    private int getXOffset() {
        // The offset is counted in column widths. With itemWidth 147, position 0 gives -294 (the
        // window covers two columns to the anchor's left), position 1 gives 0, and positions 2 to
        // 6 give -147. Any other value keeps 0.
        int offset = 0;
        switch (position) {
            case 0:
                offset = -(itemWidth * 2);
                break;
            case 1:
                offset = 0;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                offset = -itemWidth;
                break;
        }

        return offset;
    }

    /**
     * Passing null removes the callbacks, but taps still dismiss the popup.
     */
    public void setOnPopupClickListener(OnPopupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Both callbacks receive the model given to the constructor, which may be null.
     */
    public interface OnPopupClickListener {
        void onComeClick(DateCardModel dateCardModel);
        void onLoveClick(DateCardModel dateCardModel);
    }
}
