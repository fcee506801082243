/*
 * Lists cancel reasons as checkable rows with a single selected position, which starts at the
 * first row.
 */
package com.welrefen.app.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;

import java.util.List;

public class UserOrderCancelReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The index of the checked row, read only in convert. After setCheckedPosition the caller must
     * refresh the adapter for the change to show, and a value outside the list leaves every row
     * unchecked.
     */
    private int checkedPosition = 0;

    public UserOrderCancelReasonAdapter(List<String> data) {
        super(R.layout.item_user_order_cancel_reason_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        helper.setText(R.id.reason, item)
                .setChecked(R.id.reason, helper.getAdapterPosition() == getCheckedPosition());
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }
}
