/*
 * Builds and persists the user's chosen set of tool shortcuts and opens the screen behind each
 * one. buildToolItems turns the parallel resource and id arrays into a list with two header rows.
 * getAllTools and getDefaultTools then apply the saved selection to that list, falling back to a
 * preset for the stored user state. saveTools writes the selection back to preferences as a
 * semicolon-joined id string. itemOnclick dispatches on a tool id to log an analytics event and
 * start the matching activity. The height-weight tool first checks login and user state and may
 * show a dialog instead.
 */
package com.welrefen.app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.BabyFoodActivity;
import com.welrefen.app.activity.tool.BabyNameActivity;
import com.welrefen.app.activity.tool.BedtimeStoriesActivity;
import com.welrefen.app.activity.tool.DietaryGuidelinesActivity;
import com.welrefen.app.activity.tool.EncyclopediasActivity;
import com.welrefen.app.activity.tool.HeightWeightActivity;
import com.welrefen.app.activity.tool.MotherRecipesActivity;
import com.welrefen.app.activity.tool.OvulationCalendarActivity;
import com.welrefen.app.activity.tool.OvulationSettingsActivity;
import com.welrefen.app.activity.tool.ParentingGuideActivity;
import com.welrefen.app.activity.tool.PregnancyRecipesActivity;
import com.welrefen.app.activity.tool.Tool100AskActivity;
import com.welrefen.app.activity.tool.ToolEatActivity;
import com.welrefen.app.activity.tool.ToolIndexActivity;
import com.welrefen.app.activity.tool.ToolOtherHomeActivity;
import com.welrefen.app.activity.tool.ToolScheduleActivity;
import com.welrefen.app.activity.tool.ToolVaccinationActivity;
import com.welrefen.app.activity.tool.milestone.ToolMilestoneIndexActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.tool.ToolItemBean;
import com.welrefen.app.module.home.activity.GestationWeekActivity;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeIndexActivity;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.core.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field and method except TOOLS_MORE is per instance, so callers create a ToolUtils before
 * using it.
 */
public class ToolUtils {
    private final String logTag = ToolUtils.class.getSimpleName();

    /**
     * TOOLS_MORE is not in any tool array, so it never appears in built lists or saved selections.
     * It is only handled by itemOnclick, which opens the full tool index for it and skips the
     * integral event.
     */
    public static final String TOOLS_MORE = "TOOLS_MORE";
    /**
     * The string value, not the constant name, is what gets saved to preferences and matched in
     * itemOnclick, so changing a value breaks existing saved selections.
     */
    public static final String ITEM_HEIGHTWEIGHTRECORD = "HEIGHTWEIGHTRECORD";//身高体重记录
    private final String ITEM_OVULATION = "ITEM_OVULATION";//排卵期预测
    private final String SCHEDULE = "SCHEDULE";//产检时间表
    private final String DUE_DATE = "DUE_DATE";//接种计划
    private final String EAT = "EAT";//能不能吃

    private final String BABY_FOOD = "BABY_FOOD";//宝宝辅食

    private final String MOTHER_RECIPES = "MOTHER_RECIPES";//月子餐
    private final String DIETARY_GUIDELINES = "DIETARY_GUIDELINES";//饮食指导
    private final String PREGNANCY_RECIPES = "PREGNANCY_RECIPES";//孕育食谱
    private final String BABY_NAME = "BABY_NAME";//起名
    private final String BEDTIME_STORIES = "BEDTIME_STORIES";//睡前故事
    private final String GESTATIONAL_AGE = "GESTATIONAL_AGE";//孕周查询
    private final String PARENTING_HANDBOOK = "PARENTING_HANDBOOK";//育儿手册
    private final String LLY_PARENT100ASK = "LLY_PARENT100ASK";//100问

    private final String BABY_MILESTONE = "BABY_MILESTONE";//宝宝身体动作发展评估


    /**
     * Icons, titles, default flags and ids for the main section are parallel arrays: index i in
     * each describes the same tool. All four must keep the same length and order, because
     * buildToolItems walks them by the icon array's length.
     */
    private final int[] toolIconResIds = new int[]{
            R.drawable.ic_tool_ovulation,
            R.drawable.ic_tool_pregnancy_cycle,
            R.drawable.ic_tool_due_date,
            R.drawable.ic_tool_eat,
            R.drawable.ic_tool_baby_food,
            R.drawable.ic_tool_month_recipes,
            R.drawable.ic_tool_mother_recipes,
            R.drawable.ic_tool_pregnancy_recipes,
            R.drawable.ic_tool_baby_name,
            R.drawable.ic_tool_bedtime_stories,
            R.drawable.ic_tool_height_weight,
            R.drawable.ic_tool_gestational_age,
            R.drawable.ic_tool_parenting_handbook,
            R.drawable.ic_tool_100_ask,
            R.drawable.ic_tool_baby_milestone,
    };
    private final int[] toolTitleResIds = new int[]{
            R.string.inoculation_tool_ovulation,
            R.string.inoculation_tool_pregnancy_cycle,
            R.string.inoculation_tool_vaccination,
            R.string.inoculation_tool_eat,
            R.string.inoculation_tool_baby_food,
            R.string.inoculation_tool_month_recipes,
            R.string.inoculation_tool_dietary_guidelines,
            R.string.inoculation_tool_pregnancy_recipes,
            R.string.inoculation_tool_baby_name,
            R.string.inoculation_tool_bedtime_stories,
            R.string.inoculation_tool_height_weight_record,
            R.string.inoculation_tool_gestational_age,
            R.string.inoculation_tool_parenting_handbook,
            R.string.inoculation_tool_100_ask,
            R.string.inoculation_tool_milestone

    };
    /**
     * These flags only seed each item's selected state when the list is built; getAllTools can
     * then set further items to selected from the saved ids but never clears one. In this array
     * only the height-weight record starts selected.
     */
    private final Boolean[] toolDefaultSelected = new Boolean[]{
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            true,//身高体重记录
            false,
            false,//育儿手册
            false,//100问
            false,//宝宝动作发展评估
    };
    /**
     * Ids here must match the case labels in itemOnclick, either as the literal strings or the
     * constants, or a tap does nothing except the integral event.
     */
    private final String[] toolIds = new String[]{
            ITEM_OVULATION,
            SCHEDULE,
            DUE_DATE,
            EAT,
            BABY_FOOD,
            MOTHER_RECIPES,
            DIETARY_GUIDELINES,
            PREGNANCY_RECIPES,
            BABY_NAME,
            BEDTIME_STORIES,
            ITEM_HEIGHTWEIGHTRECORD,
            GESTATIONAL_AGE,
            PARENTING_HANDBOOK,
            LLY_PARENT100ASK,//100问
            BABY_MILESTONE,
    };

    //其他工具
    private final String KNOWLEDGE = "KNOWLEDGE";//育儿百科
    private final String ENCYCLOPEDIA = "ENCYCLOPEDIA";//常见百科
    private final String MOTHERLIFE = "MOTHERLIFE";//热妈生活
    private final String SEXLIFE = "SEXLIFE";//性福生活


    //其他
    private final int[] moreToolIconResIds = new int[]{
            R.drawable.ic_tool_knowledge,
            R.drawable.ic_tool_encyclopedia,
            R.drawable.ic_tool_mother_life,
            R.drawable.ic_tool_sex_life


    };
    /**
     * Titles, icons, flags and ids for the "other" section form a second parallel set of four,
     * read together by the second loop in buildToolItems.
     */
    private final int[] moreToolTitleResIds = new int[]{
            R.string.inoculation_tool_knowledge,
            R.string.inoculation_tool_encyclopedia,
            R.string.inoculation_tool_mother_life,
            R.string.inoculation_tool_sex_life


    };
    private final Boolean[] moreToolDefaultSelected = new Boolean[]{
            false,
            false,
            false,
            false
    };
    private final String[] moreToolIds = new String[]{
            KNOWLEDGE,
            ENCYCLOPEDIA,
            MOTHERLIFE,
            SEXLIFE

    };


    /**
     * Presets used by loadSelectedToolIds only when nothing has been saved yet, one per user state
     * from 0 to 3. Each preset mixes ids from both sections, and its order becomes the display
     * order in getDefaultTools.
     */
    private  final String[] defaultToolIdsState0=new String[]{
            KNOWLEDGE,
            ENCYCLOPEDIA,
            EAT,
            DIETARY_GUIDELINES

    };
    private  final String[] defaultToolIdsState1=new String[]{
            ITEM_OVULATION,
            KNOWLEDGE,
            ENCYCLOPEDIA,
            DIETARY_GUIDELINES

    };
    private  final String[] defaultToolIdsState2=new String[]{
            GESTATIONAL_AGE,
            SCHEDULE,
            EAT,
            DIETARY_GUIDELINES

    };
    private  final String[] defaultToolIdsState3=new String[]{
            PARENTING_HANDBOOK,
            EAT,
            ITEM_HEIGHTWEIGHTRECORD,
            DIETARY_GUIDELINES

    };


    /**
     * 构建工具信息
     */
    private List<ToolItemBean> buildToolItems(Context context) {
        // Each call builds fresh bean objects, so selection changes on one returned list do not
        // reach lists returned by other calls.
        List<ToolItemBean> toolItems = new ArrayList<>();
        // Header rows use the two-argument constructor and separate the main tools from the
        // "other" section in the returned list.
        toolItems.add(new ToolItemBean(true, "所有工具"));
        for (int i = 0; i < toolIconResIds.length; i++) {
            // The baby-name tool is left out when the channel name equals this specific value. The
            // loop index still advances, so the remaining parallel arrays stay aligned.
            if (BABY_NAME.equals(toolIds[i]) && "vivo".equals(UMengUtil.getChannelName(context))) {
                continue;
            }
            toolItems.add(new ToolItemBean(toolIds[i], toolDefaultSelected[i], toolTitleResIds[i], toolIconResIds[i]));
        }

        toolItems.add(new ToolItemBean(true, "其他"));
        // No channel filter is applied to the "other" section.
        for (int i = 0; i < moreToolIconResIds.length; i++) {
            toolItems.add(new ToolItemBean(moreToolIds[i], moreToolDefaultSelected[i], moreToolTitleResIds[i], moreToolIconResIds[i]));
        }
        return toolItems;
    }


    /**
     * 获取所有工具
     */
    public List<ToolItemBean> getAllTools(Context context) {
        // Start from the catalog with its built-in default flags, then turn on each saved id.
        List<ToolItemBean> allTools = buildToolItems(context);

        String[] savedToolIds = loadSelectedToolIds();
        for (int i = 0; i < savedToolIds.length; i++) {
            for (int j = 0; j < allTools.size(); j++) {
                // A saved id that no longer exists in the catalog is ignored. An empty saved
                // string splits into one empty id, which matches nothing.
                if (savedToolIds[i].equals(allTools.get(j).getTools_id())) {
                    allTools.get(j).setSel(true);
                    // Ids are unique in the catalog, so the search stops at the first match.
                    break;
                }
            }
        }

        return allTools;
    }

    private String[] loadSelectedToolIds() {
        String[] allSelectedTool = null;
        // A null result means nothing was ever saved, which is different from a saved empty
        // string. An empty string means the user cleared every tool and must not fall back to a
        // preset.
        String saveTools = SpUtil.getInstance().getString(ToolUtils.class.getSimpleName(), null);
        if (saveTools != null) {
            // For example, "EAT;KNOWLEDGE" becomes the array {"EAT", "KNOWLEDGE"}.
            allSelectedTool = saveTools.split(";");
        } else {
            // The stored user state chooses the preset, and state 0 is assumed when none is
            // stored.
            int state = SpUtil.getInstance().getInt("key_user_state", 0);
            switch (state) {
                case Constants.USER_STATE_LOOK_AROUND:
                    allSelectedTool = defaultToolIdsState0;
                    break;
                case Constants.USER_STATE_PREPARE_FOR_PREGNANCY:
                    allSelectedTool = defaultToolIdsState1;
                    break;
                case Constants.USER_STATE_ALREADY_PREGNANCY:
                    allSelectedTool = defaultToolIdsState2;
                    break;
                case Constants.USER_STATE_BABY_BORN:
                    allSelectedTool = defaultToolIdsState3;
                    break;
            }
        }
        return allSelectedTool;
    }

    /**
     * 获取默认工具
     */
    public List<ToolItemBean> getDefaultTools(Context context) {
        List<ToolItemBean> result = new ArrayList<>();

        List<ToolItemBean> allTools = buildToolItems(context);

        String[] allSelectedTool = loadSelectedToolIds();


        // The outer loop runs over saved ids, so the result follows the saved order rather than
        // catalog order. For example, state 2 with nothing saved yields gestational age, schedule,
        // eat, then dietary guidelines.
        for (int i = 0; i < allSelectedTool.length; i++) {
            for (int j = 0; j < allTools.size(); j++) {
                if (allSelectedTool[i].equals(allTools.get(j).getTools_id())) {
                    result.add(allTools.get(j));
                }
            }
        }

        return result;
    }


    /**
     * 保存工具
     */
    public void saveTools(List<ToolItemBean> tools) {
        // Only items marked selected are written, each followed by ";". Header rows are included
        // only if their selected flag is set.
        String saveString = "";
        for (int i = 0; i < tools.size(); i++) {
            if (tools.get(i).isSel()) {
                saveString = saveString + tools.get(i).getTools_id() + ";";
            }
        }
        // The trailing separator is removed, so "EAT;KNOWLEDGE;" is stored as "EAT;KNOWLEDGE". If
        // nothing is selected, the empty string is stored and later yields no tools.
        if (saveString.length() > 0) {
            saveString = saveString.substring(0, saveString.length() - 1);
        }
        // Saved under the same key that loadSelectedToolIds reads, which is the class's simple
        // name.
        SpUtil.getInstance().putString(ToolUtils.class.getSimpleName(), saveString);
    }

    public void itemOnclick(final Context context, String toolId) {
        // An empty or null id returns before any activity starts and before the integral event is
        // sent.
        if (TextUtils.isEmpty(toolId)) {
            return;
        }
        // One bundle and one intent are shared by all branches. Only some branches add extras, and
        // the knowledge branch attaches the bundle while it is still empty.
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        switch (toolId) {
            case "ITEM_OVULATION":
                ApiManager.getInstance().dmpEvent(context, "ovulation_calculator_tool");
                // The stored ovulation flag decides whether the user goes straight to the calendar
                // or first fills in the settings.
                if (SpUtil.getInstance().getBoolean("ovulation_state", false)) {
                    //排卵期计算器 已填写
                    intent.setClass(context, OvulationCalendarActivity.class);
                    context.startActivity(intent);
                } else {
                    //排卵期计算器 未填写
                    intent.setClass(context, OvulationSettingsActivity.class);
                    context.startActivity(intent);
                }
                break;
            case "SCHEDULE":
                ApiManager.getInstance().dmpEvent(context, "inspection_schedule_tool");
                //孕检计划
                intent.setClass(context, ToolScheduleActivity.class);
                context.startActivity(intent);
                break;
            case "DUE_DATE":
                ApiManager.getInstance().dmpEvent(context, "vaccine_schedule_tool");
                //接种计划
                intent.setClass(context, ToolVaccinationActivity.class);
                context.startActivity(intent);
                break;
            case "EAT":
                ApiManager.getInstance().dmpEvent(context, "can_eat_tool");

                //能不能吃
                bundle.putString("url", "http://app.tools.example/h5/v3/eat.html");
                intent.setClass(context, ToolEatActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case "BABY_FOOD":
                ApiManager.getInstance().dmpEvent(context, "baby_food_tool");
                bundle.putString("url", "http://app.tools.example/h5/v3/recipe_bb.html");
                intent.setClass(context, BabyFoodActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case "MOTHER_RECIPES":
                ApiManager.getInstance().dmpEvent(context, "confinement_meal_tool");
                //月子餐
                bundle.putString("url", "http://app.tools.example/h5/v3/recipe_yq.html?type=2");
                intent.setClass(context, MotherRecipesActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case "DIETARY_GUIDELINES":
                ApiManager.getInstance().dmpEvent(context, "diet_guide_tool");
                //饮食指导
                intent.setClass(context, DietaryGuidelinesActivity.class);
                context.startActivity(intent);
                break;
            case "PREGNANCY_RECIPES":
                ApiManager.getInstance().dmpEvent(context, "nutrition_recipes_tool");
                //孕育食谱
                intent.setClass(context, PregnancyRecipesActivity.class);
                context.startActivity(intent);
                break;
            case "BABY_NAME":
                ApiManager.getInstance().dmpEvent(context, "baby_test_name_tool");
                //起名
                bundle.putString("url", "https://names.example/naming/?spread=app");
                intent.setClass(context, BabyNameActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case "BEDTIME_STORIES":
                ApiManager.getInstance().dmpEvent(context, "bedtime_stories_tool");
                //睡前故事
                intent.setClass(context, BedtimeStoriesActivity.class);
                context.startActivity(intent);
                break;
            case "HEIGHTWEIGHTRECORD":
                ApiManager.getInstance().dmpEvent(context, "home_shape");
                //身高体重记录
                if (SpUtil.getInstance().getBoolean("login_state", false)) {
                    openHeightWeightOrRemind(context);
                } else {
                    showLoginDialog(context);
                }
                break;
            case "GESTATIONAL_AGE":
                //孕周查询
                GestationWeekActivity.start(context, context.getResources().getString(R.string.gestation_week_pregnancy), "Guide/getWeekMonQuaList?type=1&id=1", true);
                break;
            case "PARENTING_HANDBOOK":
                ApiManager.getInstance().dmpEvent(context, "parenting_guide_tool");
                //育儿手册
                intent.setClass(context, ParentingGuideActivity.class);
                context.startActivity(intent);
                break;
            case "LLY_PARENT100ASK":
                ApiManager.getInstance().dmpEvent(context, "new_parents_100_questions_tool");
                //100问
                intent.setClass(context, Tool100AskActivity.class);
                context.startActivity(intent);
                break;
            // Case labels use the constants here and literal strings above. Both forms must equal
            // the values stored in the id arrays.
            case KNOWLEDGE:
                ApiManager.getInstance().dmpEvent(context, "knowledge_base_tool");
                //育儿百科
                intent.setClass(context, ToolKnowledgeIndexActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case ENCYCLOPEDIA:
                ApiManager.getInstance().dmpEvent(context, "often_encyclopedias_tool");
                intent.setClass(context, EncyclopediasActivity.class);
                context.startActivity(intent);
                break;
            case MOTHERLIFE:
                ApiManager.getInstance().dmpEvent(context, "hot_ma_life_tool");
                // The same activity serves both life sections; the "type" extra (2 here, 3 for the
                // next case) and the title text tell them apart.
                bundle.putInt("type", 2);
                bundle.putString("content", context.getString(R.string.inoculation_tool_mother_life));
                intent.setClass(context, ToolOtherHomeActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case SEXLIFE:
                ApiManager.getInstance().dmpEvent(context, "bisexual_life_tool");
                bundle.putInt("type", 3);
                bundle.putString("content", context.getString(R.string.inoculation_tool_sex_life));
                intent.setClass(context, ToolOtherHomeActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;

            case TOOLS_MORE:
                //更多
                intent.setClass(context, ToolIndexActivity.class);
                context.startActivity(intent);
                break;
            case BABY_MILESTONE:
                //宝宝动作发展评估
                intent.setClass(context, ToolMilestoneIndexActivity.class);
                context.startActivity(intent);
                break;
        }
        // Every id other than TOOLS_MORE reports the start-tool integral event, including ids that
        // matched no case.
        if (!toolId.equals(TOOLS_MORE)) {
            ApiManager.getInstance().integralEvent(IntegralEventCode.START_TOOL);
        }
    }

    /**
     * 打开身高体重或提示对话框
     */
    private void openHeightWeightOrRemind(Context context) {
        // The height-weight screen opens only for the baby-born state; every other state gets an
        // explanatory dialog instead.
        int state = SpUtil.getInstance().getInt("key_user_state", 0);
        if (state == Constants.USER_STATE_BABY_BORN) {
            // The age is computed from the stored baby calendar date. When it is 6 or more, a
            // reminder dialog is shown instead of the screen.
            if (BirthUtil.getAge(SpStateUtil.getBabyCalendar().getTime()) >= 6) {
                showContentDialog(context, R.string.remind_dialog_age_title);
            } else {
                Intent intent = new Intent();
                intent.setClass(context, HeightWeightActivity.class);
                context.startActivity(intent);
            }
        } else {
            showContentDialog(context, R.string.remind_dialog_state_title);
        }
    }

    /**
     * 信息显示对话框
     */
    private void showContentDialog(final Context context, int content) {
        // A single-button notice; the confirm button has no callback, so it only closes the
        // dialog.
        new MaterialDialog.Builder(context)
                .title(R.string.remind_dialog_title)
                .content(content)
                .positiveText(R.string.ensure)
                .show();
    }

    /**
     * 登录提示对话框
     */
    private void showLoginDialog(final Context context) {
        new MaterialDialog.Builder(context)
                .title(R.string.remind_dialog_title)
                .content(R.string.remind_dialog_login_title)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        Bundle bundle = new Bundle();
                        // The request code is passed as a bundle extra rather than through
                        // startActivityForResult, so the login screen has to read it to know it
                        // was opened from the height-weight tool.
                        bundle.putInt("request_code", RequestCodes.TOOL_HEIGHT_WEIGHT_INDEX);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                })
                .positiveText(R.string.guide_login)
                .negativeText(R.string.cancel)
                .show();
    }
}
