/*
 * Drop-down menu with two rows, collect and share, shown 120 dp wide under an anchor view. Tapping
 * either row calls the matching listener method and then closes the popup. Closing goes through
 * the overridden dismiss, which also tells the listener. The listener may be left unset, in which
 * case the rows only close the popup.
 */
package com.welrefen.app.module.home.subject.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welrefen.app.R;
import com.welrefen.core.util.DisplayUtil;

public class SharePopupWindow extends PopupWindow {

    private OnPopupClickListener onPopupClickListener;

    public SharePopupWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_home_subject_album, null);
        LinearLayout layoutContent = (LinearLayout) contentView.findViewById(R.id.background_layout);
        layoutContent.setBackgroundResource(R.drawable.bg_pop_height_weight_up);

        setContentView(contentView);
        setWidth(DisplayUtil.dip2px(context, 120));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside the popup or the back key
        // close it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // An empty ColorDrawable gives a transparent background, and a non-null background is what
        // lets outside touches close the popup on older API levels.
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.AnimationPreview);

        LinearLayout collectLayout = (LinearLayout) contentView.findViewById(R.id.collect_layout);
        LinearLayout shareLayout = (LinearLayout) contentView.findViewById(R.id.share_layout);

        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopupClickListener != null) {
                    onPopupClickListener.collection();
                }
                // This runs after the callback, so the listener sees collection() and then
                // dismiss().
                dismiss();
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopupClickListener != null) {
                    onPopupClickListener.share();
                }
                dismiss();
            }
        });
    }

    /**
     * Acts as a toggle: calling it while the popup is showing closes the popup instead of showing
     * it again.
     */
    public void showDropDown(View anchor, int xoff, int yoff) {
        if (!isShowing()) {
            showAsDropDown(anchor, xoff, yoff);
        } else {
            dismiss();
        }
    }

    public void setOnPopupClickListener(OnPopupClickListener onPopupClickListener) {
        this.onPopupClickListener = onPopupClickListener;
    }

    @Override
    public void dismiss() {
        // The popup is closed before the listener hears about it, whatever caused the close.
        super.dismiss();
        if (onPopupClickListener != null) {
            onPopupClickListener.dismiss();
        }
    }

    public interface OnPopupClickListener{
        void collection();

        void share();

        void dismiss();
    }
}
