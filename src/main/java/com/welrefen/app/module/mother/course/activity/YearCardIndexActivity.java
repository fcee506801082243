/*
 * Year-card home screen: a pull-to-refresh list whose header holds the card image, a horizontal
 * category strip, a two-column grid of recommended courses and a buy button. initViews inflates
 * the header and its adapters, and initData sets up the main list and asks the presenter for data.
 * setData fills every part from one YearCardIndexBean. It adds the header only on the first
 * success. The buy button sends guests to login, users without a card to the pay screen, and card
 * holders to an expiry dialog. That expiry is cached in SpUtil under key_year_card_time in
 * milliseconds, and fetched from the presenter when nothing is cached.
 */
package com.welrefen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.mother.MotherCourseCateItemBean;
import com.welrefen.app.model.bean.mother.MotherCourseIndexMoreBean;
import com.welrefen.app.model.bean.mother.MotherCourseItemBean;
import com.welrefen.app.model.bean.mother.YearCardIndexBean;
import com.welrefen.app.module.mother.course.adapter.YearCardCateAdapter;
import com.welrefen.app.module.mother.course.adapter.YearCardIndexAdapter;
import com.welrefen.app.module.mother.course.adapter.YearCardIndexFreeAdapter;
import com.welrefen.app.module.mother.course.contract.YearCardIndexContract;
import com.welrefen.app.module.mother.course.presenter.YearCardIndexPresenter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.TimeUtils;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * <p class="note">年卡首页</p>
 */
public class YearCardIndexActivity extends BaseMvpActivity<YearCardIndexPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, YearCardIndexContract.View {

    /**
     * Inflated once in initViews and attached to the main adapter only in setData. showError may
     * detach it, and the next successful setData adds it again.
     */
    private LinearLayout headerView;
    private ImageView courseImage;
    private RecyclerView cateList;
    private RecyclerView freeList;
    private TextView buyBtn;
    private YearCardIndexAdapter adapter;
    private YearCardCateAdapter cateAdapter;
    private YearCardIndexFreeAdapter freeAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Replaced on each successful load; the card image opens the intro page only while this is
     * non-empty.
     */
    private String cardUrl;
    //年卡是否购买
    private boolean hasBought = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, YearCardIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_card_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //header
        headerView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.header_year_card_index, (ViewGroup) mRecyclerView.getParent(), false);
        // Every view below is looked up inside the header rather than the activity layout, so all
        // of them exist even before the header is attached.
        this.cateList = (RecyclerView) headerView.findViewById(R.id.cate_list);
        this.freeList = (RecyclerView) headerView.findViewById(R.id.free_list);
        ConstraintLayout buyLayout = (ConstraintLayout) headerView.findViewById(R.id.year_card_buy);
        // The buy button is searched inside the buy layout included in the header.
        this.buyBtn = (TextView) buyLayout.findViewById(R.id.buy_btn);
        courseImage = (ImageView) headerView.findViewById(R.id.year_card_image);

        // Adapters start with null data and are filled by setData. Categories scroll horizontally,
        // and recommended courses use a grid of 2 columns.
        cateAdapter = new YearCardCateAdapter(null);
        RecyclerViewHelper.initRecyclerViewH(mContext, cateList, cateAdapter);
        freeAdapter = new YearCardIndexFreeAdapter(null);
        RecyclerViewHelper.initRecyclerViewG(mContext, freeList, freeAdapter, 2);
    }

    @Override
    protected void initData() {
        // The refresh layout calls back onRefresh on this activity, which reloads the whole page.
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        adapter = new YearCardIndexAdapter(null);
        // With header-and-empty set to true, the header stays visible alongside the empty or error
        // view. An empty course list therefore still shows the card image and categories.
        adapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);

        // First load of the page; later full loads come from onRefresh.
        mPresenter.getData();
    }

    @Override
    protected void initListeners() {
        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MotherCourseCateItemBean bean = (MotherCourseCateItemBean) adapter.getItem(position);
                if (null != bean) {
                    MotherCourseCateIndexActivity.start(mContext, bean.catName, bean.id, 1);
                }
            }
        });
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItemViewType expects a position that counts header rows, while the click
                // position does not, so the header count is added back. Only type 2 opens a course
                // detail.
                int type = adapter.getItemViewType(adapter.getHeaderLayoutCount() + position);
                switch (type) {
                    case 2:
                        MotherCourseItemBean bean = (MotherCourseItemBean) adapter.getItem(position);
                        if (null != bean) {
                            MotherCourseDetailActivity.start(mContext, bean.id, 1);
                        }
                        break;
                }
            }
        });
        freeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MotherCourseItemBean bean = (MotherCourseItemBean) adapter.getItem(position);
                if (null != bean) {
                    MotherCourseDetailActivity.start(mContext, bean.id, 1);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // Only the more button inside an item reacts, and its row item is read as a
                // MotherCourseIndexMoreBean.
                if (viewId == R.id.more_btn) {
                    MotherCourseIndexMoreBean motherCourseBean = (MotherCourseIndexMoreBean) adapter.getItem(position);
                    if (null != motherCourseBean) {
                        MotherCourseCateIndexActivity.start(mContext, motherCourseBean.title, null, motherCourseBean.id, 1);
                    }
                }
            }
        });
        Disposable disposable = RxView.clicks(buyBtn)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object obj) {
                        // The click is logged through dmpEvent before the login check, so guest
                        // clicks are recorded too.
                        ApiManager.getInstance().dmpEvent(mContext, "click_open_card");
                        if (!isLogin()) {
                            LoginActivity.start(mContext);
                        } else {
                            //已购买年卡，显示年卡权益
                            if (hasBought) {
                                // A stored value of 0 means no expiry is cached yet. In that case
                                // the presenter is asked, and setValidityTime shows the dialog
                                // once the answer arrives. A cached value opens the dialog only
                                // while it is later than the current time.
                                long time = SpUtil.getInstance().getLong("key_year_card_time", 0);
                                if (time == 0) {
                                    mPresenter.getCardValidity();
                                } else if (time > System.currentTimeMillis()) {
                                    showValidityDialog(time);
                                }
                            } else {
                                YearCardPayOrderActivity.start(mContext);
                            }
                        }
                    }
                });
        addSubscribe(disposable);

        // Tapping the card image opens the intro page with no content argument. Before the first
        // successful load cardUrl is null, so the tap does nothing.
        Disposable imageDisposable = RxView.clicks(courseImage)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object obj) {
                        if (!TextUtils.isEmpty(cardUrl)) {
                            YearCardIntroActivity.start(mContext, null, cardUrl);
                        }
                    }
                });
        addSubscribe(imageDisposable);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(YearCardIndexBean bean) {
        // A null bean is handled like a failed request and sent to showError with code -1.
        if (null == bean) {
            showError(-1, getString(R.string.request_error_service));
        } else {
            // The header is added only when none is attached, so repeated refreshes never stack
            // duplicate headers.
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerView);
            }
            // Only isBuy equal to 1 counts as bought; any other value sends the buy button to the
            // pay screen.
            this.hasBought = (bean.isBuy == 1);
            this.cardUrl = bean.courseCardIndexUrl;
            if (null != bean.courArea) {
                // The image loads from the small-size URL given by OssThumbUtil, with corners
                // rounded by 4 dp converted to pixels.
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, OssThumbUtil.getSmallUrl(bean.courArea.picture), courseImage, DisplayUtil.dip2px(mContext, 4));
            }
            // Each header section is set to GONE when its list is null or empty, and is made
            // visible again on a later load that has items.
            if (null != bean.categoryList && bean.categoryList.size() > 0) {
                cateList.setVisibility(View.VISIBLE);
                cateAdapter.setNewData(bean.categoryList);
                cateList.setAdapter(cateAdapter);
            } else {
                cateList.setVisibility(View.GONE);
            }
            if (null != bean.recommendCourseList && bean.recommendCourseList.size() != 0) {
                freeList.setVisibility(View.VISIBLE);
                freeAdapter.setNewData(bean.recommendCourseList);
                freeList.setAdapter(freeAdapter);
            } else {
                freeList.setVisibility(View.GONE);
            }
            if (null != bean.list && bean.list.size() != 0) {
                adapter.setNewData(bean.list);
            } else {
                // Old rows are cleared so that a refresh with no courses shows the small no-data
                // view instead of the previous items.
                adapter.getData().clear();
                adapter.setEmptyView(R.layout.layout_common_state_no_data_small, (ViewGroup) mRecyclerView.getParent());
            }
            // Re-setting the adapter makes the list redraw with the data, header and empty view
            // chosen above.
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setMoreData(YearCardIndexBean bean) {
    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.showToast(message);
        // An error replaces the screen only when the list holds no courses. Then the header is
        // removed and the error view shown. With courses present, only the toast appears and the
        // old rows stay.
        if (adapter.getData().size() == 0) {
            if (adapter.getHeaderLayoutCount() > 0) {
                adapter.removeAllHeaderView();
            }
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showProgress() {
        // The check avoids restarting the spinner when the user's own pull has already started it.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base cleanup, ApiManager is told to cancel whatever is tagged with this
        // context.
        ApiManager.getInstance().cancelTag(mContext);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    public void setValidityTime(long time) {
        // A value of 0 is ignored. Any other value is multiplied by 1000 before caching and
        // display, e.g. 86400 becomes 86400000.
        if (time != 0) {
            long timeLocal = time * 1000;
            SpUtil.getInstance().putLong("key_year_card_time", timeLocal);
            showValidityDialog(timeLocal);
        }
    }

    private void showValidityDialog(long time) {
        // The cached milliseconds are formatted with the date-only pattern, put into the
        // year_card_time_format string and shown in a dialog with a single confirm button.
        String timeStr = TimeUtils.getTime(time, TimeUtils.DATE_FORMAT_DATE);
        new MaterialDialog.Builder(mContext)
                .content(getString(R.string.year_card_time_format, timeStr))
                .positiveText(R.string.ensure)
                .show();
    }
}
