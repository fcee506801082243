/*
 * Hosts two child fragments, the attention feed and the square, which are swapped inside one
 * container by a radio group, plus a toolbar with a send menu and an add-attention button.
 * initData installs the toolbar as the action bar, recovers any existing children by tag, binds
 * listeners and then shows the square tab. Each tab switch hides the other child and either adds
 * the target or shows it again, so children are created lazily and kept alive. The send action
 * checks login and any pending upload before showing the publish dialog, whose callbacks open
 * NotePublishActivity.
 */
package com.welrefen.app.module.note.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.module.note.activity.NotePublishActivity;
import com.welrefen.app.module.note.contract.NoteIndexContract;
import com.welrefen.app.module.note.presenter.NoteIndexPresenter;
import com.welrefen.app.module.note.widget.NotePublishDialog;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserAttentionAddActivity;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class NoteIndexFragment extends BaseMvpFragment<NoteIndexPresenter> implements
        NoteIndexContract.View, NotePublishDialog.OnPopupClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.add_attention_btn)
    ImageView mAddAttentionBtn;
    @BindView(R.id.note_cate_group)
    RadioGroup mCateGroup;

    private FragmentManager fragmentManager;
    private NoteAttentionFragment attentionFragment;
    private NoteSquareFragment squareFragment;
    private NotePublishDialog publishDialog;
    /**
     * Static, so one flag is shared by all instances; it is set true in initData and then follows
     * hide and show changes in onHiddenChanged.
     */
    public static boolean isNoteFragmentShow = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_note_index;
    }

    @Override
    protected void initData() {

        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        // The title is cleared after the toolbar becomes the action bar.
        mToolbar.setTitle(null);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);

        isNoteFragmentShow = true;

        fragmentManager = getChildFragmentManager();
        // After recreation these find the children by the tags used in the add calls, so the tab
        // methods show them instead of adding duplicates.
        attentionFragment = (NoteAttentionFragment) fragmentManager.findFragmentByTag("note_attention");
        squareFragment = (NoteSquareFragment) fragmentManager.findFragmentByTag("note_square");

        bindListeners();

        // The square tab is shown at start directly, without going through the radio listener.
        showSquareTab();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    private void bindListeners() {
        mCateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_attention:
                        showAttentionTab();
                        break;
                    case R.id.rb_square:
                        showSquareTab();
                        break;
                }
            }
        });

        // throttleFirst keeps the first click and drops further clicks for
        // BUTTON_WINDOW_DURATION_HALF milliseconds.
        addSubscribe(RxView.clicks(mAddAttentionBtn).throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                ApiManager.getInstance().dmpEvent(mContext, "to_notes_add");
                openActivity(UserAttentionAddActivity.class);
            }
        }));

    }

    private void showAttentionTab() {

        FragmentTransaction ft = fragmentManager.beginTransaction();

        // The other child is hidden in the same transaction, so only one child is visible after
        // commit.
        if (squareFragment != null) {
            ft.hide(squareFragment);
        }

        if (null == attentionFragment) {
            attentionFragment = new NoteAttentionFragment();
            // The tag added here is the one initData looks up.
            ft.add(R.id.note_container, attentionFragment, "note_attention");
        } else {
            ft.show(attentionFragment);
        }

        // commit schedules the transaction, so the change is applied on a later main-thread pass,
        // not before this method returns.
        ft.commit();
    }

    private void showSquareTab() {

        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (attentionFragment != null) {
            ft.hide(attentionFragment);
        }

        if (null == squareFragment) {
            squareFragment = new NoteSquareFragment();
            ft.add(R.id.note_container, squareFragment, "note_square");
        } else {
            ft.show(squareFragment);
        }

        ft.commit();

        // Reported on every switch to the square tab, including the first one from initData.
        ApiManager.getInstance().dmpEvent(getActivity(), "to_square");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_note_end_send, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_send) {
            onSendClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onSendClick() {
        //点击发表笔记

        boolean isLogin = SpUtil.getInstance().getBoolean("login_state", false);
        if (isLogin) {//显示发布选择框

            //判断有没有没发布上来的
            boolean uploading = SpUtil.getInstance().getBoolean("key_note_upload_state", false);
            // With no saved time the default 0 makes the elapsed time huge, so a stale flag never
            // blocks.
            long uploadTime = SpUtil.getInstance().getLong("key_note_upload_time", 0);
            long currentTime = System.currentTimeMillis();
            // A pending upload blocks publishing only within NOTE_UPLOAD_TIME_EXPIRE (180000 ms) of
            // its upload time. An older flag is ignored, so a leftover flag cannot block publishing
            // forever.
            if (uploading && currentTime - uploadTime < Constants.NOTE_UPLOAD_TIME_EXPIRE) {
                //有上传中的游记，且距离提交时间少于3分钟，就提示
                ToastUtils.showToast(getString(R.string.upload_note_state_hint));
            } else {
                // The dialog is built once and reused; the listener is set only when it is
                // created.
                if (publishDialog == null) {
                    publishDialog = new NotePublishDialog(getActivity());

                    //设置监听
                    publishDialog.setOnPopupClickListener(this);
                }

                // The isShowing check stops a second tap from showing the dialog again.
                if (!publishDialog.isShowing()) publishDialog.show();
            }


        } else {
            openActivity(LoginActivity.class);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The first display does not pass through here, which is why initData sets the flag to
        // true.
        isNoteFragmentShow = !hidden;
    }

    @Override
    public void onVideoClick() {
        NotePublishActivity.start(getActivity(), Constants.NOTE_PUBLISH_TYPE_VIDEO, 1);
    }

    @Override
    public void onPhotoClick() {
        NotePublishActivity.start(getActivity(), Constants.NOTE_PUBLISH_TYPE_PHOTO, 1);
    }

    @Override
    public void onSendEvent() {
    }

    @Override
    public void showError(int errorCode, String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

}
