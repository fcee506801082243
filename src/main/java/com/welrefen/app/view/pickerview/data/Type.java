package com.welrefen.app.view.pickerview.data;

/**
 * 选择器显示哪些列
 */
public enum Type {
    // 年 月 日 时 分
    ALL,
    // 年 月 日
    YEAR_MONTH_DAY,
    // 时 分
    HOURS_MINS
}
