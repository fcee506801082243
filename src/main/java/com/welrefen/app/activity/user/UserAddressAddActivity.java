/*
 * Adds a new shipping address or edits an existing one in a single form. When launched with an
 * address item, initData fills the form and copies the id and region ids into the shared request
 * object apiAddress, and a region picker result overwrites those ids. save copies the form into
 * the same object, validates it, and posts it as JSON to the add or the edit endpoint, chosen by
 * whether an id is present. On success it broadcasts an event and finishes.
 */
package com.welrefen.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiAddressAdd;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.user.AddressItemBean;
import com.welrefen.app.util.RegularUtil;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新增/编辑收货地址（编辑时 extra ADDRESS_ITEM 为 AddressItemBean），地区由 RegionListActivity 选择；
 * 保存成功后发出 1033 事件并关闭
 */
public class UserAddressAddActivity extends BaseToolbarActivity implements View.OnClickListener {

    /**
     * Endpoint for new addresses; save uses it when apiAddress.id is empty.
     */
    static final String URL_ADD = "http://app.example/index.php/V3/Consignee/addConsignee";
    /**
     * Endpoint used when apiAddress.id is set, which happens only when an item was passed in for
     * editing.
     */
    static final String URL_EDIT = "http://app.example/index.php/V3/Consignee/editConsignee";
    private static final int REQUEST_REGION = 0x4008;

    private EditText consigneeText;
    private EditText mobileText;
    private TextView regionText;
    private EditText addressText;
    private CheckBox defaultCheck;

    /**
     * One request object for the whole screen: the region ids come from initData or the region
     * picker, and the text fields are filled in save.
     */
    private final ApiAddressAdd apiAddress = new ApiAddressAdd();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_address_add;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        consigneeText = (EditText) findViewById(R.id.consignee);
        mobileText = (EditText) findViewById(R.id.mobile);
        regionText = (TextView) findViewById(R.id.region);
        addressText = (EditText) findViewById(R.id.address);
        defaultCheck = (CheckBox) findViewById(R.id.default_check);
    }

    @Override
    protected void initData() {
        // The key constant belongs to the address select screen; no item means add mode, and the
        // form stays empty.
        AddressItemBean item = getIntent().getParcelableExtra(UserAddressSelectActivity.ARGS_ADDRESS_ITEM);
        if (item == null) {
            setTitle(R.string.screens_address_add_title);
            return;
        }
        setTitle(R.string.screens_address_edit_title);
        apiAddress.id = item.id;
        apiAddress.province_id = item.province_id;
        apiAddress.city_id = item.city_id;
        apiAddress.county_id = item.county_id;
        consigneeText.setText(item.consignee);
        mobileText.setText(item.mobile);
        StringBuilder region = new StringBuilder();
        // Joins the non-empty region names without separators and skips a part the text already
        // contains, so the parts A, A, B give AB.
        for (String part : new String[]{item.province, item.city, item.county}) {
            if (!TextUtils.isEmpty(part) && region.indexOf(part) < 0) {
                region.append(part);
            }
        }
        regionText.setText(region);
        addressText.setText(item.address);
        // Only 1 counts as default; any other value leaves the box unchecked.
        defaultCheck.setChecked(item.is_default == 1);
    }

    @Override
    protected void initListeners() {
        regionText.setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.region) {
            startActivityForResult(RegionListActivity.class, REQUEST_REGION);
        } else if (v.getId() == R.id.save_btn) {
            save();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the previous region; ids missing from the result become 0, and
        // save treats a province id of 0 as no region chosen.
        if (requestCode == REQUEST_REGION && resultCode == RESULT_OK && data != null) {
            apiAddress.province_id = data.getIntExtra(RegionListActivity.AREA_PROVINCE_ID, 0);
            apiAddress.city_id = data.getIntExtra(RegionListActivity.AREA_CITY_ID, 0);
            apiAddress.county_id = data.getIntExtra(RegionListActivity.AREA_COUNTY_ID, 0);
            regionText.setText(data.getStringExtra(RegionListActivity.AREA_FULL_NAME));
        }
    }

    /**
     * 校验表单后提交；返回 false 表示未提交
     */
    boolean save() {
        // Form values are written into apiAddress before validation, so a rejected save still
        // leaves them there.
        apiAddress.consignee = consigneeText.getText().toString().trim();
        apiAddress.mobile = mobileText.getText().toString().trim();
        apiAddress.address = addressText.getText().toString().trim();
        apiAddress.is_default = defaultCheck.isChecked() ? 1 : 0;
        // Only the province id is checked among the region ids; city and county may still be 0.
        if (TextUtils.isEmpty(apiAddress.consignee) || TextUtils.isEmpty(apiAddress.address)
                || apiAddress.province_id == 0) {
            showToast(R.string.screens_address_incomplete);
            return false;
        }
        // The mobile format is checked after completeness, so an incomplete form reports that
        // problem first.
        if (!RegularUtil.isMobileNO(apiAddress.mobile)) {
            showToast(R.string.screens_address_mobile_error);
            return false;
        }
        // Edit mode is decided by the id copied in initData.
        String url = TextUtils.isEmpty(apiAddress.id) ? URL_ADD : URL_EDIT;
        ApiHttpUtils.post(url, this, GsonConvertUtil.toJson(apiAddress), new JsonCallback<ApiResponse<Void>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<Void> result, Call call, Response response) {
                if (result == null) {
                    showToast(R.string.response_error);
                } else if (result.code != ApiConstants.SUCCESS) {
                    showToast(result.msg);
                } else {
                    showToast(R.string.screens_address_save_success);
                    // Posted before finish with a null payload, so subscribers get only the event
                    // code.
                    EventBus.getDefault().post(new BaseEvent(EventCode.ADDRESS_ADD_SUCCESS, null));
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }

            @Override
            public void onAfter(ApiResponse<Void> result, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
        // true means the request was sent, not that the save succeeded; the outcome arrives later
        // in the callback.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity before teardown.
        ApiHttpUtils.cancelTag(this);
        super.onDestroy();
    }
}
