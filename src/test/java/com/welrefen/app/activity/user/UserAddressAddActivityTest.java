/*
 * Opens UserAddressAddActivity twice, first empty and then filled from an AddressItemBean. Each
 * time it calls save() directly and reads the latest toast to see why the form was refused.
 */
package com.welrefen.app.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.welrefen.app.AppDriver;
import com.welrefen.app.model.user.AddressItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The address form is not sent without a region, or with a number that is not a mobile number. */
@RunWith(RobolectricTestRunner.class)
public class UserAddressAddActivityTest {

    @Test
    public void incompleteOrWrongFormIsNotSent() {
        AppDriver app = AppDriver.start(UserAddressAddActivity.class, new Intent());
        UserAddressAddActivity screen = (UserAddressAddActivity) app.top();
        // Every field but the region is filled before save() is called.
        app.type("consignee", "王女士").type("mobile", "13800138000").type("address", "体育西路123号");
        assertFalse(screen.save());
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
        app.finishAll();

        // editing an address keeps its region; a bad number is refused
        AddressItemBean item = new AddressItemBean();
        item.id = "1";
        item.consignee = "王女士";
        item.mobile = "12345";
        item.province = "广东省";
        item.province_id = 440000;
        item.address = "体育西路123号";
        // The cast selects putExtra's Parcelable overload for the item.
        app = AppDriver.start(UserAddressAddActivity.class, new Intent().putExtra(UserAddressSelectActivity.ARGS_ADDRESS_ITEM, (android.os.Parcelable) item));
        // The item's province fills the region field, so this form has a region and the refusal
        // below comes from the five-digit mobile.
        assertEquals("广东省", ((android.widget.TextView) app.find("region", null)).getText().toString());
        assertFalse(((UserAddressAddActivity) app.top()).save());
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        app.finishAll();
    }
}
