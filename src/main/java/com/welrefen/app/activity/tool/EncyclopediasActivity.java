/*
 * Shows a two-pane encyclopedia browser: a left list of top-level categories and a right
 * two-column grid holding the selected category's children. initData reads the baby-age extra and
 * posts one request. On success the shared categories and childItems lists, which the adapters
 * hold directly, are refilled, and a category matching the age is preselected. Tapping a left item
 * swaps childItems through selectCategory, and tapping a grid item opens
 * EncyclopediasListActivity. A search bar expands into an edit field whose search action opens
 * HomeSearchListActivity; failed loads show the no-network or the no-data layout depending on
 * connectivity.
 */
package com.welrefen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.tool.EncyclopediasLeftListAdapter;
import com.welrefen.app.adapter.tool.EncyclopediasRightListAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.annotation.SearchItemType;
import com.welrefen.app.model.tool.EncyclopediasBean;
import com.welrefen.app.module.home.search.activity.HomeSearchListActivity;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.view.FastScrollLinearLayoutManager;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.InputMethodUtil;
import com.welrefen.core.util.ToastUtils;
import com.welrefen.core.widget.CleanableEditText;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 百科页
 */
public class EncyclopediasActivity extends BaseToolbarActivity {
    private LinearLayout searchBar;
    private CleanableEditText searchEdit;
    private TextView searchText;
    private ImageView searchIcon;
    private TextView searchCancel;
    /**
     * Found by the swipe_refresh_layout id; it is made visible only after a non-empty response,
     * and showNoData and showNoNetwork hide it.
     */
    private LinearLayout contentLayout;    // 内容区域layout
    private RecyclerView leftRecyclerView;
    private RecyclerView rightRecyclerView;
    private HorizontalDividerItemDecoration dividerDecoration;
    private EncyclopediasLeftListAdapter leftAdapter;
    private EncyclopediasRightListAdapter rightAdapter;
    private LinearLayout noDataLayout;
    private RelativeLayout noNetworkLayout;

    /**
     * Passed to leftAdapter by reference, so it is changed in place with clear/addAll followed by
     * a notify; assigning a new list here would leave the adapter showing the old one.
     */
    private List<EncyclopediasBean.ListBean> categories = new ArrayList<EncyclopediasBean.ListBean>();
    /**
     * Backing list of rightAdapter, shared by reference like categories; selectCategory refills it
     * with the children of the newly selected category.
     */
    private List<EncyclopediasBean.ListBean.ChildsBean> childItems = new ArrayList<EncyclopediasBean.ListBean.ChildsBean>();
    /**
     * Index of the category whose select flag was last set; selectCategory uses it to clear that
     * flag before marking a new item.
     */
    private int selectedPosition = 0;

    // 参数
    public static final String ARGS_BABY_AGE = "baby_age";
    private int babyAge = 0;    // 父页面传递过来的宝宝年龄，用于匹配百科分类中的对应年龄阶段

    /**
     * Starts the page without ARGS_BABY_AGE, so babyAge stays 0 and the first category stays
     * selected.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EncyclopediasActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_encyclopedias;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        searchBar = (LinearLayout) findViewById(R.id.lly_search_bar);
        searchEdit = (CleanableEditText) findViewById(R.id.search_edit);
        searchText = (TextView) findViewById(R.id.search_text);
        searchIcon = (ImageView) findViewById(R.id.search_icon);
        searchCancel = (TextView) findViewById(R.id.txt_search_cancel);

        contentLayout = (LinearLayout) findViewById(R.id.swipe_refresh_layout);
        leftRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_left);
        leftRecyclerView.setLayoutManager(new FastScrollLinearLayoutManager(this));
        // showLastDivider makes the library draw a divider after the last category as well.
        dividerDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .showLastDivider()
                .build();
        leftRecyclerView.addItemDecoration(dividerDecoration);
        leftAdapter = new EncyclopediasLeftListAdapter(categories);
        leftRecyclerView.setAdapter(leftAdapter);

        rightRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_right);
        rightRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        rightAdapter = new EncyclopediasRightListAdapter(childItems);
        rightRecyclerView.setAdapter(rightAdapter);

        noDataLayout = (LinearLayout) findViewById(R.id.no_data);
        noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
        // Both placeholder layouts contain a tip_title view, and each one gets its own text here.
        TextView tipTitle = (TextView) noNetworkLayout.findViewById(R.id.tip_title);
        tipTitle.setText(getResources().getString(R.string.network_error_detail_click));
        noDataLayout = (LinearLayout) findViewById(R.id.no_data);
        TextView noDataTips = (TextView) noDataLayout.findViewById(R.id.tip_title);
        noDataTips.setText("暂时没有百科哦~");

        // Tapping the no-network placeholder repeats the whole request, including the loading
        // dialog.
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent, which selectInitialCategory treats as no
        // preferred category.
        babyAge = getIntent().getIntExtra(ARGS_BABY_AGE, 0);
        requestData();
    }

    @Override
    protected void initListeners() {
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandSearch();
            }
        });

        searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseSearch();
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 3 is handled, and every other action returns false. Blank
                // or whitespace-only text shows a toast and also returns false.
                if (actionId == 3) {
                    if (searchEdit.getText().toString().trim().length() == 0) {
                        ToastUtils.showToast("请输入百科关键词");
                    } else {
                        // The keyword is trimmed before it is passed on, so leading or trailing
                        // spaces never reach the search page.
                        HomeSearchListActivity.start(mContext, SearchItemType.ENCYCLOPEDIAS, searchEdit.getText().toString().trim());

                        ApiManager.getInstance().dmpEvent(this, "baike_search_detail");
                        return true;
                    }
                }

                return false;
            }
        });

        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectCategory(position);
                ApiManager.getInstance().dmpEvent(this, "baike_top_category");
            }
        });

        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The lookup is wrapped; if getting the item throws, childsBean stays null and
                // nothing is opened.
                EncyclopediasBean.ListBean.ChildsBean childsBean = null;
                try {
                    childsBean = (EncyclopediasBean.ListBean.ChildsBean) adapter.getData().get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (childsBean != null) {
                    Bundle bundle = new Bundle();
                    // The bundle carries the child's category id and name under the keys ID and
                    // TITLE.
                    bundle.putString("ID", childsBean.getCat_id());
                    bundle.putString("TITLE", childsBean.getCat_name());
                    openActivity(EncyclopediasListActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 选择一个分类
     *
     * @param position 位置
     */
    private void selectCategory(int position) {
        // Selecting the current position again does nothing, so no redundant refresh happens. A
        // position past the end is clamped to the last index: with 3 categories, position 5
        // becomes 2.
        if (this.selectedPosition != position) {
            if (position > categories.size() - 1) {
                position = categories.size() - 1;
            }
            // The old item's flag is cleared before the new one is set, so the previous highlight
            // does not stay on.
            categories.get(this.selectedPosition).setSelect(false);
            categories.get(position).setSelect(true);
            // childItems is replaced in place, so rightAdapter sees the new children without being
            // given a new list.
            childItems.clear();
            childItems.addAll(categories.get(position).getChilds());
            leftAdapter.notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
            // Stored last, so the next call knows which item's flag to clear.
            this.selectedPosition = position;
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // onBefore shows the loading dialog and onAfter hides it. onSuccess passes the parsed body
        // to handleSuccess, and onError picks a placeholder.
        ApiHttpUtils.post("http://api.example/index.php/V3/Baike/getCategoryMain", this, "", new JsonCallback() {
            @Override
            public void onAfter(Object o, Exception e) {
                // dismissLoading ignores both arguments and only hides the dialog, so the cast
                // result is not used.
                ApiResponse<EncyclopediasBean> response = (ApiResponse<EncyclopediasBean>) o;
                dismissLoading(response, e);
            }

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                ApiResponse<EncyclopediasBean> apiResp = (ApiResponse<EncyclopediasBean>) o;
                handleSuccess(apiResp, call, response);
            }

            /**
             * 请求成功后的判断
             * @param response 回调体
             */
            public void handleSuccess(ApiResponse<EncyclopediasBean> response, Call call, Response httpResponse) {
                // A response counts as success only when it is non-null and its code equals
                // ApiConstants.SUCCESS. Anything else shows msg when present, then goes through
                // onError with a null exception.
                if (response != null && response.code == ApiConstants.SUCCESS) {
                    categories.clear();
                    categories.addAll(response.data.getList());
                    if (categories.size() > 0) {
                        // The content is shown and the placeholders hidden only for a non-empty
                        // list; the first category is marked selected by default.
                        categories.get(0).setSelect(true);    // 将第一个item设置为选中状态
                        childItems.clear();
                        childItems.addAll(categories.get(0).getChilds());
                        contentLayout.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        noNetworkLayout.setVisibility(View.GONE);
                    }
                    leftAdapter.notifyDataSetChanged();
                    rightAdapter.notifyDataSetChanged();
                    // Runs after the default selection, so it can move the selection to the
                    // category matching babyAge.
                    selectInitialCategory();
                } else {    // 响应为空或code码非0，都认为是错误
                    if (response != null) {
                        showToast(response.msg);
                    }
                    // Reusing onError lets the same connectivity check choose between the
                    // no-network and the no-data layout.
                    onError(call, httpResponse, null);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            /**
             * 隐藏等待框
             */
            public void dismissLoading(ApiResponse<EncyclopediasBean> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // With no network the tappable retry layout is shown; otherwise the failure is
                // shown as no data.
                if (!NetworkUtil.isNetworkAvailable(EncyclopediasActivity.this)) {
                    showNoNetwork();
                } else {
                    showNoData();
                }
            }
        });
    }

    /**
     * 根据初始化参数babyAge选中用户指定的分类
     */
    private void selectInitialCategory() {
        String categoryName;
        // Values 1 to 7 each map to a category name string; 0, 8 and any other value give an empty
        // name, which keeps position 0. Example: babyAge 3 gives the encyclopedia_cate_month
        // string, and if the category with that name sits at index 2, selectCategory(2) runs.
        switch (babyAge) {
            case 0:
            case 8:
            default:
                categoryName = "";
                break;
            case 1:
                categoryName = getString(R.string.encyclopedia_cate_pre_pregnancy);
                break;
            case 2:
                categoryName = getString(R.string.encyclopedia_cate_pregnancy);
                break;
            case 3:
                categoryName = getString(R.string.encyclopedia_cate_month);
                break;
            case 4:
                categoryName = getString(R.string.encyclopedia_cate_baby);
                break;
            case 5:
                categoryName = getString(R.string.encyclopedia_cate_one_year);
                break;
            case 6:
                categoryName = getString(R.string.encyclopedia_cate_three_year);
                break;
            case 7:
                categoryName = getString(R.string.encyclopedia_cate_six_year);
                break;
        }
        // Names are compared exactly with getCat_name and the first match wins; with no match,
        // position stays 0.
        int position = 0;
        if (!TextUtils.isEmpty(categoryName) && categories != null && categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                if (categoryName.equals(categories.get(i).getCat_name())) {
                    position = i;
                    break;
                }
            }
        }
        // When position equals selectedPosition, selectCategory leaves everything as it is.
        selectCategory(position);
    }

    /**
     * 关闭搜索栏
     */
    private void collapseSearch() {
        // Hides the keyboard and clears the text so the next expansion starts empty. Turning
        // focusable off keeps the hidden edit field from taking focus.
        searchIcon.setVisibility(View.VISIBLE);
        InputMethodUtil.hiddenInputMethod(this);

        searchBar.setBackgroundResource(R.drawable.bg_attention_search_view);
        searchEdit.setFocusable(false);
        searchCancel.setVisibility(View.GONE);
        searchEdit.setVisibility(View.GONE);
        searchEdit.setText("");
        searchText.setVisibility(View.VISIBLE);
    }

    /**
     * 展开搜索栏
     */
    private void expandSearch() {
        // Reverses collapseSearch. The focusable flags are turned back on before requestFocus,
        // because collapseSearch turned focusable off and a view that is not focusable cannot take
        // focus.
        searchIcon.setVisibility(View.GONE);

        searchCancel.setVisibility(View.VISIBLE);
        searchEdit.setVisibility(View.VISIBLE);
        searchText.setVisibility(View.GONE);

        searchBar.setBackgroundResource(R.drawable.bg_attention_search_view_selected);
        InputMethodUtil.showInputMethod(this);
        searchEdit.setEnabled(true);
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();

        // Logged each time the bar expands, not once per page.
        ApiManager.getInstance().dmpEvent(this, "baike_search");
    }

    /**
     * 显示无数据界面
     */
    private void showNoData() {
        // This method and showNoNetwork each show exactly one of the three layouts and hide the
        // other two.
        contentLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示无网络界面
     */
    private void showNoNetwork() {
        // This is the state the click listener in initViews makes tappable for a retry.
        contentLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

}
