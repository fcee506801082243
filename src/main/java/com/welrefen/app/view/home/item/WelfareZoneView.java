/*
 * Shows a horizontal row of three fixed welfare entries (wish, prize and tryout) and opens the
 * matching screen on tap. initView inflates the layout, sets up a horizontal list with an empty
 * adapter and registers the click handler. setData rebuilds the three entries and gives them to
 * the adapter. The entries are built here rather than received, so setData takes no argument.
 */
package com.welrefen.app.view.home.item;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.PrizeDrawActivity;
import com.welrefen.app.activity.wish.WishActivity;
import com.welrefen.app.adapter.home.HomeWelfareZoneAdapter;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.home.HomeWelfareZoneModel;
import com.welrefen.app.module.tryout.activity.TryoutCenterActivity;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.view.home.base.BaseRelativeLayout;
import com.welrefen.core.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利专区 包含心愿单 抽奖 试用中心
 */
public class WelfareZoneView extends BaseRelativeLayout {
    private RecyclerView mList;
    private HomeWelfareZoneAdapter mDailyAdapter;
    /**
     * Reused across setData calls: it is cleared and refilled rather than replaced.
     */
    private List<HomeWelfareZoneModel> mModelList;

    public WelfareZoneView(Context context) {
        this(context,null,0);
    }

    public WelfareZoneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelfareZoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void initView() {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_home_welfare_zone_item, this);
        mList = (RecyclerView) view.findViewById(R.id.daily_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mList.setLayoutManager(linearLayoutManager);
        mDailyAdapter = new HomeWelfareZoneAdapter(null);
        mList.setAdapter(mDailyAdapter);
        mDailyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<HomeWelfareZoneModel> itemList = adapter.getData();
                // position indexes the adapter's own data, which is the list built in createData.
                HomeWelfareZoneModel homeWelfareZoneModel = itemList.get(position);
                Bundle bundle = new Bundle();
                // Only the three types built in createData reach a case, and any other value opens
                // nothing; a null type would throw from the string switch.
                switch (homeWelfareZoneModel.type) {
                    case "prize"://抽奖
                        ApiManager.getInstance().dmpEvent(this, "home_lucky_disk");
                        // The prize screen receives a fixed url under the url key.
                        bundle.putString("url", "http://app.shop.example/h5/v3/lottery/demo.html?token=");
                        openActivity(PrizeDrawActivity.class,bundle);
                        break;
                    case "tryout"://试用中心
                        // The tryout entry logs no event and checks no login, unlike the other two
                        // entries.
                        TryoutCenterActivity.start(getContext());
                        break;
                    case "wish"://心愿单
                        ApiManager.getInstance().dmpEvent(this, "home_wish");
                        // Uses the stored login_state flag, false by default; logged-out users are
                        // sent to login with the wish request code in the bundle.
                        if (SpUtil.getInstance().getBoolean("login_state", false)) {
                            openActivity(WishActivity.class);
                        } else {
                            bundle.putInt("request_code", RequestCodes.HOME_TYPE_WISH);
                            openActivity(LoginActivity.class,bundle);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Every call rebuilds the same three entries, so repeated calls show identical content.
     */
    public void setData() {
        List<HomeWelfareZoneModel> dataList = createData();
        mDailyAdapter.setNewData(dataList);
        mList.setAdapter(mDailyAdapter);
    }

    private List<HomeWelfareZoneModel> createData() {
        if (mModelList == null) {
            mModelList = new ArrayList<>();
        }
        // Clearing before adding keeps the list at exactly three entries; without it each call
        // would append another three.
        mModelList.clear();

        // The insertion order of wish, prize and tryout is the order the adapter receives, and so
        // the order along the row.
        HomeWelfareZoneModel wishModel = new HomeWelfareZoneModel("wish", R.drawable.ic_home_welfare_zone_wish);
        mModelList.add(wishModel);

        HomeWelfareZoneModel prizeModel = new HomeWelfareZoneModel("prize", R.drawable.ic_home_welfare_zone_prize);
        mModelList.add(prizeModel);

        HomeWelfareZoneModel tryoutModel = new HomeWelfareZoneModel("tryout", R.drawable.ic_home_welfare_zone_tryout_v);
        mModelList.add(tryoutModel);
        return mModelList;
    }
}
