/*
 * Lists the int codes a calendar event type can take: CUSTOM at 0 and the tool-based kinds from 3
 * to 10. @IntDef lets Lint flag any other int where this annotation is applied, and SOURCE
 * retention drops the annotation after compilation.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 事件类型
 */
@IntDef(value = {
        CalendarEventType.CUSTOM,
        CalendarEventType.TOOL_SCHEDULE,
        CalendarEventType.TOOL_VACCINATION,
        CalendarEventType.TOOL_PREGNANCY_RECIPES,
        CalendarEventType.TOOL_DIETARY_GUIDELINES,
        CalendarEventType.TOOL_HEIGHT,
        CalendarEventType.TOOL_PREGNANT_WEEK,
        CalendarEventType.TOOL_BABY_WEEK,
        CalendarEventType.TOOL_WEIGHT
})
@Retention(RetentionPolicy.SOURCE)
public @interface CalendarEventType {
    int CUSTOM = 0;
    // Numbering jumps from CUSTOM's 0 to 3, so 1 and 2 are outside the accepted set.
    int TOOL_SCHEDULE = 3;
    int TOOL_VACCINATION = 4;
    int TOOL_PREGNANCY_RECIPES = 5;
    int TOOL_DIETARY_GUIDELINES = 6;
    int TOOL_HEIGHT = 7;
    int TOOL_PREGNANT_WEEK = 8;
    int TOOL_BABY_WEEK = 9;
    int TOOL_WEIGHT = 10;
}
