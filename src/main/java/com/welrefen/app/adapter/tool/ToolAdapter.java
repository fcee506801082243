/*
 * Shows a grid of tools grouped under section titles, with an edit mode where the user can check
 * up to six frequently used tools. selLabels collects the selected tool ids. It is filled both
 * when binding items already marked selected and when checkboxes change, and callers read it
 * through getSelLabelMap. userState is read once from shared preferences in the constructor, so a
 * later change of that preference is not seen by this adapter.
 */
package com.welrefen.app.adapter.tool;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.tool.ToolItemBean;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class ToolAdapter extends BaseSectionQuickAdapter<ToolItemBean, BaseViewHolder> {


    /**
     * setEdit only changes how later bindings draw rows; rows already on screen keep their look
     * until they are rebound.
     */
    private boolean editMode = false;
    /**
     * Used as a set, with each tool id stored as both key and value; getSelLabelMap returns this
     * same map rather than a copy.
     */
    private HashMap<String, String> selLabels = new HashMap<>();
    private int userState;

    public ToolAdapter(int layoutResId, int sectionHeadResId, List<ToolItemBean> data) {
        super(layoutResId, sectionHeadResId, data);
        userState = SpUtil.getInstance().getInt("key_user_state", Constants.USER_STATE_LOOK_AROUND);
    }

    public void setEdit(boolean mode) {
        editMode = mode;
    }

    public HashMap<String, String> getSelLabelMap() {
        return selLabels;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ToolItemBean item) {
        helper.setText(R.id.txt_title, item.getTools_title());
    }

    @Override
    protected void convert(BaseViewHolder helper, final ToolItemBean item) {
        // The tool name and image are resource ids, resolved here through the context and the
        // holder.
        helper.setText(R.id.txt_name, mContext.getString(item.getTools_name()));
        helper.setImageResource(R.id.img_icon, item.getTools_img());
        if (editMode) {
            helper.setBackgroundRes(R.id.rll_content, R.drawable.bg_tool_item_edit);
            // Clearing the listener before setChecked keeps the programmatic check on a recycled
            // holder from firing the previous item's listener.
            helper.setOnCheckedChangeListener(R.id.ckb_sel, null);
            // HEIGHTWEIGHTRECORD is only selectable when the user state is 3
            if ("HEIGHTWEIGHTRECORD".equals(item.getTools_id()) && userState != Constants.USER_STATE_BABY_BORN) {
                helper.setVisible(R.id.ckb_sel, false);
                helper.setChecked(R.id.ckb_sel, false);
                // Forcing the item to unselected keeps a hidden tool from staying marked in the
                // item data.
                item.setSel(false);
            } else {
                helper.setVisible(R.id.ckb_sel, true);
                if (item.isSel()) {
                    helper.setChecked(R.id.ckb_sel, true);
                    // Selected items are added again on every bind, which is harmless because
                    // putting the same id twice keeps one entry.
                    selLabels.put(item.getTools_id(), item.getTools_id());
                } else {
                    helper.setChecked(R.id.ckb_sel, false);
                }
                // The tag carries the tool id, which the listener reads back as the map key.
                helper.setTag(R.id.ckb_sel, item.getTools_id());
                helper.setOnCheckedChangeListener(R.id.ckb_sel, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // With six ids already in the map, a new check shows the limit toast and
                        // is reverted; the revert calls this listener again with b false, which
                        // removes nothing and marks the item unselected.
                        if (selLabels.size() >= 6 && b) {
                            ToastUtils.showToast("亲爱的，最多可设置6款常用工具哦~~");
                            compoundButton.setChecked(false);
                        } else {
                            String key = (String) compoundButton.getTag();
                            if (selLabels.get(key) == null && b) {
                                selLabels.put(key, key);
                            } else if (!b) {
                                selLabels.remove(key);
                            }
                            item.setSel(b);
                        }
                    }
                });

            }
        } else {
            // Outside edit mode the checkbox is hidden, but the collected selections stay in the
            // map.
            helper.setBackgroundColor(R.id.rll_content, 0xffffffff);
            helper.setVisible(R.id.ckb_sel, false);
        }
    }
}
