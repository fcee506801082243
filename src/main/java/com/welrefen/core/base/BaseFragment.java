/*
 * Base for fragments: onCreateView asks the subclass to build its views, then passes the root to
 * initData. The hidden flag saved in onSaveInstanceState is reapplied in onCreate when the
 * fragment is recreated. The class also keeps one lazily created loading dialog, dismissed in
 * onDestroy, plus helpers for toasts, page counts and starting activities.
 */
package com.welrefen.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrefen.core.widget.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    /**
     * Bundle key shared by onSaveInstanceState, which writes isHidden(), and onCreate, which reads
     * it back.
     */
    private static final String STATE_SAVE_IS_HIDDEN_KEY = "STATE_SAVE_IS_HIDDEN";
    private LoadingDialog loadingDialog;

    protected LayoutInflater inflater;

    protected int mCurrentPage;
    protected RelativeLayout mErrorNet;
    protected RelativeLayout mErrorData;

    protected static final int TYPE_INIT = 0;
    protected static final int TYPE_REFRESH = 1;
    protected static final int TYPE_LOAD = 2;
    protected static final int INDEX_PAGE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on recreation: the saved hidden flag is replayed through a new transaction, so
        // a fragment that was hidden before it was destroyed is hidden again after restore.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN_KEY);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initViews runs before the inflater field is assigned, so code inside initViews must use
        // its parameter, not the field.
        View root = initViews(inflater, container, savedInstanceState);
        this.inflater = inflater;

        initData(root);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            dismissLoadingProgressDialog();
        }
    }

    protected abstract View initViews(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState);

    protected abstract void initData(View rootView);

    public void showLoadingProgressDialog() {
        // Builds the dialog on first use with the current Activity and reuses it until it is
        // dismissed.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    public void dismissLoadingProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes the next show build a fresh dialog, and lets onDestroy skip
            // the call when nothing is showing.
            loadingDialog = null;
        }
    }

    /**
     * 获取总页面数
     *
     * @param totalCount 总条数
     * @param pageSize   每页大小
     * @return 总页面数
     */
    public int getTotalPage(final int totalCount, final int pageSize) {
        int totalPage;
        // Rounds up, and counts zero items as one page: 25 items at 10 per page give 3, 20 give 2,
        // 0 gives 1. A pageSize of 0 with a nonzero count throws ArithmeticException.
        if (totalCount == 0) {
            totalPage = 1;
        } else if (totalCount % pageSize == 0) {
            totalPage = totalCount / pageSize;
        } else {
            totalPage = totalCount / pageSize + 1;
        }

        return totalPage;
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null)
            intent.putExtras(pBundle);
        // Starts through the Activity, so any result does not come back to this fragment; the
        // startActivityForResult helpers below handle that case.
        getActivity().startActivity(intent);
    }

    protected void startActivityForResult(Class<?> pClass, int requestCode) {
        startActivityForResult(pClass, requestCode, null);
    }

    protected void startActivityForResult(Class<?> pClass, int requestCode, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null)
            intent.putExtras(pBundle);
        // The fragment's own startActivityForResult delivers the result to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SAVE_IS_HIDDEN_KEY, isHidden());
        super.onSaveInstanceState(outState);
    }
}
