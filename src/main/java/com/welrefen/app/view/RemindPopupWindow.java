/*
 * Bottom reminder popup with ignore and settings actions. The constructor inflates its layout,
 * sets up the window, binds both buttons and routes their clicks to an optional listener. Neither
 * click dismisses the popup, so the callbacks are expected to close it.
 */
package com.welrefen.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrefen.app.R;

public class RemindPopupWindow extends PopupWindow {

    /**
     * The ignore button reports through onCancel and the settings button through onSetting.
     */
    public interface OnPopupClickListener {
        void onSetting();
        void onCancel();
    }

    /**
     * Null means clicks do nothing; it is read at click time, so it may be set after construction.
     */
    private OnPopupClickListener popupClickListener;

    public void setOnPopupClickListener(OnPopupClickListener popupClickListener) {
        this.popupClickListener = popupClickListener;
    }

    private TextView ignoreButton;
    private TextView settingButton;

    private Context context;
    private View contentView;

    public RemindPopupWindow(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the window size from setupWindow controls the popup, not
        // the layout's root params.
        contentView = inflater.inflate(R.layout.popup_window_remind, null);

        // Needs contentView from the inflation above and must run before bindViews, which also
        // reads it.
        setupWindow();

        bindViews();

        ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupClickListener != null) popupClickListener.onCancel();
            }
        });

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupClickListener != null) popupClickListener.onSetting();
            }
        });
    }

    private void setupWindow() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so it takes key input and lets the soft keyboard show, with the window
        // resized around the keyboard.
        setFocusable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.Popup_Animation);
        // ARGB black at alpha 0x80, roughly half-transparent.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    private void bindViews() {
        ignoreButton = (TextView) contentView.findViewById(R.id.ignore_btn);
        settingButton = (TextView) contentView.findViewById(R.id.setting_btn);
    }
}
