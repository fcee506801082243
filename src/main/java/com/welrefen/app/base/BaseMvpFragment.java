/*
 * Base fragment for the presenter pattern. onAttach keeps the host activity, and onCreateView
 * inflates getLayoutId(). onViewCreated then binds views, injects, attaches mPresenter and finally
 * calls initData. onDestroyView detaches the presenter and unbinds the views, while subscriptions
 * collected by addSubscribe live until onDestroy. Helpers start activities and read the stored
 * login flag.
 */
package com.welrefen.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrefen.app.application.JBaoBaoApplication;
import com.welrefen.app.di.component.DaggerFragmentComponent;
import com.welrefen.app.di.component.FragmentComponent;
import com.welrefen.app.di.module.FragmentModule;
import com.welrefen.app.view.state.LoadingAndRetryManager;
import com.welrefen.core.util.SpUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * MVP Fragment 基类：加载 getLayoutId() 布局并绑定控件，注入并绑定 Presenter 后调用 initData()
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends Fragment implements BaseView {

    protected T mPresenter;
    protected Activity mContext;
    protected FragmentActivity mActivity;
    protected LoadingAndRetryManager mStateManager;
    protected View mRootView;
    protected CompositeDisposable mCompositeDisposable;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a FragmentActivity; afterwards
        // mContext and mActivity are the same object.
        mActivity = (FragmentActivity) context;
        mContext = mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout parameters and the fragment
        // manager adds the returned view itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first so the injected presenter and initData can already use them;
        // initData runs last, after the presenter is attached.
        mUnbinder = ButterKnife.bind(this, view);
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            // Unbinding here rather than in onDestroy clears view references when only the view
            // goes away and the fragment instance is kept, for example on the back stack.
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            // Subscriptions are disposed only in onDestroy, so they outlive the view being
            // destroyed and recreated.
            mCompositeDisposable.dispose();
        }
        super.onDestroy();
    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(JBaoBaoApplication.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    protected void addSubscribe(Disposable disposable) {
        // The container is created on the first subscription; if nothing is ever added it stays
        // null and onDestroy skips it.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(mActivity, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    protected boolean isLogin() {
        // Reads the boolean stored under login_state, which is false when it was never written.
        return SpUtil.getInstance().getBoolean("login_state", false);
    }

    protected abstract int getLayoutId();

    protected abstract void initInject();

    protected abstract void initData();
}
