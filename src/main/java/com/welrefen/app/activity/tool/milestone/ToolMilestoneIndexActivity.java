/*
 * Shows a milestone chart as a grid: categories run down a left menu, ages run across a top menu,
 * and the content grid holds one cell per category and age. loadMilestoneIndex fetches the index,
 * and showIndex fills the three adapters and sizes the grid to the category count. Scroll
 * listeners keep both menus lined up with the grid. Tapping a category or a qualifying cell opens
 * ToolMilestoneDetailActivity with the category index. The options menu and onConfigurationChanged
 * switch between a portrait layout and a fullscreen landscape one, while back presses and onResume
 * pull the screen back to portrait.
 */
package com.welrefen.app.activity.tool.milestone;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.tool.milestone.ToolMilestoneContentAdapter;
import com.welrefen.app.adapter.tool.milestone.ToolMilestoneLeftMenuAdapter;
import com.welrefen.app.adapter.tool.milestone.ToolMilestoneTopMenuAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.tool.ToolMilestoneCategoryBean;
import com.welrefen.app.model.tool.ToolMilestoneIndexBean;
import com.welrefen.app.model.tool.ToolMilestoneItemBean;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ToolMilestoneIndexActivity extends BaseToolbarActivity {

    /**
     * Selects which of the first two menu items updateMenuItems shows: ZERO shows item 0 and is
     * used in portrait, ONE shows item 1 and is used in landscape.
     */
    private static final int MENU_STATE_ITEM_ZERO = 0;
    private static final int MENU_STATE_ITEM_ONE = 1;

    private LinearLayout headerLayout;
    private RecyclerView leftMenuList;
    private RecyclerView topMenuList;
    private RecyclerView contentList;
    private ToolMilestoneLeftMenuAdapter leftMenuAdapter;
    private ToolMilestoneTopMenuAdapter topMenuAdapter;
    private ToolMilestoneContentAdapter contentAdapter;
    private NestedScrollView scrollView;
    private NestedScrollView leftScrollView;
    private TextView goBackButton;

    private int unusedCount;
    /**
     * Number of categories from the last successful load; it becomes the span count of the
     * horizontal grid, so each grid column holds one cell per category.
     */
    private int categoryCount;

    /**
     * Kept from onCreateOptionsMenu so updateMenuItems can toggle items later; it stays null until
     * the menu is created.
     */
    private Menu optionsMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_milestone_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        leftMenuList = (RecyclerView) findViewById(R.id.left_menu_list);
        topMenuList = (RecyclerView) findViewById(R.id.top_menu_list);
        contentList = (RecyclerView) findViewById(R.id.content_list);
        goBackButton = (TextView) findViewById(R.id.go_back_btn);
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        leftScrollView = (NestedScrollView) findViewById(R.id.left_scroll_view);

        // 无数据
        mErrorData = (RelativeLayout) findViewById(R.id.no_data);
        // 无网络
        mErrorNet = (RelativeLayout) findViewById(R.id.no_net);
        // The retry button on the no-network view re-runs the whole request.
        TextView tv_reload = (TextView) mErrorNet.findViewById(R.id.network_load);
        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMilestoneIndex();
            }
        });
    }

    @Override
    protected void initData() {
        // Adapters start empty and showIndex fills them. initListeners attaches click listeners to
        // them, so they must exist before it runs.
        leftMenuAdapter = new ToolMilestoneLeftMenuAdapter(null);
        topMenuAdapter = new ToolMilestoneTopMenuAdapter(null);
        contentAdapter = new ToolMilestoneContentAdapter(null);

        // The left menu is laid out vertically and the top menu horizontally; the content list
        // gets its layout manager only in showIndex, once the span count is known.
        RecyclerViewHelper.initRecyclerViewV(this, leftMenuList, leftMenuAdapter);
        RecyclerViewHelper.initRecyclerViewH(this, topMenuList, topMenuAdapter);

        loadMilestoneIndex();
    }


    @Override
    protected void initListeners() {
        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Scrolling the top menu by touch or fling moves the grid by the same amount. The idle
        // check drops the echo: a list moved through scrollBy keeps an idle scroll state, so its
        // own listener does not push the scroll back and the two lists do not loop.
        topMenuList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    contentList.scrollBy(dx, dy);
                }
            }
        });

        // Grid scrolls made by the user are copied to both menus under the same idle guard, so the
        // menu headers stay lined up with the grid's columns and rows.
        contentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    topMenuList.scrollBy(dx, dy);
                    leftMenuList.scrollBy(dx, dy);
                }
            }
        });

        // The two NestedScrollViews mirror each other's position. When the mirrored view echoes
        // back, it passes the position this view already holds, so scrollTo changes nothing and
        // the loop stops.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                leftScrollView.scrollTo(scrollX, scrollY);
            }
        });

        leftScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollView.scrollTo(scrollX, scrollY);
            }
        });

        leftMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToolMilestoneCategoryBean categoryBean = (ToolMilestoneCategoryBean) adapter.getData().get(position);
                // The row position is passed 0-based here, as for grid cells.
                ToolMilestoneDetailActivity.start(ToolMilestoneIndexActivity.this, position, categoryBean.cat_id);
            }
        });

        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToolMilestoneItemBean itemBean = (ToolMilestoneItemBean) adapter.getData().get(position);
                // Only cells whose ui_style is 1, 2, 4 or 5 open the detail screen; taps on other
                // styles are ignored. type holds the category index set in showIndex, so a cell
                // opens the same detail screen as its row in the left menu.
                if (itemBean.ui_style == 1 || itemBean.ui_style == 2 || itemBean.ui_style == 4 || itemBean.ui_style == 5) {
                    ToolMilestoneDetailActivity.start(ToolMilestoneIndexActivity.this, itemBean.type, itemBean.cat_id);
                }
            }
        });
    }

    private void loadMilestoneIndex() {
        // The progress dialog is shown in onBefore and dismissed in onAfter. Any reply that is not
        // SUCCESS with non-null data is routed to onError, so every failure shows the no-network
        // view, whose retry button calls this method again.
        ApiManager.getInstance().getMilestoneIndex(this, new JsonCallback<ApiResponse<ToolMilestoneIndexBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<ToolMilestoneIndexBean> responseBody, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<ToolMilestoneIndexBean> responseBody, Call request, Response response) {
                if (responseBody != null && responseBody.code == ApiConstants.SUCCESS) {
                    if (responseBody.data != null) {
                        showIndex(responseBody.data);
                    } else {
                        onError(request, response, null);
                    }
                } else {
                    onError(request, response, null);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (mErrorNet.getVisibility() == View.GONE) {
                    mErrorNet.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showIndex(ToolMilestoneIndexBean indexBean) {
        // Both error views are hidden first, so a retry that succeeds clears the earlier error.
        if (mErrorData.getVisibility() == View.VISIBLE) {
            mErrorData.setVisibility(View.GONE);
        }
        if (mErrorNet.getVisibility() == View.VISIBLE) {
            mErrorNet.setVisibility(View.GONE);
        }

        // A missing or empty category list shows the no-data view and leaves the adapters as they
        // were.
        if (indexBean == null || indexBean.category_datas == null || indexBean.category_datas.size() == 0) {
            mErrorData.setVisibility(View.VISIBLE);
        } else {
            categoryCount = indexBean.category_datas.size();
            leftMenuAdapter.setNewData(indexBean.category_datas);
            topMenuAdapter.setNewData(indexBean.age_datas);

            // With categories but no ages, only the menus are filled and the grid is left
            // untouched.
            if (indexBean.age_datas == null || indexBean.age_datas.size() == 0) {
                return;
            }

            // Flattens the data age by age: for age i, each category j adds its i-th
            // coordinates_info entry. With 3 ages and 2 categories the list is c0[0], c1[0],
            // c0[1], c1[1], c0[2], c1[2]. A category with fewer than i+1 entries adds nothing for
            // that age.
            List<ToolMilestoneItemBean> itemBeanList = new ArrayList<>();

            for (int i = 0; i < indexBean.age_datas.size(); i++) {
                for (int j = 0; j < indexBean.category_datas.size(); j++) {
                    ToolMilestoneCategoryBean categoryBean = indexBean.category_datas.get(j);

                    // The k loop matches only k == i, so it takes entry i when the list is long
                    // enough; coordinates_info must not be null.
                    for (int k = 0; k < categoryBean.coordinates_info.size(); k++) {
                        if (i == k) {
                            ToolMilestoneItemBean itemBean = categoryBean.coordinates_info.get(k);
                            // Tags the cell with its category index for the click handler.
                            itemBean.type = j;
                            itemBeanList.add(itemBean);
                        }
                    }
                }
            }

            contentAdapter.setNewData(itemBeanList);

            // A horizontal grid with categoryCount spans fills each column top to bottom, so the
            // order built above gives one column per age with rows in category order. With 2
            // categories, items 0 and 1 form column 0 and items 2 and 3 form column 1.
            GridLayoutManager layoutManager = new GridLayoutManager(this, categoryCount, GridLayoutManager.HORIZONTAL, false);
            contentList.setLayoutManager(layoutManager);
            contentList.setItemAnimator(new DefaultItemAnimator());
            contentList.setAdapter(contentAdapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tool_milestone_index, menu);

        // Shows the item that matches the current orientation: item 1 in landscape, item 0
        // otherwise.
        if (getOrientation() == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            updateMenuItems(MENU_STATE_ITEM_ONE);
        } else {
            updateMenuItems(MENU_STATE_ITEM_ZERO);
        }

        return true;
    }


    /**
     * The menu needs at least two items. The null check covers a configuration change that arrives
     * before the menu is created.
     */
    private void updateMenuItems(int menuState) {
        if (optionsMenu != null) {
            switch (menuState) {
                case MENU_STATE_ITEM_ZERO:
                    optionsMenu.getItem(0).setVisible(true);
                    optionsMenu.getItem(0).setEnabled(true);
                    optionsMenu.getItem(1).setVisible(false);
                    optionsMenu.getItem(1).setEnabled(false);
                    break;
                case MENU_STATE_ITEM_ONE:
                    optionsMenu.getItem(0).setVisible(false);
                    optionsMenu.getItem(0).setEnabled(false);
                    optionsMenu.getItem(1).setVisible(true);
                    optionsMenu.getItem(1).setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Each action requests its orientation only when the screen is not already in it; any
        // other item goes to the base class.
        switch (item.getItemId()) {
            case R.id.action_landscape:
                if (getOrientation() != android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.action_portrait:
                if (getOrientation() != android.content.res.Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the header and toolbar, shows the go-back button and goes fullscreen;
        // portrait reverses each of these. Other orientation values change nothing here.
        if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            updateMenuItems(MENU_STATE_ITEM_ONE);
            goBackButton.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.GONE);
            mToolbar.setVisibility(View.GONE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        } else if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
            updateMenuItems(MENU_STATE_ITEM_ZERO);
            goBackButton.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
            mToolbar.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Every cell is rebound after the change.
        contentAdapter.notifyDataSetChanged();
    }

    private int getOrientation() {
        return getResources().getConfiguration().orientation;
    }

    @Override
    public void onBackPressed() {
        // In any non-portrait orientation, back requests portrait instead of leaving, so only a
        // back press in portrait closes the screen. The go-back button shown in landscape goes
        // through here too.
        if (getOrientation() != android.content.res.Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen while it is not in portrait requests portrait again.
        if (getOrientation() != android.content.res.Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
