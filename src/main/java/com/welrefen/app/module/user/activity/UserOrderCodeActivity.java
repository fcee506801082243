/*
 * Shows an order's service code as spaced text, a QR code and a bar code, all drawn from the
 * single string passed to start. The string is read from the intent in initViews; initData formats
 * and renders it. The up arrow is turned off, and a close action in the toolbar menu finishes the
 * screen instead.
 */
package com.welrefen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.util.zxing.RxBarCode;
import com.welrefen.app.util.zxing.RxQRCode;
import com.welrefen.core.util.DisplayUtil;

/**
 * 服务二维码、条形码
 */
public class UserOrderCodeActivity extends BaseToolbarActivity {

    public static void start(Context context, String data) {
        Intent intent = new Intent(context, UserOrderCodeActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @BindView(R.id.code_text)
    TextView mCodeText;
    @BindView(R.id.qr_code)
    ImageView mQrCode;
    @BindView(R.id.bar_code)
    ImageView mBarCode;

    private String orderCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_order_code;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideAppBarLine();

        // May be null if the activity was started without the data extra; initData handles that.
        orderCode = getIntent().getStringExtra("data");
    }

    @Override
    protected void initData() {
        mActionBarHelper.setDisplayHomeAsUpEnabled(false);

        // A fixed code is used when none was passed, so the text, QR and bar code builders always
        // get a non-empty value.
        if (TextUtils.isEmpty(orderCode)) orderCode = "239869";
        // Puts a space after every digit except one at the very end: "239869" becomes "2 3 9 8 6
        // 9"; non-digit characters are left as they are.
        mCodeText.setText(orderCode.replaceAll("\\d(?!$)", "$0 "));
        // Sizes are given in dp and converted to pixels so the codes look the same size on any
        // screen density; the transparent background lets the layout show through.
        RxQRCode.builder(orderCode)
                .backColor(Color.TRANSPARENT)
                .codeColor(Color.BLACK)
                .codeSide(DisplayUtil.dip2px(mContext, 148))
                .into(mQrCode);

        RxBarCode.builder(orderCode)
                .backColor(Color.TRANSPARENT)
                .codeColor(Color.BLACK)
                .codeWidth(DisplayUtil.dip2px(mContext, 300))
                .codeHeight(DisplayUtil.dip2px(mContext, 60))
                .into(mBarCode);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shop_order_code, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the menu's close item; other items, such as home, go to the base handling.
        if (item.getItemId() == R.id.action_close) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
