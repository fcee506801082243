/*
 * Base for fragments in pagers or show/hide containers that defers initData until the view exists
 * and the fragment is visible. The two flags are set from separate callbacks: viewCreated in
 * onCreateView and onDestroyView, and userVisible in setUserVisibleHint or onHiddenChanged. Each
 * path calls lazyLoad, and whichever callback completes the pair triggers the load.
 * initDataPending limits this to one run per created view. The class also carries a title with a
 * default supplied by the subclass, a loading dialog, toasts, paging and navigation helpers.
 */
package com.welrefen.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.welrefen.core.widget.LoadingDialog;

/**
 * Pager模式下，支持视图可见性检测且懒加载的Fragement。
 */
public abstract class BasePagerFragment extends Fragment {

    /**
     * 视图是否已创建、是否对用户可见
     */
    private boolean viewCreated, userVisible;
    private LoadingDialog loadingDialog;

    /**
     * Null means no title has been set yet; getTitle then asks setDefaultFragmentTitle to supply
     * one.
     */
    public String fragmentTitle = null;

    private boolean initDataPending = true;

    protected LayoutInflater inflater;

    protected int mCurrentPage;

    protected static final int TYPE_INIT = 0;
    protected static final int TYPE_REFRESH = 1;
    protected static final int TYPE_LOAD = 2;
    protected static final int INDEX_PAGE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset for every new view, so a page whose view was destroyed and rebuilt, for example by
        // a ViewPager scrolling it off and back, loads again.
        initDataPending = true;

        final View root = initViews(inflater, container, savedInstanceState);

        viewCreated = true;
        this.inflater = inflater;
        // Covers the case where visibility arrived first: setUserVisibleHint(true) before creation
        // makes lazyLoad return early, and this call then runs initData. It runs before
        // onCreateView returns, so getView() is still null inside initData.
        lazyLoad();

        return root;
    }

    protected abstract View initViews(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState);

    protected abstract void setDefaultFragmentTitle(String string);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    /**
     * 通过 show/hide 切换时的可见性处理
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        // Subclasses that override onVisible must call super, or visibility changes stop
        // triggering the deferred load.
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /**
     * 视图已创建且对用户可见时，只加载一次数据
     */
    protected void lazyLoad() {
        // userVisible starts false, so a fragment that never receives setUserVisibleHint or
        // onHiddenChanged never runs initData.
        if (!viewCreated || !userVisible) {
            return;
        }

        if (initDataPending) {
            initDataPending = false;
            initData();
        }
    }

    protected abstract void initData();

    public void setTitle(String string) {
        this.fragmentTitle = string;
    }

    public String getTitle() {
        if (fragmentTitle == null) {
            // Gives the subclass a chance to assign a default through setTitle before the value is
            // read.
            setDefaultFragmentTitle(null);
        }

        // Returns an empty string rather than null when no title was supplied.
        return (TextUtils.isEmpty(fragmentTitle)) ? "" : fragmentTitle;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that visibility changes after the view is gone do not call initData without a
        // view.
        viewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            dismissLoadingProgressDialog();
        }
    }

    public void showLoadingProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    public void dismissLoadingProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToast(String msg, int duration) {
        // Null messages are dropped, and no toast is shown.
        if (msg != null) {
            Toast.makeText(getActivity(), msg, duration).show();
        }
    }

    public void showToast(int resId) {
        showToast(getActivity().getResources().getString(resId));
    }

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        // Uses the fragment's startActivity, whereas BaseFragment goes through getActivity().
        startActivity(intent);
    }

    protected void startActivityForResult(Class<?> pClass, int requestCode) {
        startActivityForResult(pClass, requestCode, null);
    }

    protected void startActivityForResult(Class<?> pClass, int requestCode, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 获取总页面数
     *
     * @param totalCount 总条数
     * @param pageSize   每页大小
     * @return 总页面数
     */
    public int getTotalPage(final int totalCount, final int pageSize) {
        // Rounds up: 25 items at 10 per page give 3, 20 give 2. Zero items give 0 here, where
        // BaseFragment returns 1. A pageSize of 0 throws ArithmeticException.
        return totalCount % pageSize == 0 ? totalCount / pageSize : (totalCount / pageSize) + 1;
    }
}
