/*
 * Bottom popup offering share, delete and cancel actions. The constructor inflates the layout,
 * configures the window, binds the three views and wires each click to a callback. Share is
 * enabled only when the supplied content is non-empty. The popup never dismisses itself on a
 * click, so the listener's callbacks are expected to close it.
 */
package com.welrefen.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrefen.app.R;

public class NoteShareDeletePopupWindow extends PopupWindow {

    public interface OnPopupClickListener {
        void onShare();
        void onDelete();
        void onCancel();
    }

    /**
     * May stay null, in which case every click is ignored; it can be set or replaced at any time
     * because each click reads it afresh.
     */
    private OnPopupClickListener popupClickListener;

    public void setOnPopupClickListener(OnPopupClickListener popupClickListener) {
        this.popupClickListener = popupClickListener;
    }

    private TextView deleteText;
    private TextView shareText;
    private Button cancelButton;

    private Context context;
    private View contentView;

    /**
     * content must be non-null, since its length is read to decide whether sharing is enabled.
     */
    public NoteShareDeletePopupWindow(Context context, String content) {
        super(context);
        this.context = context;
        // init view
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout params are dropped and the size set in
        // setupWindow decides the popup's dimensions.
        contentView = inflater.inflate(R.layout.pop_window_share_delete, null);

        // Both setupWindow and bindViews read contentView, so the inflation above must come first
        // or they would work on null.
        setupWindow();

        bindViews();
        // An empty string disables the share entry, so onShare fires only when there is text to
        // share.
        shareText.setEnabled(content.length() > 0);
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupClickListener != null) popupClickListener.onDelete();
            }
        });

        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupClickListener != null) popupClickListener.onShare();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupClickListener != null) popupClickListener.onCancel();
            }
        });
    }

    /**
     * Full-width, wrap-content-height window that is focusable and lets the soft keyboard appear,
     * resizing the content around it.
     */
    private void setupWindow() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.Popup_Animation);
        // ARGB colour of black with alpha 0xa0, a darker tint than the 0x80 used by
        // RemindPopupWindow.
        setBackgroundDrawable(new ColorDrawable(0xa0000000));
    }

    private void bindViews() {
        deleteText = (TextView) contentView.findViewById(R.id.delete);
        shareText = (TextView) contentView.findViewById(R.id.share);
        cancelButton = (Button) contentView.findViewById(R.id.cancel);
    }
}
