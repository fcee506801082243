/*
 * Shows a full-screen dialog that offers a photo or a video choice, with animated entry and exit.
 * Views are inflated and wired in the constructor, and show() starts the entry animations. The
 * close icon, either choice and any key press all run startHideAnimations, which calls dismiss()
 * only when the video item's exit animation ends. The caller learns the choice through an optional
 * OnPopupClickListener, which is invoked before the exit animation starts.
 */
package com.welrefen.app.module.note.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrefen.app.R;

import java.lang.ref.WeakReference;

/**
 * 笔记编辑图片视频弹窗 点击提示
 */

public class NotePublishDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the user's choice. The dialog hides itself afterwards, so implementations need not
     * dismiss it.
     */
    public interface OnPopupClickListener {
        void onPhotoClick();

        void onVideoClick();
    }
    /**
     * May stay null, in which case clicks only hide the dialog.
     */
    private OnPopupClickListener clickListener;
    public void setOnPopupClickListener(OnPopupClickListener listener) {
        this.clickListener = listener;
    }

    private ConstraintLayout parentLayout;
    private ImageView closeImage;
    private ImageView centerImage;
    private TextView photoTypeView;
    private TextView videoTypeView;

    /**
     * Held weakly, and every animation load reads it through get().
     */
    private WeakReference<Context> contextRef;

    private Animation popupAnimation;

    public NotePublishDialog(Context context) {
        this(context, R.style.note_publish_dialog_style);
    }
    /**
     * Views are set up here rather than in onCreate, so the findViewById results are ready as soon
     * as the dialog is constructed.
     */
    private NotePublishDialog(Context context, int themeResId) {
        super(context, themeResId);
        contextRef = new WeakReference<>(context);
        initViews();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getWindow() may return null, so the size change is guarded. When a window is present, it
        // is stretched to fill the screen in both directions.
        Window dlgWin = getWindow();
        if (dlgWin != null) {
            WindowManager.LayoutParams lp = dlgWin.getAttributes();
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dlgWin.setAttributes(lp);
        }
    }
    private int getStatusBarHeight(Context ctx)
    {
        Resources resources = ctx.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    private void initViews() {
        setContentView(R.layout.layout_composer_popup_window);
        parentLayout = (ConstraintLayout) findViewById(R.id.parent_layout);
        closeImage = (ImageView) findViewById(R.id.close_img);
        centerImage = (ImageView) findViewById(R.id.center_img);
        photoTypeView = (TextView) findViewById(R.id.type_photo);
        videoTypeView = (TextView) findViewById(R.id.type_video);

        closeImage.setOnClickListener(this);
        // Taps on the background layout reach onClick but fall to the default branch, so they do
        // not close the dialog.
        parentLayout.setOnClickListener(this);
        photoTypeView.setOnClickListener(this);
        videoTypeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each choice notifies the listener first and then animates out. The dialog is not
        // dismissed here but when the hide animation finishes.
        switch (v.getId()) {
            case R.id.close_img://点击关闭的ImageView隐藏
                startHideAnimations();
                break;
            case R.id.type_photo:
                if (clickListener != null) clickListener.onPhotoClick();
                startHideAnimations();
                break;
            case R.id.type_video:
                if (clickListener != null) clickListener.onVideoClick();
                startHideAnimations();
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        // The window must be showing before its views can animate, so super.show() comes first.
        super.show();
        startShowAnimations();
    }

    private void startShowAnimations() {
        // Both items start invisible and are made visible as their push-in animations start.
        photoTypeView.setVisibility(View.INVISIBLE);
        videoTypeView.setVisibility(View.INVISIBLE);
        parentLayout.startAnimation(AnimationUtils.loadAnimation(contextRef.get(), R.anim.note_dialog_fade_in));
        closeImage.startAnimation(AnimationUtils.loadAnimation(contextRef.get(), R.anim.note_dialog_rotate_right));

        photoTypeView.setVisibility(View.VISIBLE);
        photoTypeView.startAnimation(AnimationUtils.loadAnimation(contextRef.get(), R.anim.note_dialog_item_push_bottom_in));

        videoTypeView.setVisibility(View.VISIBLE);
        videoTypeView.startAnimation(AnimationUtils.loadAnimation(contextRef.get(), R.anim.note_dialog_item_push_bottom_in));
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // While the dialog is showing, every key, not just back, is consumed and starts the hide
        // animation instead of the default handling.
        if (isShowing()) {
            startHideAnimations();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Four animations start together. Only the video item's animation carries a listener, so its
     * end is what dismisses the dialog.
     */
    private void startHideAnimations() {
        parentLayout.startAnimation(AnimationUtils.loadAnimation(contextRef.get(), R.anim.note_dialog_fade_out));
        photoTypeView.startAnimation(AnimationUtils.loadAnimation(contextRef.get(), R.anim.note_dialog_item_push_bottom_out));
        closeImage.startAnimation(AnimationUtils.loadAnimation(contextRef.get(), R.anim.note_dialog_rotate_left));
        Animation pushBottomOutAnim = AnimationUtils.loadAnimation(contextRef.get(), R.anim.note_dialog_item_push_bottom_out);
        pushBottomOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Both items are set invisible before dismiss(), and startShowAnimations makes
                // them visible again on the next show().
                videoTypeView.setVisibility(View.INVISIBLE);
                photoTypeView.setVisibility(View.INVISIBLE);
                dismiss();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        videoTypeView.startAnimation(pushBottomOutAnim);
    }
}
