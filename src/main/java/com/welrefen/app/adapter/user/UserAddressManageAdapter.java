package com.welrefen.app.adapter.user;

import android.support.v7.widget.AppCompatCheckedTextView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.user.AddressItemBean;

import java.util.List;

public class UserAddressManageAdapter extends BaseQuickAdapter<AddressItemBean, BaseViewHolder> {
    public UserAddressManageAdapter(List<AddressItemBean> data) {
        super(R.layout.item_user_address_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressItemBean item) {
        helper.setText(R.id.user_name, item.consignee)
                .setText(R.id.mobile, item.mobile);
        // 去除重复的地区
        String county = item.county;
        String city = item.city;
        if (!TextUtils.isEmpty(county) && (county.equals(item.province) || county.equals(city))) {
            // County is compared with city before city is cleared below, so a county equal to
            // either is dropped. Only local copies are cleared, so the item keeps its fields.
            county = null;
        }
        if (!TextUtils.isEmpty(city) && city.equals(item.province)) {
            city = null;
        }
        // 地址详情
        StringBuilder stringBuilder = new StringBuilder();
        // Province is appended without a check. Province and city "上海" with county "浦东" give "上海浦东
        // " followed by the address.
        stringBuilder.append(item.province);// 省
        if (!TextUtils.isEmpty(city)) {
            stringBuilder.append(city);// 市
        }
        if (!TextUtils.isEmpty(county)) {
            stringBuilder.append(county);// 区县
        }
        stringBuilder.append(" ").append(item.address);// 详细地址
        helper.setText(R.id.address, stringBuilder.toString());
        // 是否是默认地址
        AppCompatCheckedTextView checkedTextView = helper.getView(R.id.default_btn);
        // An is_default of 1 marks the default address; any other value shows the set-default
        // text, unchecked.
        checkedTextView.setText(item.is_default == 1 ? R.string.user_address_default_text : R.string.user_address_default);
        checkedTextView.setChecked(item.is_default == 1);
        // set click listener
        helper.addOnClickListener(R.id.default_btn)
                .addOnClickListener(R.id.delete_btn);
    }
}
