/*
 * Shows the trial rules as a list that mixes header rows (view type 1) and rule entry rows (view
 * type 2), and the constructor registers one layout for each type. convert picks the branch by
 * view type and casts the item to the matching bean. Each entity's item type must therefore match
 * its class, or the cast throws.
 */
package com.welrefen.app.module.tryout.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.tryout.TryoutRoleContentBean;
import com.welrefen.app.model.bean.tryout.TryoutRoleTitleBean;

import java.util.List;

/**
 * @Description 试用包规则适配器
 */

public class TryoutRuleAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
  public TryoutRuleAdapter(List<MultiItemEntity> data) {
    super(data);
    addItemType(1, R.layout.item_user_tryout_rule_header);
    addItemType(2, R.layout.item_user_tryout_rule_content);
  }

  @Override
  protected void convert(BaseViewHolder helper, MultiItemEntity item) {
    // An item whose view type is neither 1 nor 2 falls through and its row is left unbound.
    switch (helper.getItemViewType()) {
      case 1:
        TryoutRoleTitleBean titleBean = (TryoutRoleTitleBean) item;
        helper.setText(R.id.title, titleBean.title);
        break;
      case 2:
        TryoutRoleContentBean contentBean = (TryoutRoleContentBean) item;
        // The top spacer follows isStart and the bottom spacer follows isEnd. Both divider lines
        // follow isShowLine together, where true shows and false removes.
        helper.setText(R.id.title, contentBean.title)
            .setText(R.id.content, contentBean.content)
            .setGone(R.id.space_top, contentBean.isStart)
            .setGone(R.id.space_bottom, contentBean.isEnd)
            .setGone(R.id.line_top, contentBean.isShowLine)
            .setGone(R.id.line_bottom, contentBean.isShowLine)
            .setImageResource(R.id.image, contentBean.resId);
        break;
    }
  }
}
