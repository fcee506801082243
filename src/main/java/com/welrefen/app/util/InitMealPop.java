/*
 * Builds and immediately shows AlertDialog prompts on the context given at construction: plain
 * confirmations, reward and reminder notices, and "go" prompts whose positive button opens another
 * screen. The go prompts all pass through goDialog, which starts the target activity by the fully
 * qualified class name held in the string constants, with an optional Bundle of extras. Each
 * public method returns the dialog already shown, so callers can keep it to dismiss it but need
 * not call show().
 */
package com.welrefen.app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 各处的提示弹窗：心愿、积分奖励、试用、课程券、登录、膳食提醒等。
 * 跳转的页面按类名打开，免得这里(以及所有 Activity 的基类)牵连到那些页面。
 */
public class InitMealPop {

    /**
     * Targets are named by string, so these classes are not referenced at compile time; if one is
     * renamed or moved this still compiles, and startActivity throws only when the user taps the
     * button.
     */
    private static final String LOGIN = "com.welrefen.app.module.user.activity.LoginActivity";
    private static final String WISH_LIST = "com.welrefen.app.activity.wish.WishListAvtivity";
    private static final String WISH_ORDER = "com.welrefen.app.activity.wish.WishOrderActivity";
    private static final String TRYOUT_CENTER = "com.welrefen.app.module.tryout.activity.TryoutCenterActivity";
    private static final String COURSE_COUPON = "com.welrefen.app.module.mother.course.activity.MotherCourseCouponActivity";

    /**
     * Used both to build every dialog and, in goDialog, to start the target activity; goDialog
     * checks whether it is an Activity to choose the launch flags.
     */
    private Context mContext;

    public InitMealPop(Context context) {
        mContext = context;
    }

    /**
     * 只有“确定”的提示
     */
    public AlertDialog actionMessage(int messageRes) {
        return new AlertDialog.Builder(mContext)
                .setMessage(messageRes)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * “确定”执行 listener，“取消”关闭
     */
    public AlertDialog actionMessage(int messageRes, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(mContext)
                .setMessage(messageRes)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 不能取消，只能点“确定”
     */
    public AlertDialog actionMessageNoCancel(int messageRes, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(mContext)
                .setMessage(messageRes)
                .setCancelable(false)
                .setPositiveButton("确定", listener)
                .show();
    }

    /**
     * 第一次进心愿：去心愿清单许第一个心愿
     */
    public AlertDialog initSelectWishPop() {
        Bundle bundle = new Bundle();
        // Extra keys here must match what the receiving activity reads; the compiler cannot check
        // them because the target is named only by string.
        bundle.putBoolean("first_wish", true);
        return goDialog("许下你的第一个心愿吧", "去许愿", WISH_LIST, bundle);
    }

    /**
     * 心愿已选好：去领取奖品
     */
    public AlertDialog initReceivePrizePop(int desireId) {
        Bundle bundle = new Bundle();
        // The id travels as an int extra under this exact key; a reader using another key or type
        // gets its default value.
        bundle.putInt("DESIREID", desireId);
        return goDialog("恭喜，心愿达成！快去领取奖品吧", "去领取", WISH_ORDER, bundle);
    }

    /**
     * 心愿已实现：再许一个心愿
     */
    public AlertDialog initCompleteWishAgainWishPop() {
        return goDialog("心愿已实现，再许一个心愿吧", "再许心愿", WISH_LIST, null);
    }

    /**
     * 完成任务得到积分
     *
     * @param integral  获得的积分
     * @param levelName 当前等级
     */
    public AlertDialog initGradeRewardPop(int integral, String levelName) {
        // For integral 20 and levelName "V2" the message is the points line, then a line break and
        // the level line; a null or empty levelName leaves only the points line.
        String message = "获得 " + integral + " 积分";
        if (!TextUtils.isEmpty(levelName)) {
            message += "\n当前等级：" + levelName;
        }
        return new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 首次使用：去试用中心
     */
    public AlertDialog initFirstTryoutPop() {
        return goDialog("好物免费试用，快去看看吧", "去看看", TRYOUT_CENTER, null);
    }

    /**
     * 课程优惠券：去领取页
     */
    public AlertDialog initCourseCouponPop(String url) {
        Bundle bundle = new Bundle();
        // The url is passed through unchanged, including null, so any check belongs to the
        // receiving screen.
        bundle.putString("url", url);
        return goDialog("送你一张课程优惠券", "去领取", COURSE_COUPON, bundle);
    }

    /**
     * 需要登录：去登录页
     */
    public AlertDialog actionLogin() {
        return goDialog("登录后才能使用哦", "去登录", LOGIN, null);
    }

    public AlertDialog initBornMealRemindPop() {
        return remind("每天勾选宝宝吃过的食材，了解宝宝的营养是否均衡");
    }

    public AlertDialog initPregnancyMealRemindPop() {
        return remind("每天勾选你吃过的食材，了解孕期营养是否均衡");
    }

    public AlertDialog initWeeklyPop() {
        return remind("坚持记录一周的饮食，就能看到本周的营养报告");
    }

    /**
     * Shared by the three meal reminders: one acknowledgement button with a null listener, so
     * tapping it only closes the dialog.
     */
    private AlertDialog remind(String message) {
        return new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .show();
    }

    /**
     * className and extras are final so the anonymous listener can capture them; the intent is
     * built only when the positive button is tapped, and "取消" has a null listener that just closes
     * the dialog.
     */
    private AlertDialog goDialog(String message, String button, final String className, final Bundle extras) {
        return new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // setClassName resolves the class within the package of mContext, so only
                        // activities in this app can be targeted.
                        intent.setClassName(mContext, className);
                        if (extras != null) {
                            intent.putExtras(extras);
                        }
                        // Starting an activity from a non-Activity context such as the Application
                        // needs FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the new screen
                        // in its own task.
                        if (!(mContext instanceof android.app.Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        mContext.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
