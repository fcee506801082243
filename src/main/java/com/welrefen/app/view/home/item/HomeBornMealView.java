/*
 * Builds a home card of up to four recipe tasks, plus rows of warning and danger ingredient chips,
 * from a HomeStateModel. setData stores the model, picks a baby or mother title from the age in
 * day_message, and calls initLinearItem, which rebuilds every item and wires its listeners.
 * Ticking a recipe must pass a debounce, validate() and a network check; the item then switches to
 * done at once, and initTask posts the task and reverts the item if that fails. The replace button
 * swaps a shown recipe for the next unused one in recipe_list, using the shared selRecipeLists,
 * loopId and isReplace fields.
 */
package com.welrefen.app.view.home.item;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.activity.tool.DietaryGuidelinesActivity;
import com.welrefen.app.activity.tool.DietaryIngredientDetailActivity;
import com.welrefen.app.activity.tool.DietaryRecipesDetailActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.model.home.HomeBronMealModel;
import com.welrefen.app.model.home.HomeDayModel;
import com.welrefen.app.model.home.HomeSetRecipeTaskModel;
import com.welrefen.app.model.home.HomeStateModel;
import com.welrefen.app.util.InitMealPop;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.view.home.base.BaseRelativeLayout;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 宝妈食堂
 */
public class HomeBornMealView extends BaseRelativeLayout {

    /**
     * item 点击 间隔时间
     */
    private static final int SPACE_TIME = 400;

    /**
     * 吃的什么菜单内容
     */
    private TextView mTextContent;

    /**
     * Card header; setData sets it to the baby or mother meal string from the age in day_message.
     * The item titles in initLinearItem are separate locals with the same name.
     */
    private TextView mMealTitle;

    /**
     * 展示菜谱item
     */
    private LinearLayout mItemLayout;

    /**
     * Holds one chip per ingredient_warning entry; initLinearItem rebuilds it only when that list
     * is non-empty.
     */
    private LinearLayout mWarningLayout;

    /**
     * Holds one chip per ingredient_danger entry, rebuilt the same way as the warning row.
     */
    private LinearLayout mdangerLayout;

    /**
     * Wraps the warning chips and is hidden when ingredient_warning is empty.
     */
    private RelativeLayout mWarningRLayout;

    /**
     * Wraps the danger chips and is hidden when ingredient_danger is empty.
     */
    private RelativeLayout mdangerRLayout;

    /**
     * 菜谱item 颜色
     */
    private int[] bornMealColors;

    /**
     * 菜谱item 被 点击  颜色
     */
    private int[] bornMealCheckedColors;

    /**
     * Corner radii in pixels for the item backgrounds. initView sets only top-left and bottom-left
     * to 5dp; the right-side radii stay 0, so items are rounded on the left only.
     */
    private int topLeftRadius;

    private int topRightRadius;

    private int bottomRightRadius;

    private int bottomLeftRadius;

    /**
     * item 最后 点击 位置
     */
    private int lastItem = -1;

    /**
     * Time in milliseconds of the last checkbox tap that passed the debounce. It is shared by all
     * items, so quick taps on two different items are also dropped.
     */
    private long lastClickTime;

    /**
     * True until the first tap reaches validate's first-click step. initView sets it from the
     * user_first_click_born_food_tasks preference, which is "0" or missing for a user who has not
     * tapped yet.
     */
    private Boolean firstClick = false;

    private LayoutInflater mLayoutInflater;

    private HomeBronMealModel mMealModel;

    private InitMealPop initMealPop;

    /**
     * Last value read from user_click_date in validate; a missing value counts as "1".
     */
    private String user_choose_time;

    /**
     * Recipe id picked by the replace search. It is written before the exit animation and read
     * when that animation ends, so it always holds the latest replace's choice.
     */
    private String bornMealId = "0";

    /**
     * Ids of the recipes currently shown, one per item. Replace removes the swapped-out id and
     * adds the new one, and the no-spare check compares this list's size with recipe_list.
     */
    private List<String> selRecipeLists = new ArrayList<>();

    /**
     * Round-robin cursor into recipe_list for replace; -1 makes the first search start at index 0.
     * All items share it, and initLinearItem does not reset it.
     */
    private int loopId = -1;

    /**
     * Blocks a second replace while the first is choosing its recipe and fading out; it is cleared
     * when the enter animation starts.
     */
    private boolean isReplace = false;

    public HomeBornMealView(Context context) {
        this(context, null);
    }

    public HomeBornMealView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, and initView inflates the layout and caches its views
     * before any setData call.
     */
    public HomeBornMealView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void initView() {
        mLayoutInflater = LayoutInflater.from(getContext());
        // Because this view is passed as the root, the layout is attached to it and the returned
        // view is this card itself.
        RelativeLayout contentView = (RelativeLayout) mLayoutInflater.inflate(R.layout.layout_home_bron_meal_content, this);
        LinearLayout moreInfoView = (LinearLayout) contentView.findViewById(R.id.more_meal_info);
        mMealTitle = (TextView) contentView.findViewById(R.id.meal_title);
        mTextContent = (TextView) contentView.findViewById(R.id.meal_content);
        mItemLayout = (LinearLayout) contentView.findViewById(R.id.layout_item);
        mWarningLayout = (LinearLayout) contentView.findViewById(R.id.lly_warning);
        mdangerLayout = (LinearLayout) contentView.findViewById(R.id.lly_danger);
        mWarningRLayout = (RelativeLayout) contentView.findViewById(R.id.rll_warning);
        mdangerRLayout = (RelativeLayout) contentView.findViewById(R.id.rll_danger);
        initMealPop = new InitMealPop(getContext());
        // The default "0" makes a missing preference count the same as one that was never set to
        // "1".
        if ("0".equals(SpUtil.getInstance().getString("user_first_click_born_food_tasks", "0"))) {
            firstClick = true;
        }
        // Both color arrays are indexed by item position modulo their length, so with fewer colors
        // than items the colors repeat.
        bornMealColors = getResources().getIntArray(R.array.color_born_meal);
        bornMealCheckedColors = getResources().getIntArray(R.array.color_born_meal_checked);
        topLeftRadius = DisplayUtil.dip2px(getContext(), 5);
        bottomLeftRadius = DisplayUtil.dip2px(getContext(), 5);
        moreInfoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more link opens the general dietary guidelines screen, independent of the
                // current data.
                openActivity(DietaryGuidelinesActivity.class);
            }
        });
    }

    /**
     * mHomeMealInfo must be non-null. Both parts are optional: without recipe_task_info the items
     * keep their previous content, and without day_message the title keeps its previous text.
     */
    public void setData(HomeStateModel mHomeMealInfo) {
        HomeBronMealModel mBornMealModel = mHomeMealInfo.recipe_task_info;
        if (mBornMealModel != null) {
            mMealModel = mBornMealModel;
            // has_record is saved so that validate can decide on the first tap whether to show the
            // reminder popup instead of accepting it.
            SpUtil.getInstance().putString("born_food_history_weekly", mBornMealModel.tips.has_record);
            mTextContent.setText(mBornMealModel.tips.text);
            initLinearItem(mBornMealModel);
        }
        if (mHomeMealInfo.day_message != null) {
            HomeDayModel mHomeDay = mHomeMealInfo.day_message;
            // Age in whole months. For example, 0 years 5 months 3 days gives 5, and day > 0
            // counts as past five months, so the baby title is shown; 5 months 0 days shows the
            // mother title.
            int babyAge = mHomeDay.yearMonthDays.year * 12 + mHomeDay.yearMonthDays.month;
            if (babyAge >= 6 || (babyAge == 5 && mHomeDay.yearMonthDays.day > 0)) {
                mMealTitle.setText(R.string.baby_meal);
            } else {
                mMealTitle.setText(R.string.mother_meal);
            }
        }
    }

    /**
     * Rebuilds all items and both chip rows from models, and may be called again with new data
     * because the old items, chips and shown ids are removed first. recipe_list must be non-null;
     * recipes past the fourth are not shown but are candidates for replace.
     */
    public void initLinearItem(final HomeBronMealModel models) {
        //初始化存放菜谱id数组
        selRecipeLists.clear();
        //删除Item后的重新创建
        mItemLayout.removeAllViews();
        //创建Item
        for (int i = 0; i < models.recipe_list.size(); i++) {
            // Only four item slots exist; any further recipes stay in recipe_list for the replace
            // search.
            if (i >= 4) {
                break;
            }
            LinearLayout itemView = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_home_bron_meal_item, null);

            final CheckBox mCheckBox = (CheckBox) itemView.findViewById(R.id.checkbox_meal);
            final ImageView image = (ImageView) itemView.findViewById(R.id.checkbox_meal_image);
            GradientDrawable mShape = new GradientDrawable();
            StateListDrawable listDrawable = new StateListDrawable();
            mShape.setColor(bornMealColors[i % bornMealColors.length]);
            // The radii are given as x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left.
            mShape.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius,
                    topRightRadius, bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius});
            GradientDrawable mShapeChecked = new GradientDrawable();
            mShapeChecked.setColor(bornMealCheckedColors[i % bornMealCheckedColors.length]);
            mShapeChecked.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius,
                    topRightRadius, bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius});
            // A StateListDrawable uses the first matching entry, so the checked color must be
            // added before the empty state set, which matches every state.
            listDrawable.addState(new int[]{android.R.attr.state_checked}, mShapeChecked);
            listDrawable.addState(new int[]{}, mShape);
            mCheckBox.setBackgroundDrawable(listDrawable);
            final TextView mMealText = (TextView) itemView.findViewById(R.id.txt_meal_replace);
            final TextView mMealTitle = (TextView) itemView.findViewById(R.id.txt_title);
            final LinearLayout mLItemTitle = (LinearLayout) itemView.findViewById(R.id.lly_title);
            final TextView mCompleteText = (TextView) itemView.findViewById(R.id.txt_bron_meal_complete);
            final LinearLayout mReplaceLy = (LinearLayout) itemView.findViewById(R.id.lly_meal_replace);
            // checked "1" means the task is already done. The item is locked by disabling it,
            // shows the server's percent and hides replace. equals is called on checked, so it
            // must not be null.
            if (models.recipe_list.get(i).checked.equals("1")) {
                mCheckBox.setChecked(true);
                mCheckBox.setEnabled(false);
                image.setImageResource(R.drawable.ic_home_born_meal_checked);
                mMealText.setVisibility(View.GONE);
                mCompleteText.setVisibility(View.VISIBLE);
                mReplaceLy.setVisibility(View.GONE);
                mCompleteText.setText(models.recipe_list.get(i).percent + "%的用户已完成");
            } else {
                mCheckBox.setChecked(false);
                image.setImageResource(R.drawable.ic_home_born_meal_un_check);
                mCompleteText.setVisibility(View.GONE);
                mMealText.setVisibility(View.VISIBLE);
                mReplaceLy.setVisibility(View.VISIBLE);
            }
            // Each slot records its recipe id in selRecipeLists in display order and shows the
            // recipe name as its title.
            switch (i) {
                case 0:
                    selRecipeLists.add(models.recipe_list.get(i).id);
                    mMealTitle.setText(models.recipe_list.get(i).recipe_name);

                    break;
                case 1:
                    selRecipeLists.add(models.recipe_list.get(i).id);
                    mMealTitle.setText(models.recipe_list.get(i).recipe_name);

                    break;
                case 2:
                    selRecipeLists.add(models.recipe_list.get(i).id);
                    mMealTitle.setText(models.recipe_list.get(i).recipe_name);

                    break;
                case 3:
                    selRecipeLists.add(models.recipe_list.get(i).id);
                    mMealTitle.setText(models.recipe_list.get(i).recipe_name);

                    break;
                default:
                    break;
            }
            //添加Item
            mItemLayout.addView(itemView, i);
            // The plain tag holds the recipe id that initTask sends and that replace rewrites. The
            // keyed tag lets resetItemImage find this item's icon from the checkbox alone.
            mCheckBox.setTag(models.recipe_list.get(i).id);
            mCheckBox.setTag(R.id.checkbox_meal_image, image);
            mCheckBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    long nowTime = System.currentTimeMillis();
                    // Taps closer than SPACE_TIME to the previous accepted tap are dropped, and the
                    // toggle the checkbox made itself is undone.
                    if (nowTime - lastClickTime < SPACE_TIME) {
                        ((CheckBox) v).setChecked(!((CheckBox) v).isChecked());
                        return;
                    }
                    lastClickTime = nowTime;
                    CheckBox mCheckBox = (CheckBox) v;
                    // The CheckBox has already toggled itself when onClick runs, so isChecked is
                    // the new state, and every rejection path sets it back.
                    Boolean isChecked = mCheckBox.isChecked();
                    // A disabled item is already done. validate may also reject the tap after
                    // showing a login prompt, a reminder popup or a toast.
                    if (!(mCheckBox.isEnabled() && validate())) {
                        mCheckBox.setChecked(!isChecked);
                        return;
                    }
                    if (!NetworkUtil.isNetworkAvailable(getContext())) {
                        mCheckBox.setChecked(!isChecked);
                        ToastUtils.showToast(R.string.request_error_network);
                        return;
                    }
                    // The item's look is switched before the request. initTask reverts it if the
                    // request fails or the server rejects the task.
                    if (isChecked) {
                        // Disabling the item locks it as done; revertItem re-enables it if the
                        // request fails.
                        mCheckBox.setEnabled(false);
                        image.setImageResource(R.drawable.ic_home_born_meal_checked);
                        mMealText.setVisibility(View.GONE);
                        mCompleteText.setVisibility(View.VISIBLE);
                        mReplaceLy.setVisibility(View.GONE);
                    } else {
                        mCompleteText.setVisibility(View.GONE);
                        mMealText.setVisibility(View.VISIBLE);
                        mReplaceLy.setVisibility(View.VISIBLE);
                    }
                    // v is the checkbox this listener is set on; the text and layout views are the
                    // ones from this loop iteration, captured by the closure.
                    initTask((CheckBox) v, mMealText, mCompleteText, mReplaceLy);
                }
            });
            // The tag is read at click time, so after a replace the title opens the new recipe.
            // Ids must be numeric strings, because Integer.parseInt throws otherwise.
            mLItemTitle.setTag(models.recipe_list.get(i).id);
            mLItemTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), DietaryRecipesDetailActivity.class);
                    intent.putExtra("args_id", Integer.parseInt((String) v.getTag()));
                    getContext().startActivity(intent);
                }
            });
            mMealText.setTag(models.recipe_list.get(i).id);
            mMealText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // One flag for all items, so a replace tap on any item is ignored while
                    // another is running.
                    if (isReplace) {
                        return;
                    }
                    isReplace = true;
                    final String selectedId = (String) v.getTag();
                    // selLists is the same list object as selRecipeLists, so changes made here are
                    // seen by every item.
                    final List<String> selLists = selRecipeLists;
                    final TextView contentText = mMealTitle;
                    // With, for example, 4 recipes and 4 shown, there is no unused recipe to swap
                    // in, and the flag is released right away.
                    if (models.recipe_list.size() <= selLists.size()) {
                        ToastUtils.showToast(R.string.home_born_meal_no_recommend);
                        isReplace = false;
                        return;
                    }
                    final LinearLayout titleLayout = mLItemTitle;
                    // Steps loopId at most size times, wrapping to 0, and stops at the first id
                    // not shown. Example: recipes a to f with a to d shown and loopId -1: indices
                    // 0 to 3 match, index 4 gives e, and the next search starts at 5.
                    for (int j = 0; j < models.recipe_list.size(); j++) {
                        loopId++;
                        if (loopId >= models.recipe_list.size()) {
                            loopId = 0;
                        }
                        int matchCount = 0;
                        for (int p = 0; p < selLists.size(); p++) {
                            String pId = selLists.get(p);
                            if (pId.equals(models.recipe_list.get(loopId).id)) {
                                matchCount += 1;
                            }
                        }
                        if (matchCount == 0) {
                            bornMealId = models.recipe_list.get(loopId).id;
                            break;
                        }
                    }
                    //移除选择的菜id
                    for (int s = 0; s < selLists.size(); s++) {
                        String selId = selLists.get(s);
                        if (selId.equals(selectedId)) {
                            selLists.remove(s);
                            break;
                        }
                    }
                    // The exit animation fades the title and the replace button over 300 ms while
                    // the title slides up.
                    AnimatorSet exitAnimatorSet = new AnimatorSet();
                    ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(contentText, "alpha", new float[]{1.0f, 0.0f});
                    ObjectAnimator replaceAlphaAnimator = ObjectAnimator.ofFloat(v, "alpha", new float[]{1.0f, 0.0f});
                    // Moves the title up by its own top offset plus 20 px, so it leaves the item
                    // while it fades.
                    ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(contentText, "translationY", 0, -contentText.getY() - 20);
                    exitAnimatorSet.setDuration(300);
                    exitAnimatorSet.setInterpolator(new DecelerateInterpolator());
                    exitAnimatorSet.play(alphaAnimator1).with(moveAnimator).with(replaceAlphaAnimator);
                    exitAnimatorSet.start();
                    // When the exit animation ends, the title, tags and shown list switch to
                    // bornMealId, and then the views fade back in.
                    exitAnimatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            for (int j = 0; j < models.recipe_list.size(); j++) {
                                // If no recipe has bornMealId, nothing is renamed or added back to
                                // selLists, but the views still fade back in.
                                if (models.recipe_list.get(j).id.equals(bornMealId)) {
                                    contentText.setText(models.recipe_list.get(j).recipe_name);
                                    titleLayout.setTag(bornMealId);
                                    selLists.add(bornMealId);
                                    // Updating all three tags keeps the tick request, the title
                                    // link and the next replace on the new recipe.
                                    mCheckBox.setTag(bornMealId);
                                    v.setTag(bornMealId);
                                    break;
                                }
                            }
                            AnimatorSet enterAnimatorSet = new AnimatorSet();
                            ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(contentText, "alpha", new float[]{0.0f, 1.0f});
                            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", new float[]{0.0f, 1.0f});
                            // Animating translationY from 0 to 0 puts the title back in place at
                            // once while alpha fades it in.
                            ObjectAnimator moveAnimator2 = ObjectAnimator.ofFloat(contentText, "translationY", 0, 0);
                            enterAnimatorSet.setDuration(300);
                            enterAnimatorSet.setInterpolator(new DecelerateInterpolator());
                            enterAnimatorSet.play(moveAnimator2).with(alphaAnimator2).with(alphaAnimator);
                            enterAnimatorSet.start();
                            // Cleared right after the enter animation starts, so another replace
                            // can begin while the title is still fading in.
                            isReplace = false;
                            enterAnimatorSet.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            });
        }
        // ingredient_warning must be non-null. When it is empty only the wrapper is hidden; old
        // chips stay in mWarningLayout until a later non-empty list clears them.
        if (models.ingredient_warning.size() == 0) {
            mWarningRLayout.setVisibility(View.GONE);
        } else {
            mWarningRLayout.setVisibility(View.VISIBLE);
            mWarningLayout.removeAllViews();
            for (int m = 0; m < models.ingredient_warning.size(); m++) {
                TextView textView = new TextView(getContext());
                textView.setBackgroundResource(R.drawable.bg_home_born_meal_txt);
                textView.setText(models.ingredient_warning.get(m).title);
                textView.setTextColor(getResources().getColor(R.color.color_66));
                // setTextSize with a plain float uses scaled pixels, so 13 follows the user's font
                // scale.
                textView.setTextSize(13);
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mParams.setMargins(0, 0, DisplayUtil.dip2px(getContext(), 10), 0);
                textView.setLayoutParams(mParams);
                mWarningLayout.addView(textView);
                // m is copied to a final local so that the click listener reads this chip's own
                // entry.
                final int m2 = m;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), DietaryIngredientDetailActivity.class);
                        // The entry is looked up again at click time from models, and its id must
                        // be a numeric string for parseInt.
                        intent.putExtra("args_id", Integer.parseInt(models.ingredient_warning.get(m2).id));
                        getContext().startActivity(intent);
                    }
                });
            }
        }
        // Same handling as the warning row: hidden when empty, otherwise rebuilt with one
        // clickable chip per entry.
        if (models.ingredient_danger.size() == 0) {
            mdangerRLayout.setVisibility(View.GONE);
        } else {
            mdangerRLayout.setVisibility(View.VISIBLE);
            mdangerLayout.removeAllViews();
            for (int n = 0; n < models.ingredient_danger.size(); n++) {
                TextView textView = new TextView(getContext());
                textView.setBackgroundResource(R.drawable.bg_home_born_meal_txt);
                textView.setText(models.ingredient_danger.get(n).title);
                textView.setTextColor(getResources().getColor(R.color.color_66));
                textView.setTextSize(13);
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mParams.setMargins(0, 0, DisplayUtil.dip2px(getContext(), 10), 0);
                textView.setLayoutParams(mParams);
                mdangerLayout.addView(textView);
                final int n2 = n;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), DietaryIngredientDetailActivity.class);
                        intent.putExtra("args_id", Integer.parseInt(models.ingredient_danger.get(n2).id));
                        getContext().startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Decides whether a tick may go ahead; before each false return the user has been shown a
     * login prompt, a reminder popup or a toast.
     */
    private Boolean validate() {
        if (!SpUtil.getInstance().getBoolean("login_state", false)) {
            initMealPop.actionLogin();
            return false;
        }

        // The first tap is recorded in preferences before anything else, so this branch does not
        // run again. That tap is rejected only when the saved weekly record is "0" or missing.
        if (firstClick) {
            SpUtil.getInstance().putString("user_first_click_born_food_tasks", "1");
            firstClick = false;
            if ("0".equals(SpUtil.getInstance().getString("born_food_history_weekly", "0"))) {
                initMealPop.initBornMealRemindPop();
                return false;
            }
        }

        // A missing user_click_date counts as "1"; only "0" blocks the tick with a not-this-week
        // toast.
        user_choose_time = SpUtil.getInstance().getString("user_click_date", null);
        if (user_choose_time == null) {
            user_choose_time = "1";
        }
        if (user_choose_time.equals("0")) {
            ToastUtils.showToast(R.string.meal_task_not_now_week);
            return false;
        }

        return true;
    }

    //更新Item
    public void initTask(final CheckBox mCheckBox, final TextView mMealText, final TextView mCompleteView, final LinearLayout mReplaceLy) {
        // Sends the tick for the recipe id in the checkbox tag. With an empty or null tag no
        // request is sent, and the item keeps the look set by the click handler.
        String checkValue = (String) mCheckBox.getTag();
        if (!TextUtils.isEmpty(checkValue)) {
            // This text is shown until handleRecipeTaskResult replaces it with the server's
            // percent.
            mCompleteView.setText("100%的用户已完成");
            ApiManager.getInstance().setRecipeTask(this, checkValue, new JsonCallback() {
                @Override
                public void onSuccess(Object data, Call call, Response response) {
                    handleRecipeTaskResult((ApiResponse<HomeSetRecipeTaskModel>) data, call, response);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // A failed request shows the network toast and returns the item to its
                    // untouched state.
                    ToastUtils.showToast(R.string.request_error_network);
                    revertItem();
                }

                // Only code 0 with non-null data keeps the tick and shows the returned percent. A
                // non-zero code shows the server's msg, and a missing body or missing data shows a
                // generic error; both cases revert the item.
                public void handleRecipeTaskResult(ApiResponse<HomeSetRecipeTaskModel> response, Call call, Response rawResponse) {
                    if (response != null && response.data != null) {
                        int code = response.code;
                        if (code == 0) {
                            mCompleteView.setText(response.data.percent + "%的用户已完成");
                            return;
                        }
                        ToastUtils.showToast(response.msg);
                    } else {
                        ToastUtils.showToast(R.string.response_error);
                    }
                    revertItem();
                }

                // The item goes back to unchecked, enabled and replaceable.
                private void revertItem() {
                    mCheckBox.setChecked(false);
                    mCheckBox.setEnabled(true);
                    mCompleteView.setVisibility(View.GONE);
                    mMealText.setVisibility(View.VISIBLE);
                    mReplaceLy.setVisibility(View.VISIBLE);
                    resetItemImage(mCheckBox);
                }
            });
        }
    }

    private void resetItemImage(View view) {
        // Reads the icon stored under the keyed tag in initLinearItem; a view without that tag is
        // left as it is.
        ImageView image = (ImageView) view.getTag(R.id.checkbox_meal_image);
        if (image != null) {
            image.setImageResource(R.drawable.ic_home_born_meal_un_check);
        }
    }

}
