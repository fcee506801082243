/*
 * Binds milestone categories to timeline-style rows: a title, a left and a right connector line,
 * and a round icon drawn over a larger round backdrop. item.type modulo 6 picks one of six themed
 * drawable sets for the lines and both icon layers. item.ui_style then decides which of those
 * pieces appear. A row can show only the right connector (style 1), both connectors (2 and 3),
 * only the left one (4) or none (0 and 5), with the icon shown or left as an empty gap.
 */
package com.welrefen.app.adapter.tool.milestone;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.ToolMilestoneItemBean;

import java.util.List;

public class ToolMilestoneContentAdapter extends BaseQuickAdapter<ToolMilestoneItemBean, BaseViewHolder> {

    public ToolMilestoneContentAdapter(List<ToolMilestoneItemBean> data) {
        super(R.layout.item_tool_milestone_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolMilestoneItemBean item) {

        helper.setText(R.id.title, item.cat_name);

        // The connectors are themed through their background, while the two icon layers below are
        // themed through their image source.
        ImageView lineLeft = helper.getView(R.id.line_left);
        ImageView lineRight = helper.getView(R.id.line_right);

        ImageView icon = helper.getView(R.id.icon);
        ImageView iconBg = helper.getView(R.id.icon_bg);

        // Reducing modulo 6 lets any type reuse the six themes: type 7 gives 1, the same theme as
        // type 1. A negative type gives a negative remainder, for example -1 % 6 is -1, and falls
        // to default.
        int type = item.type % 6;
        switch (type) {
            // 运动
            case 0:
                // Both connectors always get the same drawable, so a row's left and right lines
                // match in color.
                lineLeft.setBackgroundResource(R.drawable.bg_tool_milestone_line_big_sport);
                lineRight.setBackgroundResource(R.drawable.bg_tool_milestone_line_big_sport);
                icon.setImageResource(R.drawable.bg_tool_milestone_round_small_sport);
                iconBg.setImageResource(R.drawable.bg_tool_milestone_round_big_sport);
                break;

            // 动作
            case 1:
                lineLeft.setBackgroundResource(R.drawable.bg_tool_milestone_line_big_action);
                lineRight.setBackgroundResource(R.drawable.bg_tool_milestone_line_big_action);
                icon.setImageResource(R.drawable.bg_tool_milestone_round_small_action);
                iconBg.setImageResource(R.drawable.bg_tool_milestone_round_big_action);
                break;

            // 认知
            case 2:
                lineLeft.setBackgroundResource(R.drawable.bg_tool_milestone_line_big_know);
                lineRight.setBackgroundResource(R.drawable.bg_tool_milestone_line_big_know);
                icon.setImageResource(R.drawable.bg_tool_milestone_round_small_know);
                iconBg.setImageResource(R.drawable.bg_tool_milestone_round_big_know);
                break;

            // 语言
            case 3:
                lineLeft.setBackgroundResource(R.drawable.bg_tool_milestone_line_big_language);
                lineRight.setBackgroundResource(R.drawable.bg_tool_milestone_line_big_language);
                icon.setImageResource(R.drawable.bg_tool_milestone_round_small_language);
                iconBg.setImageResource(R.drawable.bg_tool_milestone_round_big_language);
                break;

            // 社交
            case 4:
                lineLeft.setBackgroundResource(R.drawable.bg_tool_milestone_line_big_social_contact);
                lineRight.setBackgroundResource(R.drawable.bg_tool_milestone_line_big_social_contact);
                icon.setImageResource(R.drawable.bg_tool_milestone_round_small_social_contact);
                iconBg.setImageResource(R.drawable.bg_tool_milestone_round_big_social_contact);
                break;

            // 感官
            case 5:
                lineLeft.setBackgroundResource(R.drawable.bg_tool_milestone_line_big_sensory_organs);
                lineRight.setBackgroundResource(R.drawable.bg_tool_milestone_line_big_sensory_organs);
                icon.setImageResource(R.drawable.bg_tool_milestone_round_small_sensory_organs);
                iconBg.setImageResource(R.drawable.bg_tool_milestone_round_big_sensory_organs);
                break;

            // Reached only for a negative item.type. It uses the same drawables as case 0.
            default:
                lineLeft.setBackgroundResource(R.drawable.bg_tool_milestone_line_big_sport);
                lineRight.setBackgroundResource(R.drawable.bg_tool_milestone_line_big_sport);
                icon.setImageResource(R.drawable.bg_tool_milestone_round_small_sport);
                iconBg.setImageResource(R.drawable.bg_tool_milestone_round_big_sport);
                break;
        }

        // 根据样式显示左右连线和圆形图标
        switch (item.ui_style) {
            // Nothing is drawn. The lines are GONE and collapse, while the icons are INVISIBLE and
            // keep their space so the title stays aligned.
            case 0:
                lineLeft.setVisibility(View.GONE);
                lineRight.setVisibility(View.GONE);
                icon.setVisibility(View.INVISIBLE);
                iconBg.setVisibility(View.INVISIBLE);
                break;

            // Icon plus right connector only.
            case 1:
                lineLeft.setVisibility(View.GONE);
                lineRight.setVisibility(View.VISIBLE);
                icon.setVisibility(View.VISIBLE);
                iconBg.setVisibility(View.VISIBLE);
                break;

            // Icon with both connectors.
            case 2:
                lineLeft.setVisibility(View.VISIBLE);
                lineRight.setVisibility(View.VISIBLE);
                icon.setVisibility(View.VISIBLE);
                iconBg.setVisibility(View.VISIBLE);
                break;

            // Both connectors are shown and the icon is hidden but keeps its space, so the line
            // runs through the row unbroken.
            case 3:
                lineLeft.setVisibility(View.VISIBLE);
                lineRight.setVisibility(View.VISIBLE);
                icon.setVisibility(View.INVISIBLE);
                iconBg.setVisibility(View.INVISIBLE);
                break;

            // Icon plus left connector only.
            case 4:
                lineLeft.setVisibility(View.VISIBLE);
                lineRight.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                iconBg.setVisibility(View.VISIBLE);
                break;

            // Icon alone, with no connectors.
            case 5:
                lineLeft.setVisibility(View.GONE);
                lineRight.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                iconBg.setVisibility(View.VISIBLE);
                break;

            // Any unknown style is drawn like style 0.
            default:
                lineLeft.setVisibility(View.GONE);
                lineRight.setVisibility(View.GONE);
                icon.setVisibility(View.INVISIBLE);
                iconBg.setVisibility(View.INVISIBLE);
                break;

        }

    }
}
