/*
 * Shows a bottom-anchored comment input dialog built from the arguments content, type and hint,
 * and copies the typed text into SpUtil under KEY_COMMENT_INFO when the view is created and after
 * each edit. onCreateView reads the arguments and wires the send and cancel buttons to onClick.
 * onStart styles the window and raises the keyboard. The host learns of send, cancel and dismiss
 * only through the OnPopupClickListener it sets, and reads the text itself from SpUtil.
 */
package com.welrefen.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.welrefen.app.R;
import com.welrefen.core.util.SpUtil;

/**
 * 底部评论输入框。
 * 参数：content 草稿，hint 提示文字(回复时即回复前缀)，type 评论类型；发送时原样回传 type 与 hint。
 * 输入的文字随时存到 SpUtil 的 "key_comment_info"，调用方从那里取。
 */
public class CommentDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Public so the host can read the current text back from SpUtil when onSend arrives.
     */
    public static final String KEY_COMMENT_INFO = "key_comment_info";

    private EditText mEditText;
    private OnPopupClickListener mListener;
    /**
     * Both stay null when the fragment has no arguments, and are handed to onSend unchanged.
     */
    private String mType;
    private String mHint;

    public interface OnPopupClickListener {
        void onSend(String type, String hint);

        void onCancel();

        void onDismiss();
    }

    public void setOnPopupClickListener(OnPopupClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the title bar so the inflated layout is the whole dialog; the window feature has
        // to be requested before the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_comment_dialog, container, false);
        mEditText = (EditText) view.findViewById(R.id.view_comment_edit);
        view.findViewById(R.id.view_comment_send).setOnClickListener(this);
        view.findViewById(R.id.view_comment_cancel).setOnClickListener(this);

        Bundle args = getArguments();
        String content = null;
        if (args != null) {
            content = args.getString("content");
            mType = args.getString("type");
            mHint = args.getString("hint");
            if (!TextUtils.isEmpty(mHint)) {
                mEditText.setHint(mHint);
            }
        }
        // Replaces whatever an earlier dialog left under the key, storing an empty string when
        // there is no draft, so the stored text starts as this dialog's draft.
        SpUtil.getInstance().putString(KEY_COMMENT_INFO, content == null ? "" : content);
        mEditText.setText(content);
        // Puts the cursor after the draft; skipped for null because there is no text to measure.
        if (content != null) {
            mEditText.setSelection(content.length());
        }
        // Added after setText, so loading the draft does not write a second time; from here each
        // edit stores the whole field again.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                SpUtil.getInstance().putString(KEY_COMMENT_INFO, s.toString());
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styled after super.onStart has shown the dialog: the transparent background lets the
        // layout draw its own shape, and the window spans the full width at the bottom, opens the
        // keyboard and resizes above it.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        mEditText.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // With no listener both buttons do nothing; neither branch dismisses the dialog, so
        // closing it is up to the listener.
        if (mListener == null) {
            return;
        }
        if (v.getId() == R.id.view_comment_send) {
            mListener.onSend(mType, mHint);
        } else if (v.getId() == R.id.view_comment_cancel) {
            mListener.onCancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports the dismissal after the fragment's own handling, whatever closed the dialog.
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss();
        }
    }
}
