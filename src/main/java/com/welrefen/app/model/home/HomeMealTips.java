/*
 * Tips for the diet log: record flag, percent, last week report and text, all as Strings.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

public class HomeMealTips extends BaseModel {
    public String has_record;
    public String percent;
    public String last_week_report;
    public String text;
}
