/*
 * generate builds a manager whose constructor swaps the content view for the layout and puts the
 * content inside it. The constructor also hands the retry and error pages to the listener once, so
 * it can attach click handlers. Each show method passes one page to LoadingAndRetryLayout.show,
 * which makes that child visible and hides every other child. Right after generate, the four state
 * pages are hidden and the content keeps its own visibility.
 */
package com.welrefen.app.view.state;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welrefen.app.R;

/**
 * 加载中 / 内容 / 空 / 出错 / 重试 几种状态的切换。
 * generate 把内容 View 从父布局里换成一个 {@link LoadingAndRetryLayout}(位置和 LayoutParams 不变)，
 * 内容和各状态页都放在里面，同一时间只显示一个。
 */
public class LoadingAndRetryManager {

    /**
     * Public and assigned once in the constructor.
     */
    public LoadingAndRetryLayout mLoadingAndRetryLayout;

    private LoadingAndRetryManager(View contentView, OnLoadingAndRetryListener listener) {
        Context context = contentView.getContext();
        mLoadingAndRetryLayout = new LoadingAndRetryLayout(context);
        // With no parent, the swap is skipped and the layout is left unattached; the content still
        // moves into it.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            // The index is read before removal so the layout takes the content's exact slot.
            int index = parent.indexOfChild(contentView);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            // Removal must come first: the content is added to the new layout later, and Android
            // rejects adding a view that still has a parent.
            parent.removeView(contentView);
            // Reuses the content's original LayoutParams, so the layout takes its size and
            // margins; the content itself is then given MATCH_PARENT inside.
            parent.addView(mLoadingAndRetryLayout, index, params);
        }
        mLoadingAndRetryLayout.setContentView(contentView);
        if (listener != null) {
            // Called during construction, before any page is shown.
            listener.setRetryEvent(mLoadingAndRetryLayout.getRetryView());
            listener.setErrorEvent(mLoadingAndRetryLayout.getErrorView());
        }
    }

    /**
     * @param contentView 显示内容的 View，需已在布局中
     */
    public static LoadingAndRetryManager generate(View contentView, OnLoadingAndRetryListener listener) {
        return new LoadingAndRetryManager(contentView, listener);
    }

    public void showLoading() {
        mLoadingAndRetryLayout.show(mLoadingAndRetryLayout.getLoadingView());
    }

    public void showContent() {
        mLoadingAndRetryLayout.show(mLoadingAndRetryLayout.getContentView());
    }

    public void showEmpty() {
        mLoadingAndRetryLayout.show(mLoadingAndRetryLayout.getEmptyView());
    }

    public void showError() {
        mLoadingAndRetryLayout.show(mLoadingAndRetryLayout.getErrorView());
    }

    public void showRetry() {
        mLoadingAndRetryLayout.show(mLoadingAndRetryLayout.getRetryView());
    }

    /**
     * 装内容和各状态页的容器
     */
    public static class LoadingAndRetryLayout extends FrameLayout {

        private View mContentView;
        private View mLoadingView;
        private View mEmptyView;
        private View mErrorView;
        private View mRetryView;

        LoadingAndRetryLayout(Context context) {
            super(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with this as parent but not attached, so each page's root layout attributes
            // become FrameLayout params before the explicit addView below.
            mLoadingView = inflater.inflate(R.layout.view_state_loading, this, false);
            mEmptyView = inflater.inflate(R.layout.view_state_empty, this, false);
            mErrorView = inflater.inflate(R.layout.view_state_error, this, false);
            mRetryView = inflater.inflate(R.layout.view_state_retry, this, false);
            for (View view : new View[]{mLoadingView, mEmptyView, mErrorView, mRetryView}) {
                view.setVisibility(GONE);
                addView(view);
            }
        }

        void setContentView(View contentView) {
            mContentView = contentView;
            // Index 0 puts the content beneath the state pages in drawing order.
            addView(contentView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        void show(View target) {
            // Every child is visited, so a view that is not a child, or null, hides them all.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setVisibility(child == target ? VISIBLE : GONE);
            }
        }

        public View getContentView() {
            return mContentView;
        }

        public View getLoadingView() {
            return mLoadingView;
        }

        public View getEmptyView() {
            return mEmptyView;
        }

        public View getErrorView() {
            return mErrorView;
        }

        public View getRetryView() {
            return mRetryView;
        }
    }
}
