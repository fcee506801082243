/*
 * Shows the user's shipping addresses as a paged list with pull-to-refresh and load-more, and lets
 * the user add, edit, set a default or delete an address. Every list load goes through
 * loadAddressPage, whose successful results land in showAddressPage, and the base class's
 * mCurrentPage advances only on such a success. Setting a default and deleting share postChange,
 * which on success updates the default address cached under "user_def_address" and posts an
 * ADDRESS_ADD_SUCCESS event. This activity subscribes to that event itself, so the list reloads
 * from the first page. The bus registration made in initData is balanced by the one in onDestroy.
 */
package com.welrefen.app.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.user.UserAddressManageAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.api.model.ApiUserAddressDefault;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.user.AddressItemBean;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 收货地址管理：列表、设为默认、删除，新增与编辑进入 UserAddressAddActivity（保存后 1033 事件刷新）
 */
public class UserAddressManageActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * All three endpoints take a posted JSON body: the list call sends an ApiCommonPage, and the
     * other two send only the address id.
     */
    static final String URL_LIST = "http://app.example/index.php/V3/Consignee/getConsigneeList";
    static final String URL_DEFAULT = "http://app.example/index.php/V3/Consignee/setDefault";
    static final String URL_DELETE = "http://app.example/index.php/V3/Consignee/delConsignee";
    /**
     * Sent to the server as the page size, and also the threshold for more data: any page shorter
     * than this ends load-more.
     */
    private static final int PAGE_SIZE = 20;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private UserAddressManageAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserAddressManageActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_address_manage;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.screens_address_manage_title);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        SwipeRefreshHelper.init(refreshLayout, this);
        // The adapter starts with no data; rows arrive only through showAddressPage.
        adapter = new UserAddressManageAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, adapter, this);
    }

    @Override
    protected void initData() {
        // Registration must be in place before postChange can fire its event, and it is undone in
        // onDestroy; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        loadAddressPage(INDEX_PAGE);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.add_new_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list here is refreshed only by the ADDRESS_ADD_SUCCESS event or a manual
                // pull, not by returning from this screen.
                openActivity(UserAddressAddActivity.class);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the same editor with the address passed as a Parcelable
                // under the select screen's key; a null item is ignored.
                AddressItemBean item = (AddressItemBean) adapter.getItem(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(UserAddressSelectActivity.ARGS_ADDRESS_ITEM, item);
                    openActivity(UserAddressAddActivity.class, bundle);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final AddressItemBean item = (AddressItemBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Child clicks are told apart by view id; ids other than the two buttons do
                // nothing.
                if (view.getId() == R.id.default_btn) {
                    // An address already marked default (is_default == 1) sends no request.
                    if (item.is_default != 1) {
                        postChange(URL_DEFAULT, item, R.string.screens_address_default_success);
                    }
                } else if (view.getId() == R.id.delete_btn) {
                    // Deletion asks for confirmation first; only the positive button posts the
                    // delete, and cancel just closes the dialog.
                    new MaterialDialog.Builder(mContext)
                            .content(R.string.screens_address_delete_hint)
                            .positiveText(R.string.ensure)
                            .negativeText(R.string.cancel)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // item is final so this later callback still holds the tapped
                                    // address, whatever the adapter holds by then.
                                    postChange(URL_DELETE, item, R.string.record_delete_success);
                                }
                            })
                            .show();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadAddressPage(INDEX_PAGE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last one that loaded; because mCurrentPage is set only on
        // success, a failed load-more retries the same page.
        loadAddressPage(mCurrentPage + PAGE_INCREASE);
    }

    /**
     * The page number decides the UI path: the first page drives the refresh spinner and replaces
     * the list, while later pages append and report load-more state to the adapter.
     */
    private void loadAddressPage(final int page) {
        ApiHttpUtils.post(URL_LIST, this, GsonConvertUtil.toJson(new ApiCommonPage(page, PAGE_SIZE)),
                new JsonCallback<ApiResponse<CommonListItem<AddressItemBean>>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Only a first-page load shows the pull spinner; load-more uses the
                        // adapter's footer instead.
                        if (page == INDEX_PAGE) {
                            SwipeRefreshHelper.controlRefresh(refreshLayout, true);
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<CommonListItem<AddressItemBean>> result, Call call, Response response) {
                        // A null parse result and a non-success code are both failures: a toast,
                        // plus loadMoreFail for later pages so the footer can retry. A failed
                        // first page leaves the rows as they were.
                        if (result == null) {
                            showToast(R.string.response_error);
                            if (page != INDEX_PAGE) {
                                adapter.loadMoreFail();
                            }
                        } else if (result.code != ApiConstants.SUCCESS) {
                            showToast(result.msg);
                            if (page != INDEX_PAGE) {
                                adapter.loadMoreFail();
                            }
                        } else {
                            // Recorded before the rows are shown, so the next load-more asks for
                            // page + PAGE_INCREASE.
                            mCurrentPage = page;
                            // A success with no data object is handled as an empty page.
                            showAddressPage(page, result.data == null ? null : result.data.list);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        showToast(R.string.response_error);
                        if (page == INDEX_PAGE) {
                            // A network error on the first page wipes the rows and shows the error
                            // layout as the empty view, parented to the RecyclerView's container;
                            // later pages keep their rows and only fail the footer.
                            adapter.getData().clear();
                            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onAfter(ApiResponse<CommonListItem<AddressItemBean>> result, Exception e) {
                        // onAfter follows both success and error, so the spinner is turned off
                        // whichever way the call ended.
                        SwipeRefreshHelper.controlRefresh(refreshLayout, false);
                    }
                });
    }

    /**
     * Applies a loaded page to the adapter. With PAGE_SIZE 20, a first page of 20 replaces the
     * data and calls loadMoreComplete so scrolling may ask for more; a later page of 7 is appended
     * and calls loadMoreEnd; an empty later page appends nothing and also ends load-more.
     */
    void showAddressPage(int page, List<AddressItemBean> list) {
        boolean empty = list == null || list.isEmpty();
        if (page == INDEX_PAGE) {
            if (empty) {
                adapter.getData().clear();
                // An empty first page shows the no-data layout and returns before any load-more
                // call.
                adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
                adapter.notifyDataSetChanged();
                // 没有地址时清除保存的默认地址
                SpUtil.getInstance().putString("user_def_address", null);
                return;
            }
            // setNewData replaces rather than merges, so a refresh drops rows from earlier pages.
            adapter.setNewData(list);
        } else if (!empty) {
            adapter.addData(list);
        }
        if (empty || list.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 设为默认或删除：成功后提示并重新加载（并通知地址选择页）
     */
    private void postChange(String url, final AddressItemBean item, final int successText) {
        // Both actions send the same body, holding just the address id, and differ only by URL and
        // success text.
        ApiHttpUtils.post(url, this, GsonConvertUtil.toJson(new ApiUserAddressDefault(item.id)),
                new JsonCallback<ApiResponse<Void>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // A progress dialog covers the request; onAfter dismisses it on success
                        // and on error.
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse<Void> result, Call call, Response response) {
                        if (result == null) {
                            showToast(R.string.response_error);
                        } else if (result.code != ApiConstants.SUCCESS) {
                            showToast(result.msg);
                        } else {
                            showToast(successText);
                            // The action is recognised by its success text: anything but the
                            // delete text means set-default, and the address is then cached as
                            // JSON as the new default.
                            if (successText != R.string.record_delete_success) {
                                SpUtil.getInstance().putString("user_def_address", GsonConvertUtil.toJson(item));
                            } else {
                                // After a delete, the cached default is cleared only when its id
                                // equals the deleted address's id; if the cache yields no address,
                                // nothing changes.
                                AddressItemBean saved = GsonConvertUtil.fromJson(SpUtil.getInstance().getString("user_def_address", null), AddressItemBean.class);
                                if (saved != null && item.id != null && item.id.equals(saved.id)) {
                                    SpUtil.getInstance().putString("user_def_address", null);
                                }
                            }
                            // The event reaches onRefreshEvent here, which reloads page one, and
                            // also reaches any other subscriber to the same code.
                            EventBus.getDefault().post(new BaseEvent(EventCode.ADDRESS_ADD_SUCCESS, null));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        showToast(R.string.response_error);
                    }

                    @Override
                    public void onAfter(ApiResponse<Void> result, Exception e) {
                        dismissLoadingProgressDialog();
                    }
                });
    }

    /**
     * MAIN thread mode is needed because the handler touches the adapter and views; events with
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(BaseEvent event) {
        if (event.getCode() == EventCode.ADDRESS_ADD_SUCCESS) {
            loadAddressPage(INDEX_PAGE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering and cancelling the requests tagged with this activity keep late callbacks
        // from touching a destroyed screen.
        EventBus.getDefault().unregister(this);
        ApiHttpUtils.cancelTag(this);
        super.onDestroy();
    }
}
