/*
 * Home-screen card for pregnancy diet tasks: one row per recommended ingredient with a checkbox, a
 * ring showing the share checked, and tip text, or a baby-born prompt once the pregnancy week
 * passes 39. setData keeps the model in mMealModel and builds the rows through initLinearItem. A
 * checkbox tap passes login, first-use and date checks, then initTask debounces it and setTask
 * flips the item locally, redraws, and sends the change to the server, flipping it back if the
 * call fails. Values stored through SpUtil carry login state, the first-click flag, the
 * weekly-record flag and the chosen date between these steps.
 */
package com.welrefen.app.view.home.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrefen.app.R;
import com.welrefen.app.activity.home.meal.MealListActivity;
import com.welrefen.app.activity.tool.DietaryGuidelinesActivity;
import com.welrefen.app.activity.tool.DietaryIngredientDetailActivity;
import com.welrefen.app.activity.user.BabyInfoSetActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.home.HomeDayModel;
import com.welrefen.app.model.home.HomeMealModel;
import com.welrefen.app.model.home.HomeSetTaskModel;
import com.welrefen.app.model.home.HomeStateModel;
import com.welrefen.app.util.CircleProgressView;
import com.welrefen.app.util.InitMealPop;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.view.home.base.BaseRelativeLayout;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页 孕期饮食Item
 */

public class HomePregnancyMealView extends BaseRelativeLayout implements View.OnClickListener {

    private LayoutInflater mLayoutInflater;
    private LinearLayout mItemLayout;
    private RelativeLayout mRelativeBron;
    /**
     * Index of the row whose tap initTask last accepted; -1 matches no row, so the first tap on
     * any row passes the row check.
     */
    private int lastItem = - 1;
    /**
     * Time in milliseconds of the last accepted tap; with SPACE_TIME it drops repeat taps on the
     * same row that come within 500 ms.
     */
    private long lastClickTime;
    private static final int SPACE_TIME = 500;
    private InitMealPop initMealPop;
    private String user_choose_time;
    private TextView mTextContent;
    private CircleProgressView mProgressView;
    private LinearLayout mLinearContent;
    /**
     * Model that setTask mutates and initLinearItem redraws; assigned only when setData receives a
     * non-null food_task_info.
     */
    private HomeMealModel mMealModel;
    /**
     * True until the first logged-in checkbox tap; that tap may show a reminder popup instead of
     * toggling.
     */
    private Boolean firstClick = false;
    private OnMealClickListener mListener;


    public HomePregnancyMealView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public HomePregnancyMealView(Context context) {
        this(context, null);
    }

    public HomePregnancyMealView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void initView() {
        mLayoutInflater = LayoutInflater.from(getContext());
        RelativeLayout contentView = (RelativeLayout) mLayoutInflater.inflate(R.layout.layout_home_pregnancy_meal_content, this);
        LinearLayout moreMealInfo = (LinearLayout) contentView.findViewById(R.id.more_meal_info);
        LinearLayout seeWeekly = (LinearLayout) contentView.findViewById(R.id.see_weekly);
        Button hasBornBtn = (Button) contentView.findViewById(R.id.baby_has_bron_btn);
        mProgressView = (CircleProgressView) contentView.findViewById(R.id.meal_progress);
        mTextContent = (TextView) contentView.findViewById(R.id.meal_content);
        mItemLayout = (LinearLayout) contentView.findViewById(R.id.layout_item);
        mLinearContent = (LinearLayout) contentView.findViewById(R.id.content);
        mRelativeBron = (RelativeLayout) contentView.findViewById(R.id.meal_baby_bron);
        moreMealInfo.setOnClickListener(this);
        seeWeekly.setOnClickListener(this);
        hasBornBtn.setOnClickListener(this);
        initMealPop = new InitMealPop(getContext());
        // A missing value reads as "0", so a user with no stored flag counts as not yet having
        // tapped.
        String user_first_click_pregnancy_food_tasks = SpUtil.getInstance().getString("user_first_click_pregnancy_food_tasks", "0");
        if ("0".equals(user_first_click_pregnancy_food_tasks)) {
            firstClick = true;
        }
    }

    /**
     * 请求接口传入的数据
     *
     * @param homeStateModel
     */
    public void setData(HomeStateModel homeStateModel) {
        // homeStateModel must be non-null; when food_task_info is null nothing changes, so the
        // previous rows and visibility stay, otherwise day_message and tips are read without null
        // checks and must be present.
        HomeMealModel mealModel = homeStateModel.food_task_info;
        HomeDayModel dayMessages = homeStateModel.day_message;
        if (mealModel != null) {
            mMealModel = mealModel;
            // Week 40 and later swaps the diet content for the baby-born prompt; week 39 still
            // shows the tasks.
            if (dayMessages.yearMonthDays.week > 39) {
                goneView();
            } else {
                mLinearContent.setVisibility(VISIBLE);
                mRelativeBron.setVisibility(GONE);
                // A last_week_report of "1" shows the weekly report popup on every setData call
                // that carries it.
                if (mealModel.tips.last_week_report.equals("1")) {
                    initMealPop.initWeeklyPop();
                }
                // has_record is saved so the first checkbox tap can decide whether to show the
                // reminder popup instead.
                SpUtil.getInstance().putString("history_weekly", mealModel.tips.has_record);
                mTextContent.setText(mealModel.tips.text);
                initLinearItem(mealModel);
            }

        }
    }

    /**
     * 初始化进度条
     *
     * @param mealModel
     */
    public void initProgress(HomeMealModel mealModel) {
        // Only an is_checked of exactly "1" counts; any other value is treated as unchecked.
        int checkedCount = 0;
        for (int i = 0; i < mealModel.recommend_ingredient.size(); i ++) {
            if (mealModel.recommend_ingredient.get(i).is_checked.equals("1")) {
                checkedCount ++;
            }
        }
        // 空列表时进度为0，避免NaN
        double fraction = mealModel.recommend_ingredient.size() == 0
                ? 0 : (double) checkedCount / mealModel.recommend_ingredient.size();
        // The percentage is truncated, not rounded, by keeping the text before the decimal point:
        // 2 of 3 checked gives 66.66666666666667, so 66; none gives "0.0", so 0; all gives
        // "100.0", so 100.
        String[] split = String.valueOf(fraction * 100).split("\\.");
        // Starting from getProgress makes each redraw move the ring from its last value rather
        // than from zero.
        mProgressView.setProgressInTime(mProgressView.getProgress(), Integer.valueOf(split[0]), 300);
    }

    public void goneView() {
        mLinearContent.setVisibility(GONE);
        mRelativeBron.setVisibility(VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_meal_info:
                openActivity(DietaryGuidelinesActivity.class);
                break;
            case R.id.see_weekly:
                // Logged-out users get the login prompt instead of the weekly list.
                if (SpUtil.getInstance().getBoolean("login_state", false)) {
                    Bundle args = new Bundle();
                    openActivity(MealListActivity.class, args);
                } else {
                    InitMealPop initMealPop = new InitMealPop(getContext());
                    initMealPop.actionLogin();
                }
                break;
            case R.id.baby_has_bron_btn:
                Bundle args = new Bundle();
                args.putInt("key_guide_type", Constants.GUIDE_TYPE_CHANGE);
                this.openActivity(BabyInfoSetActivity.class, args);

                break;

        }
    }

    /**
     * 初始化Item列表
     *
     * @param mealModel
     */
    public void initLinearItem(final HomeMealModel mealModel) {
        // Rows are rebuilt from scratch on every call, which setTask and its rollback paths rely
        // on to show a flipped checkbox.
        mItemLayout.removeAllViews();
        for (int i = 0; i < mealModel.recommend_ingredient.size(); i ++) {
            final int position = i;
            // Inflated with a null parent, so the row joins the card only through addView below.
            final LinearLayout view = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_home_pregnancy_meal_item, null);
            LinearLayout checkbox_linear = (LinearLayout) view.findViewById(R.id.check_linear);
            CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox_meal);
            TextView title = (TextView) view.findViewById(R.id.image_title);
            ImageView imageView = (ImageView) view.findViewById(R.id.meal_image);
            TextView content = (TextView) view.findViewById(R.id.meal_content);

            if (mealModel.recommend_ingredient.get(i).is_checked.equals("1")) {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }
            ImageLoader loader = new ImageLoader.Builder()
                    .url(mealModel.recommend_ingredient.get(i).thumb)
                    .placeHolder(R.drawable.ic_cartoon_load_holder)
                    .imgView(imageView)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(getContext(), loader);
            title.setText(mealModel.recommend_ingredient.get(i).title);
            content.setText(mealModel.recommend_ingredient.get(i).introduction);
            checkbox_linear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SpUtil.getInstance().getBoolean("login_state", false)) {
                        // On the first logged-in tap the flag is saved as "1" and cleared; if no
                        // weekly record exists (history_weekly "0" or unset) the reminder popup
                        // shows and this tap changes nothing, otherwise it goes on to the task.
                        if (firstClick) {
                            SpUtil.getInstance().putString("user_first_click_pregnancy_food_tasks", "1");
                            firstClick = false;
                            String history_weekly = SpUtil.getInstance().getString("history_weekly", "0");
                            if ("0".equals(history_weekly)) {
                                initMealPop.initPregnancyMealRemindPop();
                                return;
                            }
                        }
                        // A missing user_click_date counts as "1"; only "0" blocks the task with a
                        // not-this-week toast, and every other value reaches initTask.
                        user_choose_time = SpUtil.getInstance().getString("user_click_date", null);
                        if (user_choose_time == null) {
                            user_choose_time = "1";
                        }
                        switch (user_choose_time) {
                            case "1":
                                initTask(position);
                                break;
                            case "0":
                                ToastUtils.showToast(R.string.meal_task_not_now_week);
                                break;
                            default:
                                initTask(position);
                                break;
                        }
                    } else {
                        // Logged-out taps open the login prompt and toggle nothing.
                        initMealPop.actionLogin();
                    }
                }
            });
            mItemLayout.addView(view, i);
            // A tap elsewhere on the row opens the ingredient detail screen using the ingredient's
            // id, not the item_id sent by setTask.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), DietaryIngredientDetailActivity.class);
                    intent.putExtra("args_id", mealModel.recommend_ingredient.get(position).id);
                    getContext().startActivity(intent);

                }
            });

        }
        // Progress is recomputed after every rebuild so the ring follows the checked count.
        initProgress(mealModel);
    }

    public void initTask(int position) {
        long currentTimeMillis = System.currentTimeMillis();
        // A tap is accepted if 500 ms have passed since the last accepted one or it lands on
        // another row: taps on row 2 at 0 and 300 ms run once, while row 2 at 0 and row 3 at 300
        // ms both run.
        if (currentTimeMillis - lastClickTime >= SPACE_TIME || lastItem != position) {
            lastClickTime = currentTimeMillis;
            lastItem = position;
            // The debounce state is updated before the network check, so a retry on the same row
            // within 500 ms of an offline tap is ignored.
            if (! NetworkUtil.isNetworkAvailable(getContext())) {
                Toast.makeText(getContext(), R.string.request_error_network, Toast.LENGTH_SHORT).show();
            } else {
                setTask(mMealModel.recommend_ingredient.get(position).item_id, position);
            }
        }
    }

    public void setListener(OnMealClickListener listener) {
        mListener = listener;
    }

    private void setTask(String id, final int position) {
        // An empty or null item_id does nothing at all: no local flip and no request.
        if (! TextUtils.isEmpty(id)) {
            // The checkbox flips and redraws before the server replies; the callbacks below undo
            // it when the call fails.
            if (mMealModel.recommend_ingredient.get(position).is_checked.equals("0")) {
                mMealModel.recommend_ingredient.get(position).setIs_checked("1");
            } else {
                mMealModel.recommend_ingredient.get(position).setIs_checked("0");
            }
            initLinearItem(mMealModel);
            ApiManager.getInstance().setTask(HomePregnancyMealView.this, id, new JsonCallback() {

                @Override
                public void onSuccess(Object o, Call call, Response response) {
                    handleSetTaskResponse((ApiResponse<HomeSetTaskModel>) o, call, response);
                }

                public void handleSetTaskResponse(ApiResponse<HomeSetTaskModel> setTaskResponse, Call call,
                                                  Response response) {
                    // A null body or a non-zero code flips the same row back and redraws; code 0
                    // keeps the local state without further changes.
                    if (setTaskResponse == null) {
                        ToastUtils.showToast(R.string.response_error);
                        if (mMealModel.recommend_ingredient.get(position).is_checked.equals("0")) {
                            mMealModel.recommend_ingredient.get(position).setIs_checked("1");
                        } else {
                            mMealModel.recommend_ingredient.get(position).setIs_checked("0");
                        }
                        initLinearItem(mMealModel);
                        return;
                    }
                    if (setTaskResponse.code != 0) {
                        ToastUtils.showToast(setTaskResponse.msg);
                        if (mMealModel.recommend_ingredient.get(position).is_checked.equals("0")) {
                            mMealModel.recommend_ingredient.get(position).setIs_checked("1");
                        } else {
                            mMealModel.recommend_ingredient.get(position).setIs_checked("0");
                        }
                        initLinearItem(mMealModel);
                    }
                }

                @Override
                public void onError(Call call, Response response,
                                    Exception e) {
                    // A failed request also flips the row back after showing the network error
                    // toast.
                    ToastUtils.showToast(R.string.request_error_network);
                    if (mMealModel.recommend_ingredient.get(position).is_checked.equals("0")) {
                        mMealModel.recommend_ingredient.get(position).setIs_checked("1");
                    } else {
                        mMealModel.recommend_ingredient.get(position).setIs_checked("0");
                    }
                    initLinearItem(mMealModel);
                }
            });

        }
    }

    /**
     * Callback type stored in mListener by setListener.
     */
    public interface OnMealClickListener {

        void onHeaderMealTitleLeft(View view);

        void onHeaderMealMore(View view);

        void onHeaderMealCheck();
    }
}
