/*
 * Base activity that runs a fixed setup sequence in onCreate: window flags, layout, view binding,
 * registration with AppManager, then the subclass hooks for toolbar, MVP, views, data and
 * listeners in that order. onDestroy undoes this by unregistering, closing the loading dialog and
 * releasing bindings. It also supplies navigation and intent helpers, toasts, a lazily built
 * loading dialog, page-count arithmetic, analytics pause and resume calls, and reflective
 * workarounds that clear references to activities held by system objects. The nested
 * FocusLeakGuard follows the focused view and, once that view leaves its window, finishes the
 * input connection during an idle pass of the main looper.
 */
package com.welrefen.app.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.ColorRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrefen.app.R;
import com.welrefen.app.util.InitMealPop;
import com.welrefen.core.base.AppManager;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.StatusBarUtil;
import com.welrefen.core.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate only after binding, so it is still null inside initWindowFlags and
     * getLayoutId.
     */
    protected Activity mContext;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    protected static final int TYPE_INIT = 0;
    protected static final int TYPE_REFRESH = 1;
    protected static final int TYPE_LOAD = 2;
    protected static final int INDEX_PAGE = 1;
    protected static final int PAGE_INCREASE = 1;
    /**
     * Compared with the result of StatusBarUtil.statusBarLightMode in applyStatusBarStyle; on a
     * match the status bar gets an explicit color instead.
     */
    protected static final int MOBILE_MODE_OTHER = 4;

    protected int mCurrentPage;
    /**
     * Read once by applyStatusBarStyle during onCreate, so a subclass must set it in an
     * initializer, initWindowFlags or initToolbar for the change to take effect.
     */
    protected boolean showDarkStatus = true;  // 展示深色状态栏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, because window features have to be requested before the
        // content view is set.
        initWindowFlags();
        setContentView(getLayoutId());
        // Binding needs the inflated layout, so it has to follow setContentView; the returned
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        mContext = this;

        // Pairs with killActivity in onDestroy, which removes this activity again.
        AppManager.getInstance().addActivity(this);
        // Hook order matters: initMvp runs before initViews and initData, so whatever it prepares
        // is already available to them.
        initToolbar(savedInstanceState);
        applyStatusBarStyle();
        initMvp();
        initViews(savedInstanceState);
        initData();
        initListeners();

        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * The cast is unchecked: a wrong type parameter fails with ClassCastException at the caller,
     * and an unknown id yields null.
     */
    protected <V extends View> V findView(int id) {
        return (V) findViewById(id);
    }

    protected void initWindowFlags() {
    }

    protected abstract int getLayoutId();

    protected abstract void initToolbar(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListeners();

    // 默认为空，子类按需重写
    protected void initMvp() {

    }

    protected void openActivity(Class<?> activityClass) {
        openActivity(activityClass, null);
    }

    protected void openActivity(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        // Extras are copied only when a bundle is given, so passing null starts the activity with
        // a bare intent.
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Overloads the framework method by taking a class; it forwards with a null bundle.
     */
    protected void startActivityForResult(Class<?> activityClass, int requestCode) {
        startActivityForResult(activityClass, requestCode, null);
    }

    protected void startActivityForResult(Class<?> activityClass, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, then closes any loading dialog that is still open, before the window
        // goes away.
        AppManager.getInstance().killActivity(this);
        if (loadingDialog != null) {
            dismissLoadingProgressDialog();
        }
        unbinder.unbind();

        // Each call nulls a context field in a HUAWEI system object only if it points at this
        // activity; on other manufacturers both calls do nothing.
        fixHuaWeiMemoryLeak("android.rms.iaware.FastgrabConfigReader", "mFastgrabConfigReader");
        fixHuaWeiMemoryLeak("android.gestureboost.GestureBoostManager", "sGestureBoostManager");

        super.onDestroy();
    }

    public void showToast(int resID) {
        showToast(getString(resID));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates the dialog on first use and reuses it; the isShowing check keeps repeated calls from
     * showing it twice.
     */
    public void showLoadingProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Dropping the reference makes the next show build a new dialog; a second call finds null and
     * does nothing.
     */
    public void dismissLoadingProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Ceiling division: total 25, size 10 gives 25 % 10 = 5, so 2 + 1 = 3 pages; total 20 gives
     * exactly 2. A size of 0 throws ArithmeticException.
     */
    protected int getTotalPage(int total, int size) {
        return total % size == 0 ? total / size : total / size + 1;
    }

    public void changeStatusBarColor(@ColorRes int colorRes) {
        StatusBarUtil.setStatusBarColor(BaseAppCompatActivity.this, colorRes);
    }

    /**
     * Recolors the bar to colorStatusBar only when dark status is wanted and switching to light
     * mode reports MOBILE_MODE_OTHER (4).
     */
    private void applyStatusBarStyle() {
        if (showDarkStatus) {
            if (StatusBarUtil.statusBarLightMode(BaseAppCompatActivity.this) == MOBILE_MODE_OTHER) {
                changeStatusBarColor(R.color.colorStatusBar);
            }
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void backgroundAlpha(float bgAlpha) {
    }

    /**
     * Builds a fresh InitMealPop on every call and passes the commit type and score to
     * initGradeRewardPop.
     */
    public void showTriggerEvent(int commit_type, String score) {
        new InitMealPop(BaseAppCompatActivity.this).initGradeRewardPop(commit_type, score);
    }

    /**
     * Returns null when the extra is absent; getIntentInt below returns 0 in that case.
     */
    protected String getIntentString(String key) {
        return getIntent().getStringExtra(key);
    }

    protected int getIntentInt(String key) {
        return getIntent().getIntExtra(key, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so that the analytics agent sees each visible period of the
        // activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Loads the class by name and reads the named field, then reads that object's mContext field.
     * Any failure is printed and ignored, such as a class or field missing on a given ROM, or a
     * null value that makes the second read throw.
     */
    public void fixHuaWeiMemoryLeak(String manager, String filed) {
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            try {
                Class clazz = Class.forName(manager);
                Field field = clazz.getDeclaredField(filed);
                field.setAccessible(true);
                // For a static field the argument to get is ignored, so passing the Class object
                // simply reads the static value.
                Object value = field.get(clazz);

                Field mContextField = clazz.getDeclaredField("mContext");
                mContextField.setAccessible(true);
                Object mContext = mContextField.get(value);
                // Identity check, so a context that belongs to another activity is left in place.
                if (mContext == this) {
                    mContextField.set(value, null);
                }

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public void fixFocusedViewLeak(final Application application) {
        // Does nothing above API 23; below that it looks up private InputMethodManager members and
        // stops quietly if any lookup fails.
        if (Build.VERSION.SDK_INT > 23) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);

        final Field mLastSrvViewField;
        final Field mServedViewField;

        final Method finishInputLockedMethod;

        try {
            // The value of the mH field is used only as the monitor that finishInputIfDetached
            // synchronizes on.
            mLastSrvViewField = InputMethodManager.class.getDeclaredField("mH");
            mLastSrvViewField.setAccessible(true);

            mServedViewField = InputMethodManager.class.getDeclaredField("mServedView");
            mServedViewField.setAccessible(true);

            finishInputLockedMethod = InputMethodManager.class.getDeclaredMethod("finishInputLocked");
            finishInputLockedMethod.setAccessible(true);

            final Method focusInMethod = InputMethodManager.class.getDeclaredMethod("focusIn",View.class);
            focusInMethod.setAccessible(true);

        } catch (Exception ignored) {
            return;
        }
        // Callbacks registered on the application cover every activity created afterwards, not
        // only this one.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each created activity gets its own guard, attached to the view tree observer of
                // its root view.
                final FocusLeakGuard guard = new FocusLeakGuard(imm, mLastSrvViewField, mServedViewField, finishInputLockedMethod);
                activity.getWindow().getDecorView().getRootView().getViewTreeObserver().addOnGlobalFocusChangeListener(guard);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }
        });
    }

    /**
     * Control flows like this: a focus change moves an attach-state listener onto the newly
     * focused view, detaching that view schedules an idle handler, and the idle pass then inspects
     * the view that the input manager is serving.
     */
    static class FocusLeakGuard implements MessageQueue.IdleHandler, View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalFocusChangeListener {

        private final InputMethodManager inputMethodManager;
        private final Field mLastSrvViewLock;
        private final Field mServedViewField;
        private final Method finishInputMethod;


        FocusLeakGuard(InputMethodManager inputMethodManager, Field lastSrcViewField, Field servedViewField, Method finishInputLocked) {
            this.inputMethodManager = inputMethodManager;
            this.mLastSrvViewLock = lastSrcViewField;
            this.mServedViewField = servedViewField;
            this.finishInputMethod = finishInputLocked;
        }


        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {

            // Focus moving to nothing is ignored, so the listener stays on the previously focused
            // view.
            if (newFocus == null) {
                return;
            }

            // The listener moves from the old view to the new one, and any pending idle check is
            // cancelled, because focus now sits on a view that is attached.
            if (oldFocus != null) {
                oldFocus.removeOnAttachStateChangeListener(this);
            }

            Looper.myQueue().removeIdleHandler(this);
            newFocus.addOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Removing the idle handler before adding it keeps at most one pending entry, even
            // when several views detach.
            v.removeOnAttachStateChangeListener(this);
            Looper.myQueue().removeIdleHandler(this);
            Looper.myQueue().addIdleHandler(this);
        }

        @Override
        public boolean queueIdle() {
            finishInputIfDetached();
            // Returning false removes the handler after it runs once.
            return false;
        }

        private void finishInputIfDetached() {
            try {
                // Holds the monitor of the object in mH while it reads and acts on mServedView.
                synchronized (mLastSrvViewLock.get(inputMethodManager)) {
                    final View mServedView = (View) mServedViewField.get(inputMethodManager);
                    if (mServedView != null) {

                        // 窗口仍可见时继续监听，等待下次脱离
                        boolean windowVisible = mServedView.getWindowVisibility() != View.GONE;
                        // Removing the listener before adding it again keeps a single listener on
                        // the view.
                        if (windowVisible) {
                            mServedView.removeOnAttachStateChangeListener(this);
                            mServedView.addOnAttachStateChangeListener(this);
                            return;
                        }

                        Activity activity = findActivity(mServedView.getContext());
                        // With no reachable activity or window, the input connection is finished
                        // directly.
                        if (activity == null || activity.getWindow() == null) {
                            finishInputMethod.invoke(inputMethodManager);
                            return;
                        }

                        final View decorView = activity.getWindow().peekDecorView();
                        // When the decor is gone the input is finished; otherwise the decor takes
                        // focus from touch, which moves focus away from the detached view.
                        if (decorView.getWindowVisibility() == View.GONE) {
                            finishInputMethod.invoke(inputMethodManager);
                            return;
                        }

                        decorView.requestFocusFromTouch();

                    }
                }
            } catch (InvocationTargetException ex) {
            } catch (IllegalAccessException ex) {

            }

        }

        /**
         * Walks the ContextWrapper chain. Application is tested first because it is itself a
         * ContextWrapper. The walk returns null for a non-wrapper context, or for a wrapper whose
         * base is itself, which would otherwise loop forever.
         */
        private Activity findActivity(Context context) {
            Context ctx = context;
            for (; ; ) {
                if (ctx instanceof Application) {
                    return null;
                }
                if (ctx instanceof Activity) {
                    return (Activity) ctx;
                }
                if (ctx instanceof ContextWrapper) {
                    Context newBase = ((ContextWrapper) ctx).getBaseContext();
                    if (newBase == ctx) {
                        return null;
                    }
                    ctx = newBase;
                } else {
                    return null;
                }
            }
        }
    }

    protected boolean isLogin() {
        // Reads the stored "login_state" flag and yields false when it has never been set.
        return SpUtil.getInstance().getBoolean("login_state", false);
    }
}
