/*
 * Shows a full-width, focusable popup with three social-login icons. Tapping one reports the
 * matching SHARE_MEDIA constant to the registered listener and then closes the popup. The
 * constructor inflates the layout, sets up the window, and only then wires the three buttons. A
 * listener can be set at any time, since each click reads the field when it fires; with no
 * listener, a tap just closes the popup.
 */
package com.welrefen.app.module.user.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.welrefen.app.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 登录弹出框
 */
public class LoginSocialPopupWindow extends PopupWindow {

    private View contentView;

    private ImageView weixinButton;
    private ImageView qqButton;
    private ImageView sinaButton;

    /**
     * Read on every click rather than captured, so a listener set or replaced after construction
     * applies to the next tap; null is allowed and skips the callback.
     */
    private OnSocialClickListener socialClickListener;
    public void setOnPopupClickListener(OnSocialClickListener socialClickListener) {
        this.socialClickListener = socialClickListener;
    }

    public interface OnSocialClickListener {
        void onSocialItemClick(SHARE_MEDIA type);
    }

    @SuppressLint("InflateParams")
    public LoginSocialPopupWindow(Context context) {
        super(context);

        // Inflated with a null parent because the popup window has no parent view; the lint
        // suppression above covers this call.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_login_social, null);

        // Has to run after inflation, because it passes contentView to setContentView.
        setupPopupWindow();

        weixinButton = (ImageView)contentView.findViewById(R.id.social_weixin);
        qqButton = (ImageView)contentView.findViewById(R.id.social_qq);
        sinaButton = (ImageView)contentView.findViewById(R.id.social_sina);

        weixinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (socialClickListener != null) {
                    socialClickListener.onSocialItemClick(SHARE_MEDIA.WEIXIN);
                }

                // Closes the popup after the callback, or even when no listener is set.
                dismiss();
            }
        });

        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (socialClickListener != null) {
                    socialClickListener.onSocialItemClick(SHARE_MEDIA.QQ);
                }

                dismiss();
            }
        });

        sinaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (socialClickListener != null) {
                    socialClickListener.onSocialItemClick(SHARE_MEDIA.SINA);
                }

                dismiss();
            }
        });
    }

    // 设置PopupWindow
    private void setupPopupWindow() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes input focus away from the window behind it while it is
        // shown.
        setFocusable(true);
        setAnimationStyle(R.style.Popup_Animation);
        // ARGB colour: alpha 0xa0 (160 of 255) over black, giving a translucent dark background
        // behind the icons.
        setBackgroundDrawable(new ColorDrawable(0xa0000000));
    }
}
