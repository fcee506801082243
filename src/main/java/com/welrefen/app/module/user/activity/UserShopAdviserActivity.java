/*
 * Lists the user's shop advisers with pull-to-refresh and opens a chat page for the tapped one.
 * The presenter is asked for data on start, on each swipe refresh, and on each resume once the
 * list holds items. Results return through setData and showError, while showProgress and
 * dismissProgress drive the refresh spinner. An inflated empty view with a contact button replaces
 * the list when no advisers come back, and an error layout replaces it when a load fails while the
 * list is empty.
 */
package com.welrefen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.shop.ShopStoreAdviserItemBean;
import com.welrefen.app.module.shop.activity.ShopAdviserChatActivity;
import com.welrefen.app.module.user.adapter.UserShopAdviserAdapter;
import com.welrefen.app.module.user.contract.UseShopAdviserContract;
import com.welrefen.app.module.user.presenter.UserShopAdviserPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class UserShopAdviserActivity extends BaseMvpActivity<UserShopAdviserPresenter> implements SwipeRefreshLayout.OnRefreshListener,UseShopAdviserContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Inflated with attachToRoot false so that setData can hand it to the adapter as the empty
     * view.
     */
    private RelativeLayout emptyView;
    private TextView contactOtherButton;
    private UserShopAdviserAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserShopAdviserActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_shop_adviser;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        emptyView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_no_data_user_shop_service_adviser, (ViewGroup) mRecyclerView.getParent(), false);
        contactOtherButton = (TextView) emptyView.findViewById(R.id.contact_other_btn);

        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        adapter = new UserShopAdviserAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
    }

    @Override
    protected void initData() {
        // The flag is true only on this first load; refresh and resume pass false.
        mPresenter.loadData(true);
    }

    @Override
    protected void initListeners() {
        addSubscribe(RxView.clicks(contactOtherButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Only shows a fixed toast.
                        ToastUtils.showToast("联系其他顾问!");
                    }
                }));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The unread count is reset in memory and the row redrawn before the chat opens.
                ShopStoreAdviserItemBean itemBean = (ShopStoreAdviserItemBean) adapter.getItem(position);
                if (itemBean != null) {
                    itemBean.unreadCount = 0;
                    adapter.notifyItemChanged(position);

                    // The token may be null when no "user_token" is stored; it is passed as a
                    // format argument along with the sales id, the store id and the current time
                    // in milliseconds, so each tap builds a different URL.
                    String token = SpUtil.getInstance().getString("user_token", null);
                    String url = getString(R.string.shop_adviser_chat_url,
                            token,
                            itemBean.salesId,
                            itemBean.storeId,
                            System.currentTimeMillis());
                    ShopAdviserChatActivity.start(mContext, url, itemBean);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(List<ShopStoreAdviserItemBean> list) {
        // A null or empty list clears the rows and shows the contact-other empty view, and setting
        // the adapter again applies it.
        if (list == null || list.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(emptyView);
            mRecyclerView.setAdapter(adapter);
            return;
        }

        adapter.setNewData(list);
        // A list under 20 items ends load-more; for example, 7 advisers marks the list as
        // complete.
        if (list.size() < 20) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.showToast(message);

        // The error layout is shown only when nothing is listed; with existing rows only the toast
        // appears and the old rows stay.
        if (adapter.getData().size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
            return;
        }
    }

    @Override
    public void showProgress() {
        // The null check covers calls after the bindings are cleared, and the isRefreshing check
        // avoids restarting a spinner that is already running.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.loadData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load comes from initData, so an empty list is not reloaded here; once rows
        // exist, each resume reloads them.
        if (adapter.getData().size() > 0) {
            mPresenter.loadData(false);
        }
    }
}
