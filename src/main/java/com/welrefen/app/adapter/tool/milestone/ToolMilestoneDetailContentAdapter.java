/*
 * Renders a milestone detail list with six view types, each registered to its own layout; every
 * layout has a title view, which is set for all rows. The categoryIndex given at construction,
 * reduced modulo 6, picks one of six color themes. That theme tints header text and backgrounds,
 * the timeline segments, the time tags and the class icons, so all rows in one adapter share a
 * theme. Content rows show an audio label only when the item has an audio_url, and its taps go to
 * the child click listener. item.flag hides the top timeline segment in type 3 and shows a spacer
 * in type 5.
 */
package com.welrefen.app.adapter.tool.milestone;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.ToolMilestoneDetailItemBean;

import java.util.List;

public class ToolMilestoneDetailContentAdapter extends BaseMultiItemQuickAdapter<ToolMilestoneDetailItemBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime. It is set only in the constructor and has no setter, so
     * switching theme needs a new adapter instance.
     */
    private int categoryIndex = 0;

    public ToolMilestoneDetailContentAdapter(List<ToolMilestoneDetailItemBean> data, int categoryIndex) {
        // BaseMultiItemQuickAdapter picks each row's layout from the item's type, so every item
        // should report one of the keys registered below.
        super(data);

        // These keys 1 to 6 are the values convert switches on. A new type needs both a layout
        // here and a case there.
        addItemType(1, R.layout.item_tool_milestone_detail_multiple_header);
        addItemType(2, R.layout.item_tool_milestone_detail_single_header);
        addItemType(3, R.layout.item_tool_milestone_detail_multiple_content);
        addItemType(4, R.layout.item_tool_milestone_detail_single_content);
        addItemType(5, R.layout.item_tool_milestone_detail_class_title);
        addItemType(6, R.layout.item_tool_milestone_detail_class);

        this.categoryIndex = categoryIndex;

    }

    @Override
    protected void convert(BaseViewHolder helper, ToolMilestoneDetailItemBean item) {

        // Runs before the type switch, so every registered layout must contain R.id.title;
        // otherwise getView returns null and setText throws.
        TextView title = helper.getView(R.id.title);
        title.setText(item.title);

        switch (helper.getItemViewType()) {
            // 多时间单位大标题
            case 1:
                // Reduced modulo 6 so larger indexes cycle through the themes: an index of 8 gives
                // 2, the third theme.
                switch (categoryIndex % 6) {
                    // 运动
                    case 0:
                        title.setTextColor(mContext.getResources().getColor(R.color.text_milestone_sport));
                        title.setBackgroundResource(R.drawable.bg_tool_milestone_detail_header_sport);
                        break;

                    // 动作
                    case 1:
                        title.setTextColor(mContext.getResources().getColor(R.color.text_milestone_action));
                        title.setBackgroundResource(R.drawable.bg_tool_milestone_detail_header_action);
                        break;

                    // 认知
                    case 2:
                        title.setTextColor(mContext.getResources().getColor(R.color.text_milestone_know));
                        title.setBackgroundResource(R.drawable.bg_tool_milestone_detail_header_know);
                        break;

                    // 语言
                    case 3:
                        title.setTextColor(mContext.getResources().getColor(R.color.text_milestone_language));
                        title.setBackgroundResource(R.drawable.bg_tool_milestone_detail_header_language);
                        break;

                    // 社交
                    case 4:
                        title.setTextColor(mContext.getResources().getColor(R.color.text_milestone_social_contact));
                        title.setBackgroundResource(R.drawable.bg_tool_milestone_detail_header_social_contact);
                        break;

                    // 感官
                    case 5:
                        title.setTextColor(mContext.getResources().getColor(R.color.text_milestone_sensory_organs));
                        title.setBackgroundResource(R.drawable.bg_tool_milestone_detail_header_sensory_organs);
                        break;

                    // Reached only for a negative categoryIndex. Here the fallback is the action
                    // theme, while the other switches fall back to the sport theme.
                    default:
                        title.setTextColor(mContext.getResources().getColor(R.color.text_milestone_action));
                        title.setBackgroundResource(R.drawable.bg_tool_milestone_detail_header_action);
                        break;
                }

                break;

            // 单时间单位大标题
            case 2:

                // Only a solid background color is applied; the title's text color is left as the
                // layout defines it.
                switch (categoryIndex % 6) {
                    // 运动
                    case 0:
                        title.setBackgroundColor(mContext.getResources().getColor(R.color.milestone_round_small_sport));
                        break;

                    // 动作
                    case 1:
                        title.setBackgroundColor(mContext.getResources().getColor(R.color.milestone_round_small_action));
                        break;

                    // 认知
                    case 2:
                        title.setBackgroundColor(mContext.getResources().getColor(R.color.milestone_round_small_know));
                        break;

                    // 语言
                    case 3:
                        title.setBackgroundColor(mContext.getResources().getColor(R.color.milestone_round_small_language));
                        break;

                    // 社交
                    case 4:
                        title.setBackgroundColor(mContext.getResources().getColor(R.color.milestone_round_small_social_contact));
                        break;

                    // 感官
                    case 5:
                        title.setBackgroundColor(mContext.getResources().getColor(R.color.milestone_round_small_sensory_organs));
                        break;

                    default:
                        title.setBackgroundColor(mContext.getResources().getColor(R.color.milestone_round_small_sport));
                        break;
                }

                break;

            // 多时间单位内容
            case 3:

                TextView time = helper.getView(R.id.time);
                View lineTop = helper.getView(R.id.line_top);
                View line = helper.getView(R.id.line);
                View audioText = helper.getView(R.id.audio_text);
                // The label is hidden when audio_url is null or empty, since TextUtils.isEmpty
                // treats both as empty.
                audioText.setVisibility(TextUtils.isEmpty(item.audio_url) ? View.GONE : View.VISIBLE);

                // The listener is registered even when the label is GONE; a gone view receives no
                // taps, so nothing fires for items without audio.
                helper.addOnClickListener(R.id.audio_text);

                time.setText(item.time);
                // When flag is true the segment above the time tag is removed, so the timeline
                // starts at this row instead of joining the one above.
                lineTop.setVisibility(item.flag ? View.GONE : View.VISIBLE);

                // The same theme color goes on both timeline segments and on the time tag text, so
                // the line and its tag match.
                switch (categoryIndex % 6) {
                    // 运动
                    case 0:
                        lineTop.setBackgroundColor(mContext.getResources().getColor(R.color.text_milestone_sport));
                        line.setBackgroundColor(mContext.getResources().getColor(R.color.text_milestone_sport));
                        time.setBackgroundResource(R.drawable.bg_tool_milestone_detail_tag_sport);
                        time.setTextColor(mContext.getResources().getColor(R.color.text_milestone_sport));
                        break;

                    // 动作
                    case 1:
                        lineTop.setBackgroundColor(mContext.getResources().getColor(R.color.text_milestone_action));
                        line.setBackgroundColor(mContext.getResources().getColor(R.color.text_milestone_action));
                        time.setBackgroundResource(R.drawable.bg_tool_milestone_detail_tag_action);
                        time.setTextColor(mContext.getResources().getColor(R.color.text_milestone_action));
                        break;

                    // 认知
                    case 2:
                        lineTop.setBackgroundColor(mContext.getResources().getColor(R.color.text_milestone_know));
                        line.setBackgroundColor(mContext.getResources().getColor(R.color.text_milestone_know));
                        time.setBackgroundResource(R.drawable.bg_tool_milestone_detail_tag_know);
                        time.setTextColor(mContext.getResources().getColor(R.color.text_milestone_know));
                        break;

                    // 语言
                    case 3:
                        lineTop.setBackgroundColor(mContext.getResources().getColor(R.color.text_milestone_language));
                        line.setBackgroundColor(mContext.getResources().getColor(R.color.text_milestone_language));
                        time.setBackgroundResource(R.drawable.bg_tool_milestone_detail_tag_language);
                        time.setTextColor(mContext.getResources().getColor(R.color.text_milestone_language));
                        break;

                    // 社交
                    case 4:
                        lineTop.setBackgroundColor(mContext.getResources().getColor(R.color.text_milestone_social_contact));
                        line.setBackgroundColor(mContext.getResources().getColor(R.color.text_milestone_social_contact));
                        time.setBackgroundResource(R.drawable.bg_tool_milestone_detail_tag_social_contact);
                        time.setTextColor(mContext.getResources().getColor(R.color.text_milestone_social_contact));
                        break;

                    // 感官
                    case 5:
                        lineTop.setBackgroundColor(mContext.getResources().getColor(R.color.text_milestone_sensory_organs));
                        line.setBackgroundColor(mContext.getResources().getColor(R.color.text_milestone_sensory_organs));
                        time.setBackgroundResource(R.drawable.bg_tool_milestone_detail_tag_sensory_organs);
                        time.setTextColor(mContext.getResources().getColor(R.color.text_milestone_sensory_organs));
                        break;

                    default:
                        lineTop.setBackgroundColor(mContext.getResources().getColor(R.color.text_milestone_sport));
                        line.setBackgroundColor(mContext.getResources().getColor(R.color.text_milestone_sport));
                        time.setBackgroundResource(R.drawable.bg_tool_milestone_detail_tag_sport);
                        time.setTextColor(mContext.getResources().getColor(R.color.text_milestone_sport));
                        break;
                }

                break;

            // 单时间单位内容
            case 4:

                // The single-time-unit content applies no theme: it sets only the time text and
                // the audio label.
                helper.setText(R.id.time, item.time);

                View audioTextView = helper.getView(R.id.audio_text);
                audioTextView.setVisibility(TextUtils.isEmpty(item.audio_url) ? View.GONE : View.VISIBLE);
                helper.addOnClickListener(R.id.audio_text);

                break;

            // 分类标题
            case 5:

                View whiteSpace = helper.getView(R.id.white_space);
                // flag true adds the spacer above the class title.
                whiteSpace.setVisibility(item.flag ? View.VISIBLE : View.GONE);

                View titleLayout = helper.getView(R.id.title_layout);
                // An empty title collapses the whole title block, leaving at most the spacer.
                titleLayout.setVisibility(TextUtils.isEmpty(item.title) ? View.GONE : View.VISIBLE);

                ImageView icon = helper.getView(R.id.icon);

                // This switch has no default, so a negative categoryIndex leaves the icon with
                // whatever image the layout or a previous bind gave it.
                switch (categoryIndex % 6) {
                    case 0:
                        icon.setImageResource(R.drawable.ic_tool_milestone_detail_class_sport);
                        break;

                    case 1:
                        icon.setImageResource(R.drawable.ic_tool_milestone_detail_class_action);
                        break;

                    case 2:
                        icon.setImageResource(R.drawable.ic_tool_milestone_detail_class_konw);
                        break;

                    case 3:
                        icon.setImageResource(R.drawable.ic_tool_milestone_detail_class_language);
                        break;

                    case 4:
                        icon.setImageResource(R.drawable.ic_tool_milestone_detail_class_social_contact);
                        break;

                    case 5:
                        icon.setImageResource(R.drawable.ic_tool_milestone_detail_class_sensory_organs);
                        break;

                }

                break;

            // The class row needs nothing beyond the shared title set above.
            case 6:
                break;
        }

    }
}
