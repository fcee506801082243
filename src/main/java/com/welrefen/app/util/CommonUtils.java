/*
 * Small static helpers: a clipboard copy that confirms with a toast, a price formatter, and two
 * address formatters that join province, city, district and street with no separator.
 */
package com.welrefen.app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrefen.app.model.bean.shop.ShopStoreItemBean;
import com.welrefen.app.model.user.AddressItemBean;

import java.util.Locale;

/**
 * 通用工具：复制、价格格式、地址格式
 */
public class CommonUtils {

    /**
     * 复制到剪贴板
     */
    public static void copyToClipBoard(Activity activity, String text) {
        // A null activity or empty text returns before touching the clipboard, so no toast shows.
        if (activity == null || TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
            Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 价格保留两位小数，例如 "5" 为 "5.00"；不是数字时原样返回
     */
    public static String getPriceFormat(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0.00";
        }
        try {
            // Locale.CHINA keeps '.' as the decimal separator; rounding example: "3.456" becomes
            // "3.46". A null or empty price was already turned into "0.00" above.
            return String.format(Locale.CHINA, "%.2f", Double.parseDouble(price));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * 收货地址：省市区 + 详细地址，address 为空时返回 ""
     */
    public static String getAddressFormat(AddressItemBean address) {
        if (address == null) {
            return "";
        }
        return join(address.province, address.city, address.county, address.address);
    }

    /**
     * 门店地址：省市区 + 详细地址
     */
    public static String getAddressFormat(ShopStoreItemBean store) {
        if (store == null) {
            return "";
        }
        return join(store.province, store.city, store.district, store.address);
    }

    /**
     * Parts are concatenated with no separator, and null or empty parts are skipped, so all-empty
     * input gives "".
     */
    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
