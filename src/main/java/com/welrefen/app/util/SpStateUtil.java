/*
 * Reads and writes login, profile, store, ovulation, check-up and vaccination state in the SpUtil
 * key-value store under fixed string keys. The save methods, the Calendar getters and the clear
 * methods must use exactly the same key strings, including the trailing space in the ovulation
 * month key. Logging out resets the stored login fields and then posts events on EventBus and
 * RxBus. Saving a user writes the profile, then the store binding, then links the Umeng alias.
 * Dates are stored as separate year, month and day ints and read back as Calendars set to
 * midnight.
 */
package com.welrefen.app.util;

import android.text.TextUtils;

import com.welrefen.app.application.JBaoBaoApplication;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.QuitLoginEvent;
import com.welrefen.app.model.event.UserStateEvent;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 妊服
 */

public class SpStateUtil {



    /**
     * 清除状态信息
     */
    public static void clearStateInfo() {
        // Keys are removed outright, so later reads get their defaults, and the Calendar getters
        // fall back to today's date.
        SpUtil.getInstance().remove("ovulation_state");
        SpUtil.getInstance().remove("ovulation_day");
        SpUtil.getInstance().remove("ovulation_month ");
        SpUtil.getInstance().remove("ovulation_year");
        SpUtil.getInstance().remove("check_schedule_year");
        SpUtil.getInstance().remove("check_schedule_month");
        SpUtil.getInstance().remove("check_schedule_day");
        SpUtil.getInstance().remove("key_show_remind_layout");
        SpUtil.getInstance().remove("vaccination_year");
        SpUtil.getInstance().remove("vaccination_month");
        SpUtil.getInstance().remove("vaccination_day");
        SpUtil.getInstance().remove("key_baby_sex");
        SpUtil.getInstance().remove("key_baby_birthday");
        SpUtil.getInstance().remove("key_baby_name");

    }

    /**
     * 清除登陆状态
     */
    public static void clearLoginInfo() {

        // The Umeng alias is unlinked before any stored field is reset.
        UMengUtil.controlUserIdAlias(JBaoBaoApplication.getInstance(), false);

        // Login fields are overwritten with null or false rather than removed; platform_type is
        // the one key removed.
        SpUtil.getInstance().putBoolean("login_state", false);
        SpUtil.getInstance().putString("user_id", null);
        SpUtil.getInstance().putString("full_name", null);
        SpUtil.getInstance().putString("signature", null);
        SpUtil.getInstance().putString("user_token", null);
        SpUtil.getInstance().putString("avatar_full_path", null);
        SpUtil.getInstance().putString("user_nickname", null);
        SpUtil.getInstance().putString("user_mobile", null);
        SpUtil.getInstance().remove("platform_type");
        SpUtil.getInstance().putString("user_gname", null);
        SpUtil.getInstance().putString("user_mobile", null);
        SpUtil.getInstance().putBoolean("user_gname_is_show", false);

        // Events are posted only after the store is reset, so any listener that reads it sees the
        // logged-out values: two EventBus events first, then an RxBus QUIT_LOGIN_SUCCESS event.
        EventBus.getDefault().post(new QuitLoginEvent());
        EventBus.getDefault().post(new UserStateEvent());
        RxBus.getDefault().post(new BaseEvent(EventCode.QUIT_LOGIN_SUCCESS, null));
    }

    /**
     * 保存用户信息
     *
     * @param user
     */
    public static void saveUserInfo(UserInfoModel user) {
        // A null user writes nothing and does not link the alias.
        if (user != null) {
            SpUtil.getInstance().putString("user_nickname", user.nickname);
            // With no photo the avatar key is set to null, so the previous avatar is not kept.
            SpUtil.getInstance().putString("avatar_full_path", user.photo == null ? null : user.photo.medium);
            SpUtil.getInstance().putString("user_id", user.uid);
            SpUtil.getInstance().putString("user_mobile", user.mobile);
            SpUtil.getInstance().putString("signature", user.signature);
            SpUtil.getInstance().putString("user_token", user.token);
            SpUtil.getInstance().putString("user_token", user.token);
            // Group fields are written only when a group exists, otherwise the earlier values
            // stay; the flag is true only when is_show equals 1.
            if (user.group != null) {
                SpUtil.getInstance().putString("user_gname", user.group.gname);
                SpUtil.getInstance().putBoolean("user_gname_is_show", 1 == user.group.is_show);
            }
            saveUserStoreInfo(user);
            //关联别名
            UMengUtil.controlUserIdAlias(JBaoBaoApplication.getInstance(), true);
        }


    }

    /**
     * 保存用户门店信息
     *
     * @param user
     */
    public static void saveUserStoreInfo(UserInfoModel user) {

        if (user != null) {
            //保存绑定门店信息
            if (user.bind_store != null && !TextUtils.isEmpty(user.bind_store.salesId)) {
                SpUtil.getInstance().putString("user_bind_store_id", user.bind_store.storeId);
                SpUtil.getInstance().putString("user_bind_store_name", user.bind_store.storeName);
                SpUtil.getInstance().putString("user_bind_store", GsonConvertUtil.toJson(user.bind_store));
            } else {
                // Without a valid binding all three keys are set to null, so no earlier store
                // remains.
                SpUtil.getInstance().putString("user_bind_store", null);
                SpUtil.getInstance().putString("user_bind_store_name", null);
                SpUtil.getInstance().putString("user_bind_store_id", null);
            }

            // Written whether or not a store is bound; true only when received_card equals 1.
            SpUtil.getInstance().putBoolean("user_bind_card",  1 == user.received_card);
        }
    }

    /**
     * 保存排卵信息
     *
     * @param year
     * @param month
     * @param day
     */
    public static void saveOvulationInfo(int year, int month, int day, int ovulation_length, int ovulation_cycle) {
        // getOvulationCalendar passes month straight to Calendar.set, so it must be Calendar's
        // 0-based month.
        SpUtil.getInstance().putInt("ovulation_year", year);
        SpUtil.getInstance().putInt("ovulation_month ", month);
        SpUtil.getInstance().putInt("ovulation_day", day);
        SpUtil.getInstance().putInt("ovulation_length", ovulation_length);
        SpUtil.getInstance().putInt("ovulation_cycle", ovulation_cycle);
    }

    /**
     * 保存产检日期
     *
     * @param year
     * @param month
     * @param day
     */
    public static void saveScheduleInfo(int year, int month, int day) {
        // Read back by getScheduleCalendar, so month is again Calendar's 0-based value.
        SpUtil.getInstance().putInt("check_schedule_year", year);
        SpUtil.getInstance().putInt("check_schedule_month", month);
        SpUtil.getInstance().putInt("check_schedule_day", day);
    }

    /**
     * 获取产检日期往后279天的日历
     */
    public static Calendar getScheduleCalendar() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Each field falls back to today's value on its own when its key is missing, so with
        // nothing saved the base date is today at midnight.
        calendar.set(SpUtil.getInstance().getInt("check_schedule_year", calendar.get(Calendar.YEAR)),
                SpUtil.getInstance().getInt("check_schedule_month", calendar.get(Calendar.MONTH)),
                SpUtil.getInstance().getInt("check_schedule_day", calendar.get(Calendar.DAY_OF_MONTH)),
                0, 0, 0);
        // The six-value set leaves the milliseconds from getInstance in place, so they are cleared
        // here to get an exact midnight.
        calendar.set(Calendar.MILLISECOND, 0);
        //往后推279天
        calendar.add(Calendar.DAY_OF_MONTH, Constants.PREGNANCY_CYCLE);
        return calendar;
    }


    /**
     * 保存疫苗及宝宝信息
     *
     * @param year
     * @param month
     * @param day
     */
    public static void saveBabyInfo(int year, int month, int day, int baby_sex, String baby_birthday, String baby_name) {
        SpUtil.getInstance().putInt("vaccination_year", year);
        SpUtil.getInstance().putInt("vaccination_month", month);
        SpUtil.getInstance().putInt("vaccination_day", day);
        SpUtil.getInstance().putInt("key_baby_sex",baby_sex);
        SpUtil.getInstance().putString("key_baby_birthday", baby_birthday);
        SpUtil.getInstance().putString("key_baby_name", baby_name);
    }

    /**
     * 保存疫苗
     *
     * @param year
     * @param month
     * @param day
     */
    public static void saveBabyInfo(int year, int month, int day) {
        // Writes only the vaccination date and leaves the stored baby sex, birthday and name
        // unchanged.
        SpUtil.getInstance().putInt("vaccination_year", year);
        SpUtil.getInstance().putInt("vaccination_month", month);
        SpUtil.getInstance().putInt("vaccination_day", day);
    }



    /**
     * 获取疫苗日期日历
     */
    public static Calendar getBabyCalendar() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Same per-field fallback to today as getScheduleCalendar, but with no day offset added.
        calendar.set(SpUtil.getInstance().getInt("vaccination_year", calendar.get(Calendar.YEAR)),
                SpUtil.getInstance().getInt("vaccination_month", calendar.get(Calendar.MONTH)),
                SpUtil.getInstance().getInt("vaccination_day", calendar.get(Calendar.DAY_OF_MONTH)),
                0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 获取排卵日日历
     */
    public static Calendar getOvulationCalendar() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // The month key keeps its trailing space so it matches saveOvulationInfo and
        // clearStateInfo.
        calendar.set(SpUtil.getInstance().getInt("ovulation_year", calendar.get(Calendar.YEAR)),
                SpUtil.getInstance().getInt("ovulation_month ", calendar.get(Calendar.MONTH)),
                SpUtil.getInstance().getInt("ovulation_day", calendar.get(Calendar.DAY_OF_MONTH)),
                0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }


}
