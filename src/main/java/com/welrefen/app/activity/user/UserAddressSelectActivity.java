/*
 * Shows the user's saved addresses as a paged list fetched from a server, with pull-to-refresh and
 * load-more, and returns the address the user taps to the calling screen. initData registers for
 * EventBus events, builds the adapter with the preselected id and loads page 1. The callback in
 * loadAddressPage either replaces the list through showAddressList or appends to it. onRefresh and
 * an ADDRESS_ADD_SUCCESS event reload page 1, and onLoadMoreRequested asks for mCurrentPage + 1.
 * The "user_def_address" preference holds a default address as JSON; a tap, an empty first page
 * and saveDefaultAddress each rewrite it.
 */
package com.welrefen.app.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.user.UserAddressSelectAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.user.AddressItemBean;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地址选择页Activity
 */
public class UserAddressSelectActivity extends BaseToolbarActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Extra key for the id of the address chosen earlier; initData passes its value to the adapter
     * constructor.
     */
    public static final String ARGS_SELECTED_ID = "selected_id";
    /**
     * Key under which the tapped AddressItemBean is put, as a Parcelable, into the result intent.
     */
    public static final String ARGS_ADDRESS_ITEM = "ADDRESS_ITEM";

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Shown only while the list has items; hidden on an empty first page and on a network error.
     */
    private LinearLayout addAddressLayout;
    private UserAddressSelectAdapter adapter;

    /**
     * Inflated once in initViews and reused as the adapter's empty view whenever the first page
     * comes back empty.
     */
    private View emptyView;
    private TextView addButton;

    /**
     * Starts for a result; the caller gets RESULT_OK with ARGS_ADDRESS_ITEM only when the user
     * taps an address.
     */
    public static void start(Activity context, int requestCode, String selectedId) {
        Intent intent = new Intent(context, UserAddressSelectActivity.class);
        intent.putExtra(ARGS_SELECTED_ID, selectedId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes no preselected id, so initData reads null for ARGS_SELECTED_ID.
     */
    public static void start(Activity context) {
        start(context, null);
    }

    public static void start(Activity context, String selectedId) {
        // Uses 0x4007 as the request code, so callers of this overload must match that value in
        // onActivityResult.
        start(context, 0x4007, selectedId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_address_select;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        addAddressLayout = (LinearLayout) findViewById(R.id.add_new_address);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A transparent divider of dp_8 height only adds spacing between the rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(android.R.color.transparent)
                .size(getResources().getDimensionPixelSize(R.dimen.dp_8))
                .build());

        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(this);

        // Inflated against the parent for layout params but not attached; it enters the hierarchy
        // only when set as the empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data_user_address,
                (ViewGroup) recyclerView.getParent(), false);
        addButton = (TextView) emptyView.findViewById(R.id.add_btn);
    }

    @Override
    protected void initData() {
        String selectedId = getIntent().getStringExtra(ARGS_SELECTED_ID);

        // Paired with the unregister in onDestroy; without it the reload after adding an address
        // never happens.
        EventBus.getDefault().register(this);

        // The adapter starts with no data; the first page fills it through setNewData in
        // showAddressList.
        adapter = new UserAddressSelectAdapter(null, selectedId);
        recyclerView.setAdapter(adapter);

        // Page 1 with loadType 0 replaces whatever the list holds.
        loadAddressPage(1, 0);
    }

    @Override
    protected void initListeners() {
        // The adapter is created in initData, so this listener can only be attached once initData
        // has run.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressItemBean address = (AddressItemBean) adapter.getData().get(position);

                if (address==null){
                    return;
                }

                // The tapped address becomes the stored default, so later calls to
                // saveDefaultAddress match on its id.
                SpUtil.getInstance().putString("user_def_address", GsonConvertUtil.toJson(address));

                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putParcelable(ARGS_ADDRESS_ITEM, address);
                mIntent.putExtras(mBundle);

                setResult(RESULT_OK, mIntent);
                finish();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(UserAddressAddActivity.class);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull always restarts from page 1 and replaces the list.
        loadAddressPage(1, 0);
    }

    /**
     * loadType: 0 refreshes the list, 2 appends the next page.
     */
    private void loadAddressPage(final int page, final int loadType) {
        // The body is the JSON of ApiCommonPage(page, 20); the page size of 20 is the same number
        // showAddressList checks before enabling load-more.
        ApiHttpUtils.post("http://app.example/index.php/V3/Consignee/getConsigneeList", this,
                GsonConvertUtil.toJson(new ApiCommonPage(page, 20)), new JsonCallback(){

            @Override
            public void onSuccess(Object response, Call call, okhttp3.Response response2) {
                ApiResponse<CommonListItem<AddressItemBean>> result = (ApiResponse<CommonListItem<AddressItemBean>>) response;

                if (result != null) {
                    if (result.code == ApiConstants.SUCCESS) {
                        if (result.data != null) {
                            // mCurrentPage advances only on a successful reply with data, so a
                            // failed load-more asks for the same next page again.
                            mCurrentPage = page;

                            // For an append, a null or empty list calls loadMoreEnd, which tells
                            // the adapter there are no more pages.
                            if (loadType != 2){
                                showAddressList(result.data.list);
                            } else {
                                if (result.data.list != null) {
                                    if (result.data.list.size() > 0) {
                                        adapter.addData(result.data.list);
                                        adapter.loadMoreComplete();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    } else{
                        showToast(result.msg);
                        // Only a load-more failure is reported to the adapter; a failed refresh
                        // keeps the current rows and shows the message.
                        if (loadType == 2) {
                            adapter.loadMoreFail();
                        }
                    }
                } else{
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response2, Exception e) {
                showToast(R.string.response_error);
                // On a network error the rows are cleared and the shared error layout becomes the
                // empty view; setting the adapter again redraws it.
                addAddressLayout.setVisibility(View.GONE);
                adapter.getData().clear();
                adapter.setEmptyView(R.layout.layout_common_state_error,
                        (ViewGroup) recyclerView.getParent());
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);

                // Starts the spinner for loads not begun by a pull, such as the first load and the
                // event-driven reload; a user's pull has already set it.
                if(refreshLayout!=null&&!refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onAfter(Object result, Exception e) {
                ApiResponse<CommonListItem<AddressItemBean>> clubResult = (ApiResponse<CommonListItem<AddressItemBean>>) result;
                // onAfter follows both success and error, so the spinner stops either way.
                stopRefresh(clubResult, e);
            }

            private void stopRefresh(ApiResponse<CommonListItem<AddressItemBean>> result, Exception e){
                if(refreshLayout!=null&&refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void showAddressList(List<AddressItemBean> data) {
        // A null or empty first page clears the rows, shows emptyView and clears the stored
        // default, since no address is left to point to.
        if (data == null || data.size() == 0) {
            addAddressLayout.setVisibility(View.GONE);

            adapter.getData().clear();
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
            SpUtil.getInstance().putString("user_def_address", null);
        } else {
            // The stored default is checked against the fresh page before the rows are shown.
            saveDefaultAddress(data);

            addAddressLayout.setVisibility(View.VISIBLE);

            adapter.setNewData(data);

            // Load-more is enabled only for a full first page; 13 items leave it off, while 20
            // items turn it on and the next request is page 2.
            if (data.size() == 20) {
                adapter.setOnLoadMoreListener(this, recyclerView);
            }

            recyclerView.setAdapter(adapter);
        }
    }

    private void saveDefaultAddress(List<AddressItemBean> data) {
        String defAddressJson = SpUtil.getInstance().getString("user_def_address", null);

        // With no stored default, the first address of the page becomes the default.
        if (TextUtils.isEmpty(defAddressJson)) {
            AddressItemBean defBean = data.get(0);

            SpUtil.getInstance().putString("user_def_address", GsonConvertUtil.toJson(defBean));
        } else {
            // Otherwise the stored copy is replaced by the server's entry with the same id,
            // picking up edited fields; if no entry matches, the stored value stays as it was.
            AddressItemBean defBean = GsonConvertUtil.fromJson(defAddressJson, AddressItemBean.class);

            for (AddressItemBean itemBean : data) if (defBean!=null&&!TextUtils.isEmpty(defBean.id)&&defBean.id.equals(itemBean.id))
                SpUtil.getInstance().putString("user_def_address", GsonConvertUtil.toJson(itemBean));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base class tears down, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(BaseEvent event) {
        final int code = event.getCode();

        // Any other event code is ignored; after a new address is added, page 1 is reloaded and
        // replaces the list.
        if (code == EventCode.ADDRESS_ADD_SUCCESS) {
            loadAddressPage(1, 0);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one that loaded, with loadType 2 so the rows are
        // appended.
        loadAddressPage(mCurrentPage+1,2);
    }

    public void addAddress(View view) {
        // Takes a View, the signature of a click handler; it opens the address management screen.
        openActivity(UserAddressManageActivity.class);
    }
}
