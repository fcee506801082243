/*
 * Lists saved addresses so one can be picked. Each row shows the consignee, phone, a one-line
 * address, a default tag, and a mark on the address whose id matches the one passed in. Before the
 * address parts are joined, a county or city that only repeats a higher level is dropped.
 */
package com.welrefen.app.adapter.user;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.user.AddressItemBean;

import java.util.List;

public class UserAddressSelectAdapter extends BaseQuickAdapter<AddressItemBean, BaseViewHolder> {
    /**
     * Id of the currently chosen address. Each row compares item.id with it using equals, so a
     * null here marks no row.
     */
    private String selectedId;

    public UserAddressSelectAdapter(List<AddressItemBean> data, String selectedId) {
        super(R.layout.item_user_address_select_list, data);
        this.selectedId = selectedId;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressItemBean item) {
        helper.setText(R.id.user_name, item.consignee)
                .setText(R.id.mobile, item.mobile);
        // 去除重复的地区
        String county = item.county;
        String city = item.city;
        // Example: province "A", city "A" and county "B" keep the county and drop the city, so the
        // text reads "AB", then a space and the street detail.
        if (!TextUtils.isEmpty(county) && (county.equals(item.province) || county.equals(city))) {
            // Same de-duplication as the manage list. It trims local copies only, so the
            // item's own fields stay intact.
            county = null;
        }
        if (!TextUtils.isEmpty(city) && city.equals(item.province)) {
            city = null;
        }
        // 地址详情
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(item.province);// 省
        if (!TextUtils.isEmpty(city)) {
            stringBuilder.append(city);// 市
        }
        if (!TextUtils.isEmpty(county)) {
            stringBuilder.append(county);// 区县
        }
        // The space separates the region names from the street detail.
        stringBuilder.append(" ").append(item.address);// 详细地址
        // In the setGone chain below, true shows the view and false hides it. The default tag
        // shows when is_default is 1, and the select mark shows when the ids match.
        helper.setText(R.id.address, stringBuilder.toString());
        // 是否是默认地址
        helper.setGone(R.id.default_text, item.is_default == 1)// 是否默认地址
                .setGone(R.id.select_text, item.id.equals(selectedId));
        // 找控件
        View view = helper.getView(R.id.default_text);
        view.setVisibility(item.is_default == 1 ? View.VISIBLE : View.GONE);
    }
}
