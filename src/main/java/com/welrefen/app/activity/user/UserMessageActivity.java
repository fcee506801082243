/*
 * Shows the signed-in user's notification list as a paged RecyclerView with pull-to-refresh and
 * load-more, and opens a matching screen when a message is tapped. Each load goes through
 * loadMessages, whose mode value (initial, refresh or load-more) decides whether results replace
 * or extend the adapter data and how failures are shown. mCurrentPage records the last page that
 * loaded successfully, and load-more asks for the page after it. A login-expired response opens a
 * dialog that starts LoginActivity. The LoginEvent that comes back with the same request code
 * reloads page 1. Opening the screen also clears the stored new-message flag.
 */
package com.welrefen.app.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.CommonWebActivity;
import com.welrefen.app.activity.wish.WishActivity;
import com.welrefen.app.adapter.user.UserMessageAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.EventNewMessage;
import com.welrefen.app.model.event.LoginEvent;
import com.welrefen.app.model.user.UserMessageItemModel;
import com.welrefen.app.module.integral.mall.activity.IntegralOrderIndexActivity;
import com.welrefen.app.module.note.activity.NoteDetailActivity;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.CommonUtils;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通知中心
 */
public class UserMessageActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Created in initViews with no data; loadMessages either replaces its data (modes 0 and 1, via
     * showMessages) or appends to it (mode 2).
     */
    private UserMessageAdapter messageAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        //init recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());

        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        // A pull-down calls onRefresh, which reloads page 1 in mode 1 and replaces the whole list
        // instead of appending.
        refreshLayout.setOnRefreshListener(this);

        //init adapter
        messageAdapter = new UserMessageAdapter(null);
        recyclerView.setAdapter(messageAdapter);

        //event register
        EventBus.getDefault().register(this);

        //put new message flag to false
        SpUtil.getInstance().putBoolean("user_new_message", false);
        // The event is posted only after the flag has been written, so any subscriber that reads
        // the preference already sees false.
        EventBus.getDefault().post(new EventNewMessage());
    }

    @Override
    protected void initData() {
        // Mode 0 is the only mode whose network failure shows the error empty view.
        loadMessages(1, 0);
    }

    @Override
    public void onRefresh() {
        loadMessages(1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage changes only when a load succeeds, so after a failed load-more the next
        // request asks for the same page again.
        loadMessages(mCurrentPage + 1, 2);

    }

    @Override
    protected void initListeners() {
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserMessageItemModel item = (UserMessageItemModel) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.image: {
                        if ("note".equals(item.targetType) || "user".equals(item.targetType)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", item.uid);
                            openActivity(UserCenterActivity.class, bundle);
                        }
                        break;
                    }
                }
            }
        });

        // Only messages whose messagetype is "sys" react to a long press; others return false so
        // the press is not consumed.
        messageAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                boolean eventHandled = false;
                UserMessageItemModel item = (UserMessageItemModel) adapter.getData().get(position);
                if (item != null && "sys".equals(item.messagetype)) {
                    // Copies the message's jbb_desc when the nested message exists, otherwise the
                    // item's title.
                    CommonUtils.copyToClipBoard(mContext, item.message != null ? item.message.jbb_desc : item.title);
                    eventHandled = true;
                }
                return eventHandled;
            }
        });

        // An avatar tap on a "note" or "user" message opens the author's user center with
        // item.uid; any other child tap is treated like a row tap.
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserMessageItemModel item = (UserMessageItemModel) adapter.getData().get(position);
                if ((item != null) && (view.getId() == R.id.image)
                        && ("note".equals(item.targetType) || "user".equals(item.targetType))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", item.uid);
                    openActivity(UserCenterActivity.class, bundle);
                    // Returning here keeps an avatar tap from also running handleMessageClick.
                    return;
                }
                if ((item != null) && (item.message != null)) {
                    handleMessageClick(item);
                }
            }
        });

        // Rows with a null nested message are ignored, since handleMessageClick reads item.message
        // without a null check.
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserMessageItemModel item = (UserMessageItemModel) adapter.getData().get(position);
                if ((item != null) && (item.message != null)) {
                    handleMessageClick(item);
                }
            }
        });
    }

    /**
     * Requires item.message to be non-null, which all callers check. Note targets open
     * NoteDetailActivity only for the actions comment, reply and support. Everything else is
     * routed by messagetype: "remind" handles follow notices, and "announce" picks a screen by
     * targetType. Unknown combinations do nothing.
     */
    private void handleMessageClick(UserMessageItemModel item) {
        if ("note".equals(item.targetType)) {
            //note
            if (!TextUtils.isEmpty(item.action)) {
                Bundle bundle = new Bundle();
                switch (item.action) {
                    case "comment":
                    case "reply":
                    case "support": {
                        // The note id comes from the nested message, not from the list item.
                        bundle.putString("note_id", item.message.id);
                        openActivity(NoteDetailActivity.class, bundle);
                        break;
                    }
                }
            }
        } else {
            //user
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(item.messagetype)) {
                switch (item.messagetype) {
                    case "remind": {
                        if ("follow".equals(item.action)) {
                            // Follow notices use message.uid, while the avatar tap uses item.uid.
                            bundle.putString("user_id", item.message.uid);
                            openActivity(UserCenterActivity.class, bundle);
                        }
                        break;
                    }
                    case "announce": {
                        if ("h5".equals(item.targetType)) {
                            // An h5 announcement with an empty url opens nothing.
                            if (!TextUtils.isEmpty(item.message.url)) {
                                bundle.putString("url", item.message.url);
                                openActivity(CommonWebActivity.class, bundle);
                            }
                        } else if ("wish".equals(item.targetType)) {
                            openActivity(WishActivity.class);
                        } else if ("integral_exchange".equals(item.targetType)) {
                            IntegralOrderIndexActivity.start(mContext);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * 加载消息列表
     *
     * @param pageNum 当前页码
     * @param mode    加载模式 0：初始加载 1：下拉刷新 2：加载更多
     */
    private void loadMessages(final int pageNum, final int mode) {
        String url = "https://app.example/index.php/V3/Msg/getUserNotifyList";
        // Requests 20 items per page; the page number and size are sent as a JSON body.
        ApiCommonPage commonPage = new ApiCommonPage(pageNum, 20);
        ApiHttpUtils.post(url, this, GsonConvertUtil.toJson(commonPage), new JsonCallback<ApiResponse<CommonListItem<UserMessageItemModel>>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Pull-to-refresh has already turned the spinner on, so it is only started here
                // for initial loads and load-more.
                if (!refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onSuccess(ApiResponse<CommonListItem<UserMessageItemModel>> response, Call call, Response httpResponse) {
                handleSuccess(response, call, httpResponse);
            }

            public void handleSuccess(ApiResponse<CommonListItem<UserMessageItemModel>> response, Call call, Response httpResponse) {
                if (response != null) {
                    // The progress dialog is dismissed only when a response object was parsed; a
                    // null response leaves it to other code.
                    dismissLoadingProgressDialog();
                    if (response.code == ApiConstants.SUCCESS) {

                        mCurrentPage = pageNum;
                        // Mode 2 appends the new page. Modes 0 and 1 go through showMessages,
                        // which replaces the list or shows the no-data view.
                        if (mode == 2) {
                            if ((response.data != null) && (response.data.list != null)) {
                                messageAdapter.addData(response.data.list);
                            }
                        } else {
                            showMessages(response.data);
                        }

                        if (response.data != null) {
                            // For example, pageNum 3 with totalPage 3 ends paging, while pageNum 2
                            // with totalPage 3 only completes this load. A totalPage of 0 also
                            // ends paging, because 1 >= 0.
                            if (pageNum >= response.data.totalPage) {
                                //no more data
                                messageAdapter.loadMoreEnd();
                            } else {
                                messageAdapter.loadMoreComplete();
                            }
                        }

                    } else if (response.code == ApiConstants.RESPONSE_LOGIN_EXPIRED || response.code == ApiConstants.RESPONSE_NOT_LOGIN) {
                        // login expired or not logged in
                        showLoginExpiredDialog();
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
                // Any load-more that did not succeed is marked failed, including a null response,
                // an expired login or a server error code, so the footer can be tapped to retry.
                if (mode == 2 && (response == null || response.code != ApiConstants.SUCCESS)) {
                    messageAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Refresh failures only stop the spinner in onAfter. No toast or error view is
                // shown for refresh or load-more failures.
                if (mode == 0) {
                    showToast(R.string.response_error);
                    messageAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
                    // The adapter is set again after its empty view changes.
                    recyclerView.setAdapter(messageAdapter);
                } else if (mode == 2) {
                    messageAdapter.loadMoreFail();
                }
            }

            //finally
            @Override
            public void onAfter(ApiResponse<CommonListItem<UserMessageItemModel>> apiApiResponse, Exception e) {
                finishRefresh(apiApiResponse, e);
            }

            public void finishRefresh(ApiResponse<CommonListItem<UserMessageItemModel>> apiApiResponse, Exception e) {
                // onAfter runs after both success and error, so the spinner is always stopped
                // whichever path was taken.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }


    /**
     * 展示失效对话框
     */
    private void showLoginExpiredDialog() {
        // Tapping outside does not dismiss it. Only the positive button has a callback, and it
        // starts the login flow.
        new MaterialDialog.Builder(this)
                .title(R.string.user_not_login_expire_hint)
                .content(R.string.user_not_login_content_hint)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Bundle bundle = new Bundle();
                        // This request code lets onLoginEvent tell a login started here from one
                        // started elsewhere.
                        bundle.putInt("request_code", RequestCodes.GET_USER_MESSAGE);
                        openActivity(LoginActivity.class, bundle);
                    }
                })
                .build()
                .show();
    }

    /**
     * 展示消息列表
     *
     * @param list 消息分页数据
     */
    private void showMessages(CommonListItem<UserMessageItemModel> list) {
        if (list != null) {
            if ((list.list != null) && (list.list.size() > 0)) {
                messageAdapter.setNewData(list.list);
                // Load-more is enabled only when more than one page exists, so a single page never
                // shows the load-more footer.
                if (list.totalPage > 1) {
                    messageAdapter.setOnLoadMoreListener(this, recyclerView);
                }
                recyclerView.setAdapter(messageAdapter);
            } else {
                // An empty or null page clears the old items before the no-data view is shown, so
                // a refresh that returns nothing does not leave stale messages visible. A null
                // data object changes nothing.
                messageAdapter.getData().clear();
                messageAdapter.setEmptyView(R.layout.layout_message_no_data, (ViewGroup) recyclerView.getParent());
                recyclerView.setAdapter(messageAdapter);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregister this event
        EventBus.getDefault().unregister(this);
    }


    /**
     * process login event, reloads the list after a login started from this page
     *
     * @param event login event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Logins with another request code are ignored, so only a login started from this page's
        // dialog triggers a fresh mode 0 load.
        if ((event.getCode() == EventCode.LOGIN_SUCCESS) && (event.requestCode == RequestCodes.GET_USER_MESSAGE)) {
            loadMessages(1, 0);
        }
    }
}
