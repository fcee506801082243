/*
 * Shows the wish home screen. After views and listeners are bound, the first visit walks the user
 * through four guide overlays before loading data; later visits load at once. loadWishHome posts
 * to the server, fills the avatar, wish name, progress, droplet total and level label, rebuilds
 * the floating droplets, and opens a popup chosen by the returned status. That status is kept in
 * wishStatus and later decides what tapping the wish list or a droplet does. EventBus events sent
 * when the wish list or my-wish screens close trigger a reload, and onDestroy cancels requests,
 * animators and the subscription.
 */
package com.welrefen.app.activity.wish;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.event.EventMyWishClose;
import com.welrefen.app.model.event.EventWishListClose;
import com.welrefen.app.model.wish.WishHomeBean;
import com.welrefen.app.util.InitMealPop;
import com.welrefen.app.view.tool.WishPopupWindow;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.StatusBarUtil;
import com.lzy.okgo.request.BaseRequest;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 心愿首页Activity
 */
public class WishActivity extends BaseToolbarActivity implements View.OnClickListener {

    // 记录已使用次数
    private HashMap<Long, Integer> slotUsageCounts = new HashMap<>();
    // 水滴浮动动画
    private List<ObjectAnimator> waterAnimators = new ArrayList<>();
    // 水滴排版容器数组
    private int[] waterSlotIds = {
            R.id.lly_waterdrops_range_1_1, R.id.lly_waterdrops_range_1_2, R.id.lly_waterdrops_range_1_3,
            R.id.lly_waterdrops_range_1_4, R.id.lly_waterdrops_range_2_1, R.id.lly_waterdrops_range_2_2,
            R.id.lly_waterdrops_range_2_3, R.id.lly_waterdrops_range_2_5, R.id.lly_waterdrops_range_2_6,
            R.id.lly_waterdrops_range_2_7, R.id.lly_waterdrops_range_3_1, R.id.lly_waterdrops_range_3_2,
            R.id.lly_waterdrops_range_4_1, R.id.lly_waterdrops_range_4_2, R.id.lly_waterdrops_range_4_3
    };
    // 提示容器
    private LinearLayout tipsLayout;
    // 提示文字
    private TextView tipsText;
    // 用户等级名称
    private TextView groupNameText;
    // 提示文字数组
    private int[] tipStringIds = {
            R.string.wish_tips_1, R.string.wish_tips_2, R.string.wish_tips_3, R.string.wish_tips_4,
            R.string.wish_tips_5, R.string.wish_tips_6, R.string.wish_tips_7
    };
    // 中心位置
    private LinearLayout centerPoint;
    // 用户头像
    private RoundedImageView avatarImage;
    // 引导层
    private int[] guidePageIds = {
            R.id.img_wish_guidepage_1, R.id.img_wish_guidepage_2, R.id.img_wish_guidepage_3, R.id.img_wish_guidepage_4
    };
    // 引导层对应的按钮
    private int[] guideViewIds = {
            R.id.img_strategy, 0, R.id.txt_water_droplets, R.id.rll_mywish
    };

    /**
     * Both pop buttons go to the same onClick case, which shows one random tip at a time.
     */
    private LinearLayout popButton1;    // 系统提示飘窗
    private LinearLayout popButton2;    // 系统提示飘窗
    private ImageView strategyButton;   // 攻略
    private ImageView rankingButton;    // 排行榜
    private ImageView dynamicButton;    // 动态
    private ImageView wishListButton;   // 心愿清单
    private ImageView moreButton;       // 更多
    /**
     * Emptied and refilled with droplet views whenever a home load returns a non-empty droplet
     * list; each droplet is placed by margins taken from its slot's on-screen rectangle.
     */
    private RelativeLayout waterDropContainer;  // 水滴容器
    private RelativeLayout myWishLayout;        // 我的心愿

    private TextView desireNameText;    // 心愿名称
    private TextView progressNumText;   // 百分比
    private ProgressBar wishProgressBar;    // 心愿进度
    /**
     * Its displayed text is read back in onClick and passed to the droplet details screen as the
     * user's total.
     */
    private TextView waterDropletsText; // 水滴数量

    /* 心愿状态，区分用户是否第一次点击心愿 */
    private int wishStatus = -1;

    /* 保存当前打开的dialog以便于关闭dialog实时刷新心愿首页数据 */
    private List<AlertDialog> dialogs = new ArrayList<>();

    /**
     * Both stay null until the first successful home load; the invitation and droplet detail
     * screens receive whatever they hold at tap time.
     */
    private String userAvatar;// 用户头像
    private String userName;// 用户名称
    private WishPopupWindow popupWindow;// 弹窗

    /**
     * Builds the select-wish, receive-prize and wish-again popups that loadWishHome and droplet
     * taps choose between.
     */
    private InitMealPop wishPop;// 创建弹窗

    /**
     * Launches this screen with a plain intent; the screen reads no extras from it.
     */
    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, WishActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // From KitKat on, the status bar is made transparent, so the toolbar is pushed down by the
        // status bar height; if getStatusBarHeight fails it returns 0 and the toolbar keeps a zero
        // top margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int isLight = StatusBarUtil.statusBarLightMode(this);
            StatusBarUtil.statusBarDarkMode(this, isLight);
            StatusBarUtil.transparencyBar(this);
            // 加上状态栏的偏移量
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mToolbar.getLayoutParams();
            layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
            mToolbar.setLayoutParams(layoutParams);
        }

        // 绑定控件
        moreButton = (ImageView) findView(R.id.action_more);
        popButton1 = (LinearLayout) findView(R.id.lly_btn_pop1);
        popButton2 = (LinearLayout) findView(R.id.lly_btn_pop2);
        tipsLayout = (LinearLayout) findView(R.id.lly_tips);
        tipsText = (TextView) findView(R.id.txt_tips);
        groupNameText = (TextView) findView(R.id.txt_gname);
        avatarImage = (RoundedImageView) findViewById(R.id.user_avatar);
        centerPoint = (LinearLayout) findView(R.id.lly_center_point);
        waterDropContainer = (RelativeLayout) findView(R.id.rrl_waterdrops);
        myWishLayout = (RelativeLayout) findView(R.id.rll_mywish);
        waterDropletsText = (TextView) findView(R.id.txt_water_droplets);
        strategyButton = (ImageView) findView(R.id.img_strategy);
        rankingButton = (ImageView) findView(R.id.img_rankinglist);
        dynamicButton = (ImageView) findView(R.id.img_dynamic);
        wishListButton = (ImageView) findView(R.id.img_wishlist);
        desireNameText = (TextView) findView(R.id.text_desire_name);
        progressNumText = (TextView) findView(R.id.txt_wish_progress_num);
        wishProgressBar = (ProgressBar) findView(R.id.progressBar);

        // 绑定监听器
        moreButton.setOnClickListener(this);
        myWishLayout.setOnClickListener(this);
        waterDropletsText.setOnClickListener(this);
        strategyButton.setOnClickListener(this);
        rankingButton.setOnClickListener(this);
        dynamicButton.setOnClickListener(this);
        wishListButton.setOnClickListener(this);
        popButton1.setOnClickListener(this);
        popButton2.setOnClickListener(this);
        // Each guide overlay is clickable, and onClick moves from overlay n to overlay n+1, the
        // last one ending the guide.
        findViewById(guidePageIds[0]).setOnClickListener(this);
        findViewById(guidePageIds[1]).setOnClickListener(this);
        findViewById(guidePageIds[2]).setOnClickListener(this);
        findViewById(guidePageIds[3]).setOnClickListener(this);

        // initListeners dereferences popupWindow, so it relies on initViews having created it
        // first.
        popupWindow = new WishPopupWindow(this, true);
        wishPop = new InitMealPop(this);

        // Paired with unregister in onDestroy; the two refreshActivity methods are the
        // subscribers.
        EventBus.getDefault().register(this);

        // 埋点： 进入心愿
        ApiManager.getInstance().dmpEvent(this, "to_wish");
    }

    @Override
    protected void initData() {
        // 加载用户头像
        String url = SpUtil.getInstance().getString("avatar_full_path", "");
        // An empty stored path skips the cached avatar; loadWishHome later replaces it with the
        // server's photo.
        if (!"".equals(url)) {
            ImageLoader imageLoader = new ImageLoader.Builder().url(url).imgView(avatarImage).build();
            ImageLoaderUtil.getInstance().loadImage(this, imageLoader);
        }

        // 显示引导层
        if (Boolean.valueOf(SpUtil.getInstance().getBoolean("first_entry_wish_state", true))) {
            showGuidePage1();
            SpUtil.getInstance().putBoolean("first_entry_wish_state", false);
        } else {
            loadWishHome();
        }
    }

    @Override
    protected void initListeners() {
        // The popup opened from the more button offers invitation and help; both open another
        // screen and log a statistics event.
        popupWindow.setOnPopupClickListener(new WishPopupWindow.OnPopupClickListener() {
            @Override
            public void onInvitationClick() {
                Bundle bundle = new Bundle();
                bundle.putString("USERNAME", WishActivity.this.userName);// 用户名称
                bundle.putString("USERAVATAR", WishActivity.this.userAvatar);// 用户头像
                // Name and avatar come from the last home load and are null if none has succeeded
                // yet.
                openActivity(InvitationActivity.class, bundle);
                // 统计：点击邀请朋友助力
                ApiManager.getInstance().dmpEvent(this, "wish_click_invitation");
            }

            @Override
            public void onhelpClick() {
                openActivity(HelpActivity.class);
                // 统计：点击心愿帮助
                ApiManager.getInstance().dmpEvent(this, "wish_click_help");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击更多
            case R.id.action_more:
                // Shifts the dropdown 85dp left and 10dp up relative to the more button.
                popupWindow.showDropDown(v, -DisplayUtil.dip2px(this, 85), -DisplayUtil.dip2px(this, 10));
                break;

            case R.id.lly_btn_pop1:
            case R.id.lly_btn_pop2:
                showRandomTip();
                break;

            // 打开攻略
            case R.id.img_strategy:
                openActivity(StrategyActivity.class);
                // 统计：点击攻略
                ApiManager.getInstance().dmpEvent(this, "wish_click_raiders");
                break;

            // 打开排行榜
            case R.id.img_rankinglist:
                openActivity(RankingListActivity.class);
                // 统计：点击排行榜
                ApiManager.getInstance().dmpEvent(this, "wish_click_ranking");
                break;

            // 打开动态
            case R.id.img_dynamic:
                openActivity(MyDynamicActivity.class);
                // 统计：点击动态
                ApiManager.getInstance().dmpEvent(this, "wish_click_dynamic");
                break;

            // 打开心愿清单
            case R.id.img_wishlist:
                Bundle bundle = new Bundle();
                // 如果是第一次心愿，则需要传过去一些信息
                if (wishStatus == -1) {
                    bundle.putBoolean("first_wish", true);
                }
                openActivity(WishListAvtivity.class, bundle);
                ApiManager.getInstance().dmpEvent(this, "wish_click_desire");
                break;

            case R.id.txt_water_droplets:
                //打开水滴详情
                Bundle bundleDrop = new Bundle();
                bundleDrop.putString("USERNAME", WishActivity.this.userName);// 用户名称
                bundleDrop.putString("USERAVATAR", WishActivity.this.userAvatar);// 用户头像
                // The total is whatever loadWishHome last wrote, a rounded number, or the layout's
                // initial text if no load has finished.
                String userWaterDrop = ((TextView) v).getText().toString();//用户水滴总数
                bundleDrop.putString("USERWATRDROPS", userWaterDrop);
                openActivity(WaterDropletDetailsActivity.class, bundleDrop);
                //统计 ：点击水滴详情
                ApiManager.getInstance().dmpEvent(WishActivity.this, "wish_detailed");
                break;

            // 引导层按钮
            case R.id.img_wish_guidepage_1:
                // The guide advances page 1 to 2 to 3 to 4 to 5; each step hides the current
                // overlay and temporarily hides the button that overlay points at.
                showGuidePage2();
                break;

            case R.id.img_wish_guidepage_2:
                showGuidePage3();
                break;

            case R.id.img_wish_guidepage_3:
                showGuidePage4();
                break;

            case R.id.img_wish_guidepage_4:
                showGuidePage5();
                break;

            // 进入 我的心愿
            case R.id.rll_mywish:
                openActivity(MyWishActivity.class);
                ApiManager.getInstance().dmpEvent(this, "wish_my_wish");
                break;

            default:
                break;
        }
    }

    // 刷新界面
    private void loadWishHome() {
        // The home request is posted with an empty body.
        String url = "http://api.example/index.php/V3/Wish/home";
        ApiHttpUtils.post(url, this, "", new JsonCallback<ApiResponse<WishHomeBean>>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The loading dialog opened here is closed in onAfter, which runs whether the
                // request succeeds or fails.
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<WishHomeBean> result, Call call, Response response) {
                if (result != null) {
                    if (result.code == ApiConstants.SUCCESS && result.data != null) {
                        userName = result.data.getNickname();
                        userAvatar = result.data.getPhoto();
                        ImageLoader imageLoader = new ImageLoader.Builder().url(userAvatar).imgView(avatarImage).build();
                        ImageLoaderUtil.getInstance().loadImage(WishActivity.this, imageLoader);
                        desireNameText.setText(result.data.getDesire_name());
                        // The percentage is rounded for both text and bar, so 66.6 shows as "67%"
                        // and progress 67.
                        progressNumText.setText(Math.round(result.data.getComplete_percent()) + "%");
                        wishProgressBar.setProgress((int) Math.round(result.data.getComplete_percent()));
                        waterDropletsText.setText(String.valueOf(Math.round(result.data.getWater_droplets())));
                        // Droplet views are rebuilt only for a non-empty list; a null or empty
                        // list leaves the previous droplets and their animators as they were.
                        if (result.data.getCollect_waters() != null && result.data.getCollect_waters().size() > 0) {
                            // Animators are cancelled before their views are removed, and slot
                            // counts are cleared so pickRandomWaterSlot treats every slot as free
                            // again for this batch.
                            cancelWaterAnimators();
                            slotUsageCounts.clear();
                            waterDropContainer.removeAllViews();
                            for (WishHomeBean.CollectWatersBean water : result.data.getCollect_waters()) {
                                addWaterDroplet(water);
                            }
                        }

                        // The level label is shown only when the group exists and is_show equals
                        // 1, otherwise it is removed from layout.
                        if (result.data.group != null && 1 == result.data.group.is_show) {
                            groupNameText.setText(getString(R.string.user_level_name_format, result.data.group.gname));
                            groupNameText.setVisibility(View.VISIBLE);
                        } else {
                            groupNameText.setVisibility(View.GONE);
                        }

                        // 内部存值，判断心愿状态
                        wishStatus = result.data.getStatus();
                        switch (wishStatus) {
                            // 首次点击心愿弹框
                            case -1:
                                wishPop.initSelectWishPop();
                                break;
                            // 选了心愿后再弹窗
                            case 1:
                                wishPop.initReceivePrizePop(result.data.getUser_desire_id());
                                break;

                            // 实现心愿弹框
                            case 2:
                            case 3:
                                dialogs.add(wishPop.initCompleteWishAgainWishPop());
                                break;
                            default:
                                break;
                        }
                    } else {
                        // A non-success code shows the server's message; a null result shows a
                        // generic error instead.
                        showToast(result.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }

            }

            @Override
            public void onAfter(ApiResponse<WishHomeBean> response, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    // 接收收取水滴的接口
    private void collectWater(final int id) {
        // The body is built by string concatenation, so id 42 becomes {"water_id":"42"}, with the
        // id sent as a string.
        ApiHttpUtils.post("http://api.example/index.php/V3/Wish/collectWater", this, "{\"water_id\":\"" + id + "\"}", new JsonCallback<ApiResponse<WishHomeBean>>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void onSuccess(ApiResponse<WishHomeBean> result, Call call, Response response) {
                if (result != null) {
                    if (result.code == ApiConstants.SUCCESS) {
                        // A successful collect reloads the whole home, which replaces the droplet
                        // views with the server's new list when it is non-empty.
                        loadWishHome();
                    } else {
                        showToast(result.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onAfter(ApiResponse<WishHomeBean> response, Exception e) {
            }
        });
    }

    // 添加水滴
    private void addWaterDroplet(final WishHomeBean.CollectWatersBean water) {
        // The slot is picked synchronously, before the post, so all droplets of one load claim
        // their slots before any of them is laid out.
        final int slotIndex = pickRandomWaterSlot();
        final LinearLayout slotLayout = (LinearLayout) findView(waterSlotIds[slotIndex]);
        // Deferred until the slot has been laid out, so getGlobalVisibleRect returns real bounds
        // rather than an empty rectangle.
        slotLayout.post(new Runnable() {
            @Override
            public void run() {
                Rect rangeRect = new Rect();
                slotLayout.getGlobalVisibleRect(rangeRect);
                // Inflated without a parent; the layout params set below decide its size and
                // position in the container.
                final View item = getLayoutInflater().inflate(R.layout.view_wish_item_waterdrops_layout, null);
                ((TextView) item.findViewById(R.id.txt_num)).setText(String.valueOf(water.getWater_droplets()));
                waterDropContainer.addView(item);

                // The random range is the slot width minus twice 25dp. With a slot from 100 to 400
                // px and 25dp equal to 50 px, leftOffset falls in 0..200, giving a left margin of
                // 100..300.
                int animWidth = DisplayUtil.dip2px(WishActivity.this, 25);
                int leftOffset = new Long(Math.round(Math.random() * (rangeRect.right - animWidth * 2 - rangeRect.left))).intValue();
                int topOffset = new Long(Math.round(Math.random() * (rangeRect.bottom - animWidth * 2 - rangeRect.top))).intValue();

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                // The left margin is the slot's left edge plus the random offset; the top margin
                // is the slot's top edge.
                layoutParams.setMargins(leftOffset + rangeRect.left, rangeRect.top, 0, 0);
                item.setLayoutParams(layoutParams);

                // Each droplet bobs 15 px down and back forever, with a random period of 1800 to
                // 2200 ms so the droplets move out of step.
                final ObjectAnimator animator = ObjectAnimator.ofFloat(item, "translationY", 0, 15, 0);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setDuration(new Double(1800 + 400 * Math.random()).longValue());
                animator.start();
                // Kept so cancelWaterAnimators can stop it when the droplets are rebuilt or the
                // screen is destroyed.
                waterAnimators.add(animator);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 已有心愿状态时弹出再许心愿弹窗，否则收取水滴
                        if (wishStatus>0) {
                            wishPop.initCompleteWishAgainWishPop();
                        } else {
                            // The collect request and the fly-to-center animation start together;
                            // the animation does not wait for the server's answer.
                            collectWater(water.getId());

                            centerPoint.post(new Runnable() {
                                @Override
                                public void run() {
                                    ObjectAnimator animatorClone = animator.clone();
                                    Rect startRangeRect = new Rect();
                                    // The droplet is moved from its own global position to the
                                    // center point minus 25dp on each axis while shrinking to 20%
                                    // and fading out over 500 ms. A droplet at (300,500) with the
                                    // center at (540,200) and 25dp of 75 px gets translationX 165
                                    // and translationY -375.
                                    item.getGlobalVisibleRect(startRangeRect);

                                    Rect endRangeRect = new Rect();
                                    centerPoint.getGlobalVisibleRect(endRangeRect);

                                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(item, "scaleX", 1f, 0.2f);
                                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(item, "scaleY", 1f, 0.2f);
                                    ObjectAnimator animator5 = ObjectAnimator.ofFloat(item, "translationX", 0, endRangeRect.left - startRangeRect.left - DisplayUtil.dip2px(WishActivity.this, 25));
                                    ObjectAnimator animator4 = ObjectAnimator.ofFloat(item, "translationY", 0, endRangeRect.top - startRangeRect.top - DisplayUtil.dip2px(WishActivity.this, 25));
                                    ObjectAnimator animator6 = ObjectAnimator.ofFloat(item, "alpha", 1f, 0f);

                                    AnimatorSet set = new AnimatorSet();
                                    set.play(animator6).with(animator3).with(animator2).with(animator5).with(animator4);
                                    set.setDuration(500);
                                    set.start();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    // 随机选取水滴位置，除第一个位置外每个位置只用一次
    private int pickRandomWaterSlot() {
        // Gives an index from 0 to 14 for the 15 slots; because of rounding, 0 and 14 come up half
        // as often as the inner values.
        long indexSlot = Math.round(Math.random() * (waterSlotIds.length - 1));
        // The map is keyed by the boxed long index, so lookups and puts must both use a long key
        // to match.
        Integer useCount = slotUsageCounts.get(indexSlot) == null ? 0 : slotUsageCounts.get(indexSlot);
        // Slot 0 may hold any number of droplets; any other slot is taken at most once, and a
        // taken slot makes the method draw again until it gets slot 0 or a free slot. The counts
        // are cleared whenever the droplets are rebuilt.
        if (indexSlot == 0 || useCount <= 0) {
            slotUsageCounts.put(indexSlot, useCount + 1);
        } else {
            return pickRandomWaterSlot();
        }
        return (int) indexSlot;
    }

    // 显示引导层环节
    private void showGuidePage1() {
        // Page 1 hides the strategy button and shows the first overlay in its place.
        findViewById(guideViewIds[0]).setVisibility(View.GONE);
        findViewById(guidePageIds[0]).setVisibility(View.VISIBLE);
    }
    private void showGuidePage2() {
        findViewById(guideViewIds[0]).setVisibility(View.VISIBLE);
        findViewById(guidePageIds[0]).setVisibility(View.GONE);
        findViewById(guidePageIds[1]).setVisibility(View.VISIBLE);
    }
    private void showGuidePage3() {
        // Page 3 restores nothing but hides the droplet total, which overlay 3 points at.
        findViewById(guideViewIds[2]).setVisibility(View.GONE);
        findViewById(guidePageIds[1]).setVisibility(View.GONE);
        findViewById(guidePageIds[2]).setVisibility(View.VISIBLE);
    }
    private void showGuidePage4() {
        findViewById(guideViewIds[2]).setVisibility(View.VISIBLE);
        // Page 4 restores the droplet total and hides the my-wish area for overlay 4.
        findViewById(guideViewIds[3]).setVisibility(View.GONE);
        findViewById(guidePageIds[2]).setVisibility(View.GONE);
        findViewById(guidePageIds[3]).setVisibility(View.VISIBLE);
    }
    private void showGuidePage5() {
        findViewById(guideViewIds[3]).setVisibility(View.VISIBLE);
        findViewById(guidePageIds[3]).setVisibility(View.GONE);
        // On the guided first visit this is where the home data is first requested.
        loadWishHome();
    }

    // 显示随机提示
    private void showRandomTip() {
        // Posted so tipsLayout has been laid out before its global position is read.
        tipsLayout.post(new Runnable() {
            @Override
            public void run() {
                // Runs only when no tip is showing, so taps during the 3-second display are
                // ignored.
                if (tipsText.getVisibility() == View.GONE) {
                    Rect targetRec = new Rect();
                    tipsLayout.getGlobalVisibleRect(targetRec);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipsText.getLayoutParams();
                    // The tip is placed 19dp left of and 10dp above the tips layout's global
                    // position.
                    layoutParams.setMargins(targetRec.left - DisplayUtil.dip2px(WishActivity.this, 19), targetRec.top - DisplayUtil.dip2px(WishActivity.this, 10), 0, 0);
                    tipsText.setLayoutParams(layoutParams);
                    tipsText.setVisibility(View.VISIBLE);
                    // Picks a tip index from 0 to 6, with the end values half as likely because of
                    // rounding.
                    int tipIndex = new Long(Math.round(Math.random() * (tipStringIds.length - 1))).intValue();
                    tipsText.setText(tipStringIds[tipIndex]);
                    // Each tip hides itself 3000 ms after being shown, which re-enables the next
                    // tap.
                    tipsText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tipsText.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
            }
        });
    }

    /**
     * Delivered on the main thread; every tracked wish-again dialog is dismissed before the home
     * is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshActivity(EventWishListClose event) {
        for (AlertDialog dialog : dialogs) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        loadWishHome();
    }

    /**
     * Closing the my-wish screen only reloads the home data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshActivity(EventMyWishClose event) {
        loadWishHome();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests registered under this activity's tag are cancelled before the animators
        // stop and the subscription ends.
        ApiManager.getInstance().cancelTag(this);
        cancelWaterAnimators();
        EventBus.getDefault().unregister(this);
    }

    // 停止水滴浮动动画
    private void cancelWaterAnimators() {
        for (ObjectAnimator animator : waterAnimators) {
            animator.cancel();
        }
        waterAnimators.clear();
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Reads the platform's internal status_bar_height dimen id by reflection and converts it
        // to pixels with this activity's resources.
        Class<?> c = null;
        Object obj = null;
        java.lang.reflect.Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            // The field holds the resource id; its string form is parsed back to an int before the
            // pixel size is looked up.
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            // Any failure in the reflection chain is logged and the method returns 0.
            e1.printStackTrace();
        }
        return statusBarHeight;
    }
}
