/*
 * Shows the shop home screen as a grid of mixed rows and sends taps on the toolbar, the rows and
 * their child views to other screens. initData sets up pull-to-refresh and the adapter with its
 * span rule, asks the presenter for data, and then wires the click handlers. The presenter answers
 * through setHomeIndexData, showError, showProgress, dismissProgress and setMessageCount. shareUrl
 * is the one value that links a data callback to the share button: it stays null until a load
 * supplies it. The message badge is reloaded on resume, on unhide and on push, each time only
 * while the fragment is not hidden.
 */
package com.welrefen.app.module.shop.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.model.annotation.shop.ProductTypeSort;
import com.welrefen.app.model.bean.shop.ShopHomeNavItemBean;
import com.welrefen.app.model.bean.shop.home.ShopHomeIndexSpecialFieldItemBean;
import com.welrefen.app.model.bean.shop.home.ShopHomeIndexSubjectItemBean;
import com.welrefen.app.model.bean.shop.home.ShopHomeIndexTitleItemBean;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectItemBean;
import com.welrefen.app.module.home.adapter.OnCustomItemClickListener;
import com.welrefen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.welrefen.app.module.shop.activity.ShopActIndexActivity;
import com.welrefen.app.module.shop.activity.ShopExperienceIndexActivity;
import com.welrefen.app.module.shop.activity.ShopIndexActivity;
import com.welrefen.app.module.shop.activity.ShopProductDetailActivity;
import com.welrefen.app.module.shop.activity.ShopProductListActivity;
import com.welrefen.app.module.shop.activity.ShopProductSearchActivity;
import com.welrefen.app.module.shop.activity.ShopSpecialFieldIndexActivity;
import com.welrefen.app.module.shop.activity.ShopStoreIndexActivity;
import com.welrefen.app.module.shop.activity.ShopSubjectDetailActivity;
import com.welrefen.app.module.shop.activity.ShopSubjectIndexActivity;
import com.welrefen.app.module.shop.adapter.ShopHomeIndexAdapter;
import com.welrefen.app.module.shop.contract.ShopHomeIndexContract;
import com.welrefen.app.module.shop.presenter.ShopHomeIndexPresenter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserCouponListActivity;
import com.welrefen.app.module.user.activity.UserShopAdviserActivity;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.ShareManager;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShopHomeIndexFragment extends BaseMvpFragment<ShopHomeIndexPresenter> implements
        SwipeRefreshLayout.OnRefreshListener, ShopHomeIndexContract.View {

    @BindView(R.id.ic_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.ic_share_btn)
    ImageView mShareBtn;
    @BindView(R.id.ic_search_btn)
    ImageView mSearchBtn;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.contract_service)
    ImageView mContractService;
    @BindView(R.id.message_count)
    TextView mMessageCount;

    /**
     * Overwritten on every setHomeIndexData call, even when the list is empty, so it may become
     * null or empty again; the share button checks it before sharing.
     */
    private String shareUrl;

    /**
     * Created in initData before the first presenter request, which is why showError and
     * setHomeIndexData use it without a null check.
     */
    private ShopHomeIndexAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home_index;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void grantedPermissions() {
    }

    @Override
    public void grantedLocationPermission(boolean isGranted, int pendingAction) {
        // Opens the store index whether or not permission was granted and passes the result on;
        // pendingAction is not used.
        ShopStoreIndexActivity.start(mContext, isGranted);
    }

    @Override
    public void onCommonEvent(BaseEvent event) {
    }

    @Override
    protected void initData() {
        initToolbarTitle();
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        // Starts with no rows; they arrive later through setHomeIndexData.
        adapter = new ShopHomeIndexAdapter(null);
        RecyclerViewHelper.initRecyclerViewG(mContext, mRecyclerView, adapter, 2);
        // If the helper uses 2 as the span count, type 5 and type 10 rows sit two to a row and
        // every other type fills a whole row.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // item types 5 and 10 take one column, all others span the whole row
                return adapter.getItemViewType(position) == 5 ||
                        adapter.getItemViewType(position) == 10 ? 1 : gridLayoutManager.getSpanCount();
            }
        });
        // First load of home data; onRefresh repeats the same request when the user pulls down.
        mPresenter.getHomeIndexData();
        // Must come after the adapter is created, because the handlers below are attached to it.
        initClickEvents();
    }

    private void initToolbarTitle() {
        // Uses the saved bound store name, or an empty string when none is saved, which leaves the
        // title blank.
        mToolbarTitle.setText(SpUtil.getInstance().getString("user_bind_store_name", ""));
    }

    private void initClickEvents() {
        // Each button stream passes only its first click in any 500 ms window, so a double tap
        // opens one screen.
        addSubscribe(RxView.clicks(mBackBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                mActivity.finish();
            }
        }));
        addSubscribe(RxView.clicks(mSearchBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                ShopProductSearchActivity.start(mContext);
            }
        }));
        addSubscribe(RxView.clicks(mShareBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // Until a load supplies a non-empty share URL, a toast is shown and nothing is
                // shared.
                if (TextUtils.isEmpty(shareUrl)) {
                    ToastUtils.showToast(getString(R.string.shop_subject_detail_share_empty));
                    return;
                }
                String shareTitle = getString(R.string.app_share_title);
                String shareContent = getString(R.string.app_share_content);
                // All four share callbacks are empty, so the start, success, error or cancel of a
                // share changes nothing on this screen.
                ShareManager.getInstance().shareCustom(15, mActivity, shareUrl, shareTitle, "", shareContent, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                });
            }
        }));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only type 5 rows respond to a whole-row tap, and the cast assumes those rows
                // hold a ShopProductItemBean; taps on other types are ignored.
                switch (adapter.getItemViewType(position)) {
                    case 5:
                        ShopProductItemBean item = (ShopProductItemBean) adapter.getItem(position);
                        if (item != null) {
                            ShopProductDetailActivity.start(mContext, item.goodsId);
                        }
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the tapped child view, and each case casts the row to the bean
                // type that owns that child.
                switch (view.getId()) {
                    case R.id.title:
                        ShopHomeIndexTitleItemBean item0 = (ShopHomeIndexTitleItemBean) adapter.getItem(position);
                        if (item0 != null) {
                            // The title row's type chooses the list screen: 5 opens recommended
                            // products, 6 subjects, 9 acts and 10 experiences; any other type does
                            // nothing.
                            if (item0.type == 5) {
                                ShopProductListActivity.start(mContext, ProductTypeSort.RECOMMEND, null, null);
                            } else if (item0.type == 6) {
                                ShopSubjectIndexActivity.start(mContext);
                            } else if (item0.type == 9) {
                                ShopActIndexActivity.start(mContext);
                            } else if (item0.type == 10) {
                                ShopExperienceIndexActivity.start(mContext);
                            }
                        }
                        break;
                    case R.id.image_left:
                    case R.id.image_right_top:
                    case R.id.image_right_bottom:
                        ShopHomeIndexSubjectItemBean item1 = (ShopHomeIndexSubjectItemBean) adapter.getItem(position);
                        if (item1 != null && item1.list != null) {
                            // The three image slots map to list indexes: left to 0, right top to 1
                            // and right bottom to 2. A tap on the right bottom image therefore
                            // reads index 2, so the list needs at least three entries.
                            ShopSubjectItemBean data = item1.list.get(
                                    view.getId() == R.id.image_left ? 0 :
                                            (view.getId() == R.id.image_right_top ? 1 : 2)
                            );
                            ShopSubjectDetailActivity.start(mContext, data.catId, data.id);
                        }
                        break;
                    case R.id.see_all:
                        ShopHomeIndexSpecialFieldItemBean item4 = (ShopHomeIndexSpecialFieldItemBean) adapter.getItem(position);
                        if (item4 != null) {
                            // Passes the block id and the category id so the special field screen
                            // opens on the same block.
                            ShopSpecialFieldIndexActivity.start(mContext, item4.goodsCategoryBlockId, item4.categoryId);
                        }
                        break;
                }
            }
        });
        adapter.setOnCustomItemClickListener(new OnCustomItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, int type) {
                ShopHomeNavItemBean item;
                // Custom clicks carry their own type: 2 is a navigation entry and 7 is a product.
                switch (type) {
                    case 2:
                        item = (ShopHomeNavItemBean) adapter.getItem(position);
                        // An entry without navUrl is ignored. With one, login is checked first, so
                        // a user who is not logged in is sent to login even when navUrl matches no
                        // case below.
                        if (item != null && !TextUtils.isEmpty(item.navUrl)) {
                            if (!isLogin()) {
                                LoginActivity.start(mContext);
                                return;
                            }
                            // Each known navUrl value opens its screen; category and member open
                            // the shop index on different tabs, and unknown values do nothing.
                            switch (item.navUrl) {
                                case "coupon":
                                    UserCouponListActivity.start(mContext);
                                    break;
                                case "goods_new":
                                    ShopProductListActivity.start(mContext, ProductTypeSort.NEW, null, null);
                                    break;
                                case "category":
                                    ShopIndexActivity.start(mContext, ShopIndexActivity.TAB_CATE_INDEX);
                                    break;
                                case "prefer":
                                    ShopSubjectIndexActivity.start(mContext);
                                    break;
                                case "point":
                                    IntegralMallIndexActivity.start(mContext);
                                    break;
                                case "member":
                                    ShopIndexActivity.start(mContext, ShopIndexActivity.TAB_USER_INDEX);
                                    break;
                                default:
                            }
                        }
                        break;
                    case 7:
                        ShopProductItemBean itemProduct = (ShopProductItemBean) adapter.getItem(position);
                        if (itemProduct != null) {
                            ShopProductDetailActivity.start(mContext, itemProduct.goodsId);
                        }
                        break;
                }
            }
        });
        addSubscribe(RxView.clicks(mContractService).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // The service button needs a logged-in user; otherwise it opens the login screen.
                if (isLogin()) {
                    UserShopAdviserActivity.start(mContext);
                } else {
                    LoginActivity.start(mContext);
                }
            }
        }));
    }

    @Override
    public void showError(int errCode, String errMsg) {
        // The error view replaces the list only when nothing is shown yet; if rows are already
        // loaded they stay and the error is not shown.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showProgress() {
        // The null check covers calls after the views are unbound, and the isRefreshing check
        // skips a spinner that is already running, as after a user pull.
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
        // Reloads only the home data; the message count is reloaded in onResume, onHiddenChanged
        // and onMessagePush.
        mPresenter.getHomeIndexData();
    }

    @Override
    public void setMessageCount(int messageCount) {
        // The null check covers calls after the views are unbound.
        if (mMessageCount != null) {
            // The badge is hidden for zero or less. Its text is capped: 7 shows "7", while 120
            // shows "99+".
            mMessageCount.setVisibility(messageCount > 0 ? View.VISIBLE : View.GONE);
            mMessageCount.setText(messageCount > 99 ? "99+" : String.valueOf(messageCount));
        }
    }

    @Override
    public void setHomeIndexData(List<MultiItemEntity> list, String url) {
        shareUrl = url;
        // A non-empty list replaces all rows. A null or empty list clears the rows and shows the
        // no-data view.
        if (list != null && list.size() != 0) {
            adapter.setNewData(list);
        } else {
            // Clearing the backing list directly does not tell the adapter, so
            // notifyDataSetChanged below is needed to redraw.
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still gets onResume, so the count is requested only when the fragment
        // is visible; onHiddenChanged covers the case where it is shown again without a resume.
        if (!isHidden()) {
            mPresenter.getHomeIndexMessageCount();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPresenter.getHomeIndexMessageCount();
        }
    }

    @Override
    public void onMessagePush() {
        // A push only refreshes the badge while the fragment is visible; a hidden fragment catches
        // up when it is shown again.
        if (!isHidden()) {
            mPresenter.getHomeIndexMessageCount();
        }
    }
}
