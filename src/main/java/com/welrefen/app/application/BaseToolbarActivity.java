/*
 * Sets up an optional toolbar as the support action bar and keeps a custom title view in step with
 * the activity title. It also makes the home button act as back and owns a CompositeDisposable for
 * Rx subscriptions, which is disposed in onDestroy. The toolbar views are bound by id and may be
 * null, so every helper checks for null and layouts without a toolbar keep working.
 */
package com.welrefen.app.application;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseToolbarActivity extends BaseAppCompatActivity {

    /**
     * These three views are nullable because layouts without them are allowed; they are filled by
     * BaseToolbarActivity_ViewBinding.
     */
    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @Nullable
    @BindView(R.id.app_bar_layout)
    protected AppBarLayout mAppBarLayout;
    @Nullable
    @BindView(R.id.app_bar_line)
    protected View mAppBarLine;
    protected RelativeLayout mErrorLoad;
    protected RelativeLayout mErrorNet;
    protected RelativeLayout mErrorData;
    protected Button mNetworkLoad;
    /**
     * Null unless both mToolbar and mAppBarLayout exist, which is why every use is null-checked.
     */
    protected ActionBarHelper mActionBarHelper;
    protected CompositeDisposable mCompositeDisposable;

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        initToolbarHelper();
    }

    protected void initToolbarHelper() {
        // Both views are required; if either is missing, no action bar or helper is created.
        if (mToolbar == null || mAppBarLayout == null) {
            return;
        }
        // This must come before createActionBarHelper, because the helper reads
        // getSupportActionBar in its field initializer and would otherwise capture null.
        setSupportActionBar(mToolbar);
        mActionBarHelper = createActionBarHelper();
        mActionBarHelper.init();
        // View.setElevation exists only from API 21, so older devices keep the default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mAppBarLayout != null) {
            mAppBarLayout.setElevation(6.6f);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mActionBarHelper != null) {
            mActionBarHelper.setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by ActionBarHelper.init behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showBack(boolean boo) {
        if (mActionBarHelper != null) {
            mActionBarHelper.setDisplayHomeAsUpEnabled(boo);
        }
    }

    protected void setAppBarLayoutAlpha(float alpha) {
        if (mAppBarLayout != null) {
            mAppBarLayout.setAlpha(alpha);
        }
    }

    protected void setAppBarLayoutVisibility(boolean isVisibility) {
        if (mAppBarLayout != null) {
            if (isVisibility) {
                mAppBarLayout.setVisibility(View.VISIBLE);
            } else {
                mAppBarLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Subclasses can override this to supply their own helper.
     */
    public ActionBarHelper createActionBarHelper() {
        return new ActionBarHelper();
    }

    public boolean checkPermission(@NonNull String permission) {
        int result = ActivityCompat.checkSelfPermission(this, permission);
        return result == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * The action bar is captured once, when the helper is built; if it is null, the methods that
     * touch it return without effect.
     */
    public class ActionBarHelper {

        private final ActionBar actionBar = getSupportActionBar();
        public CharSequence mTitle;
        public CharSequence mDrawerTitle;
        public TextView toolbarTitle;

        /**
         * Hides the built-in title and shows the up arrow, then draws the title in the
         * toolbar_title TextView instead. mToolbar is non-null here because initToolbarHelper
         * checks it first.
         */
        public void init() {
            if (actionBar == null) {
                return;
            }
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            // Both titles start as the activity title.
            mTitle = mDrawerTitle = getTitle();
            toolbarTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
            if (toolbarTitle != null) {
                toolbarTitle.setText(mTitle);
            }
        }

        public void onDrawerClosed() {
            if (actionBar == null) {
                return;
            }
            actionBar.setTitle(mTitle);
        }

        public void onDrawerOpened() {
            if (actionBar == null) {
                return;
            }
            actionBar.setTitle(mDrawerTitle);
        }

        /**
         * Updates only the custom title view, not the action bar's own title.
         */
        public void setTitle(CharSequence title) {
            mTitle = title;
            if (toolbarTitle != null) {
                toolbarTitle.setText(mTitle);
            }
        }

        public void setDrawerTitle(CharSequence drawerTitle) {
            mDrawerTitle = drawerTitle;
        }

        public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
            if (actionBar == null) {
                return;
            }
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    /**
     * The composite is created on first use.
     */
    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    protected void unSubscribe() {
        // After dispose the composite stays non-null and disposed, and RxJava disposes anything
        // added to it later right away.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        // super runs first, then subscriptions are disposed.
        super.onDestroy();
        unSubscribe();
    }

    protected void hideAppBarLine(){
        if(mAppBarLine != null){
            mAppBarLine.setVisibility(View.GONE);
        }
    }
}
