/*
 * Lets the shopper pick one value per spec category and a quantity for the product passed in the
 * intent, then returns the chosen action to the screen that opened it. initData indexes every SKU
 * combination by its attribute-value key and shows the default SKU. Each tag click rebuilds that
 * key from the adapter's selection, swaps in the matching SKU through applyDefaultSku and
 * broadcasts it on RxBus. afterTextChanged keeps the quantity field within stock or the purchase
 * limit, and the +/- buttons also go through it. productDetail.defaultSku is the shared current
 * selection that price, stock, buttons and the result all read.
 */
package com.welrefen.app.module.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.annotation.shop.ProductSkuType;
import com.welrefen.app.model.bean.shop.product.DiscoveryProductSkuItemBean;
import com.welrefen.app.model.bean.shop.product.DiscoveryProductSpecCateBean;
import com.welrefen.app.model.bean.shop.product.ProductDetailImageItemBean;
import com.welrefen.app.model.bean.shop.product.ShopProductDetailBean;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.shop.adapter.ShopProductSkuAdapter;
import com.welrefen.app.module.shop.util.SkuUtil;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.AndroidBug5497Workaround;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 商品规格/加入购物车/立即购买页面
 */

public class ShopProductSkuActivity extends BaseToolbarActivity implements TextWatcher, ShopProductSkuAdapter.OnTagClickListener {

    private TextView buyBtn;
    private ImageView closeBtn;
    private ImageView coverImage;
    private RecyclerView skuList;

    private ImageView skuImage;
    private TextView skuPrice;
    private TextView skuCount;

    private EditText skuCountInput;
    private ImageButton skuAddBtn;
    private ImageButton skuReduceBtn;
    private TextView skuHint;

    /**
     * Inflated in initViews and added as the adapter footer, so the quantity row scrolls below the
     * spec categories; the four quantity views above are looked up inside it rather than in the
     * activity layout.
     */
    private ConstraintLayout skuCountLayout;

    private List<DiscoveryProductSpecCateBean> specCateList;//总的sku规则
    private List<DiscoveryProductSkuItemBean> goodsSkuList;//sku各种组合
    private Map<String, DiscoveryProductSkuItemBean> skuMap;//sku组合对应的数据对象表

    private ShopProductDetailBean productDetail;
    private ShopProductSkuAdapter skuAdapter;

    /**
     * One of the ProductSkuType values from the intent, SELECT when absent; BUY relabels the
     * confirm button, and on confirm SELECT is reported as ADD_TO_CART while other values pass
     * through unchanged.
     */
    private int actionType;

    /**
     * Opens the picker for a result under RequestCodes.SKU_TYPE; the detail goes under the extra
     * key "product_infARGS_IDo", which initData reads back with the same spelling, so both must
     * change together.
     */
    public static void start(Activity activity, ShopProductDetailBean detail, int type) {
        Intent intent = new Intent(activity, ShopProductSkuActivity.class);
        intent.putExtra("product_infARGS_IDo", detail);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, RequestCodes.SKU_TYPE);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        super.initToolbar(savedInstanceState);
        // Stretches the window to the full screen in both directions instead of letting it wrap
        // its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        AndroidBug5497Workaround.assistActivity(this);
        this.applyStatusBarStyle();
    }

    private void applyStatusBarStyle() {
        // The translucent status bar flag exists only from KitKat on; fitsSystemWindows on the
        // decor view keeps content from sliding under the now see-through status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setFitsSystemWindows(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_product_sku;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        buyBtn = findViewById(R.id.buy_btn);
        closeBtn = findViewById(R.id.close_btn);
        coverImage = findViewById(R.id.cover_image);
        skuList = findViewById(R.id.sku_list);

        skuImage = findViewById(R.id.sku_image);
        skuPrice = findViewById(R.id.sku_price);
        skuCount = findViewById(R.id.sku_count);

        // Passing the list's parent gives the inflated row proper layout params, while
        // attachToRoot false keeps it detached so it can be added as the adapter footer in
        // initData.
        skuCountLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_discovery_product_detail_sku_count, (ViewGroup) skuList.getParent(), false);
        skuCountInput = skuCountLayout.findViewById(R.id.sku_count_input);
        skuAddBtn = skuCountLayout.findViewById(R.id.sku_add);
        skuReduceBtn = skuCountLayout.findViewById(R.id.sku_reduce);
        skuHint = skuCountLayout.findViewById(R.id.sku_hint);
    }

    @Override
    protected void initData() {
        productDetail = getIntent().getParcelableExtra("product_infARGS_IDo");
        if (null != productDetail) {
            actionType = getIntent().getIntExtra("type", ProductSkuType.SELECT);
            if (ProductSkuType.BUY == actionType) {
                buyBtn.setText(R.string.product_detail_purchase_immediately);
            }

            goodsSkuList = productDetail.goodsSku;
            specCateList = productDetail.goodsSpec;

            // Fills image, price, stock and quantity from the product's default SKU and stores it
            // as the current selection.
            applyDefaultSku(productDetail.defaultSku);

            // Preselects tags from the default SKU's key: for example "12;30" with two categories
            // sets checkId 12 on the first and 30 on the second; a key with a different number of
            // parts leaves every checkId as delivered.
            if (null != productDetail.defaultSku && null != productDetail.defaultSku.attrValueItemsFormat) {
                String[] valueArr = productDetail.defaultSku.attrValueItemsFormat.split(";");
                if (valueArr.length == specCateList.size()) {
                    for (int i = 0; i < specCateList.size(); i++) {
                        specCateList.get(i).checkId = Integer.parseInt(valueArr[i]);
                    }
                }
            }

            // buildSkuMap keys each SKU by its attrValueItemsFormat string; the map returned by
            // SkuUtil.skuCollection is what onTagClick looks up with the joined selection.
            skuMap = SkuUtil.skuCollection(buildSkuMap(goodsSkuList));

            skuAdapter = new ShopProductSkuAdapter(specCateList, skuMap);
            // Guards against adding a second footer if the adapter already has one.
            if (skuAdapter.getFooterLayoutCount() == 0) {
                skuAdapter.addFooterView(skuCountLayout);
            }
            skuAdapter.setOnTagClickListener(this);
            RecyclerViewHelper.initRecyclerViewV(mContext, skuList, skuAdapter);
        }
    }

    @Override
    protected void initListeners() {
        // Both the close button and the cover image dismiss the picker without a result;
        // throttleFirst drops repeat taps within 500 ms.
        addSubscribe(
                RxView.clicks(closeBtn)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                ShopProductSkuActivity.this.finish();
                            }
                        })
        );
        addSubscribe(
                RxView.clicks(coverImage)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                ShopProductSkuActivity.this.finish();
                            }
                        })
        );

        // Steps the quantity down by one. The new text goes through afterTextChanged, so "1"
        // becomes "0" and is then reset to "1" when the limit is at least 1. Empty text does
        // nothing, and non-numeric text is only logged.
        addSubscribe(
                RxView.clicks(skuReduceBtn)
                        .throttleFirst(100, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                String countV = skuCountInput.getText().toString();
                                if (!TextUtils.isEmpty(countV)) {
                                    try {
                                        skuCountInput.setText(String.valueOf(Integer.parseInt(countV) - 1));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        })
        );
        // Steps the quantity up by one, and afterTextChanged caps it: with a limit of 3, the text
        // "3" becomes "4" and is set back to "3".
        addSubscribe(
                RxView.clicks(skuAddBtn)
                        .throttleFirst(100, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                String countV = skuCountInput.getText().toString();
                                if (!TextUtils.isEmpty(countV)) {
                                    try {
                                        skuCountInput.setText(String.valueOf(Integer.parseInt(countV) + 1));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        })
        );
        // From here on every setText on the field, including those in applyDefaultSku when a tag
        // is tapped, re-enters afterTextChanged.
        skuCountInput.addTextChangedListener(this);

        addSubscribe(
                RxView.clicks(buyBtn)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // Logged-out users are sent to login and the picker closes with no
                                // result; a logged-in confirm with no current SKU does nothing.
                                if (isLogin()) {
                                    if (null != productDetail && null != productDetail.defaultSku) {
                                        Intent intent = new Intent();
                                        // SELECT becomes ADD_TO_CART so the caller gets a concrete
                                        // action; the intent carries only the action type, while
                                        // SKU and quantity changes are broadcast on RxBus by
                                        // onTagClick and afterTextChanged.
                                        intent.putExtra("type", ProductSkuType.SELECT == actionType ? ProductSkuType.ADD_TO_CART : actionType);
                                        ShopProductSkuActivity.this.setResult(Activity.RESULT_OK, intent);
                                        ShopProductSkuActivity.this.finish();
                                    }
                                } else {
                                    LoginActivity.start(mContext);
                                    ShopProductSkuActivity.this.finish();
                                }
                            }
                        })
        );
    }

    /**
     * Makes defaultSku the current selection and redraws the header and quantity controls from it.
     * It is stored first so that, once the watcher is attached, the setText below is clamped in
     * afterTextChanged against this SKU's stock and limit rather than the previous SKU's.
     */
    private void applyDefaultSku(DiscoveryProductSkuItemBean defaultSku) {
        if (null != productDetail) {
            productDetail.defaultSku = defaultSku;

            // Falls back to the product's first gallery image when the SKU has no image or its
            // image has no picId.
            ProductDetailImageItemBean item = null != defaultSku.image && defaultSku.image.picId != null
                    ? defaultSku.image
                    : productDetail.imgList.get(0);

            ImageLoader imageLoader = new ImageLoader.Builder()
                    .imgView(skuImage)
                    .url(item.picCover)
                    .build();
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));

            // Builds the unit, a 3 dp gap, the price at size 20, a 5 dp gap, then the market price
            // in grey and struck through; an empty price or market price shows as 0.00.
            SpannableStringBuilder sb = new SpanUtils()
                    .append(getString(R.string.money_unit))
                    .appendSpace(DisplayUtil.dip2px(mContext, 3))
                    .append(TextUtils.isEmpty(defaultSku.getPrice()) ? "0.00" : defaultSku.getPrice())
                    .setFontSize(20, true)
                    .appendSpace(DisplayUtil.dip2px(mContext, 5))
                    .append(getString(R.string.money_format, TextUtils.isEmpty(defaultSku.marketPrice) ? "0.00" : defaultSku.marketPrice))
                    .setForegroundColor(Color.rgb(0x99, 0x99, 0x99))
                    .setStrikethrough()
                    .create();

            skuPrice.setText(sb);

            skuCount.setText(getString(R.string.product_detail_sku_stock, defaultSku.stock));
            // Keeps a quantity already chosen for this SKU (num, set by onTagClick or
            // afterTextChanged); otherwise it starts at 1, or at 0 when out of stock.
            skuCountInput.setText(defaultSku.num > 0 ? String.valueOf(defaultSku.num) : defaultSku.stock > 0 ? "1" : "0");

            // Reads back the field, which the watcher may have clamped, rather than reusing the
            // value chosen above.
            int inputValue = Integer.parseInt(skuCountInput.getText().toString());

            // With no purchase limit (limitNum 0), plus is enabled while stock is above 1 and the
            // quantity is below stock. With a limit set, it is enabled while the quantity is below
            // limitNum. For example, stock 5, limit 0 and quantity 1 enables it; limit 2 and
            // quantity 2 disables it.
            skuAddBtn.setEnabled((0 == defaultSku.limitNum && defaultSku.stock > 1 && inputValue < defaultSku.stock) || (defaultSku.limitNum > 0 && inputValue < defaultSku.limitNum));
            skuReduceBtn.setEnabled(inputValue > 1);

            // The field is editable unless limitNum is exactly 1 or negative; a read-only field is
            // shown in grey.
            boolean isFocusable = 0 == defaultSku.limitNum || defaultSku.limitNum > 1;

            skuCountInput.setFocusable(isFocusable);
            skuCountInput.setFocusableInTouchMode(isFocusable);
            skuCountInput.setTextColor(isFocusable ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x99, 0x99, 0x99));

            skuHint.setVisibility(View.GONE);
        }
    }

    /**
     * A null list gives an empty map, and a duplicate key keeps the SKU that comes later in the
     * list.
     */
    private Map<String, DiscoveryProductSkuItemBean> buildSkuMap(List<DiscoveryProductSkuItemBean> goodsSkuList) {
        Map<String, DiscoveryProductSkuItemBean> skuProductMap = new HashMap<>();
        if (null != goodsSkuList) {
            for (DiscoveryProductSkuItemBean item : goodsSkuList) {
                skuProductMap.put(item.attrValueItemsFormat, item);
            }
        }
        return skuProductMap;
    }

    @Override
    public void onTagClick() {
        if (null != skuAdapter) {
            SparseIntArray selectedMap = skuAdapter.getSelectedItem();
            if (selectedMap.size() == skuAdapter.getData().size()) {
                List<Integer> valueList = new ArrayList<>();
                for (int i = 0; i < selectedMap.size(); i++) {
                    Integer value = selectedMap.valueAt(i);
                    if (value >= 0) {
                        valueList.add(value);
                    }
                }
                Collections.sort(valueList);
                String skuKey = TextUtils.join(";", valueList);
                DiscoveryProductSkuItemBean skuItem = skuMap.get(skuKey);
                skuItem.num = TextUtils.isEmpty(skuCountInput.getText().toString()) ? 1 : Integer.parseInt(skuCountInput.getText().toString());
                applyDefaultSku(skuItem);

                RxBus.getDefault().post(skuItem);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Clamps typed quantities to the current SKU's limit: stock, or limitNum when it is positive
     * and below stock. With stock 10 and limit 3, "7" becomes "3"; "0" becomes "1" if the limit is
     * at least 1. An all-digit string too large for int counts as Integer.MAX_VALUE and is
     * clamped. Other unparsable text ends in the outer catch and is left as typed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Detached while this method rewrites the text, since each setText would otherwise
            // call it again; the finally block reattaches it even when parsing fails.
            skuCountInput.removeTextChangedListener(this);
            if (null != productDetail && null != productDetail.defaultSku) {
                String etValue = s.toString().trim();
                int countLimit = productDetail.defaultSku.stock;
                if (productDetail.defaultSku.limitNum > 0 && productDetail.defaultSku.limitNum < productDetail.defaultSku.stock) {
                    countLimit = productDetail.defaultSku.limitNum;
                }
                if (!TextUtils.isEmpty(etValue)) {
                    int inputValue;
                    try {
                        inputValue = Integer.parseInt(etValue);
                    } catch (NumberFormatException e) {
                        if (!etValue.matches("\\d+")) {
                            throw e;
                        }
                        inputValue = Integer.MAX_VALUE;
                    }
                    if (inputValue < 1 && countLimit >= 1) {
                        skuCountInput.setText(String.valueOf(1));
                    } else {
                        if (inputValue <= countLimit) {
                            skuCountInput.setText(etValue);
                        } else {
                            skuCountInput.setText(String.valueOf(countLimit));
                        }
                    }

                    // Re-parses what was actually written, which differs from inputValue whenever
                    // clamping happened.
                    int newValue = Integer.parseInt(skuCountInput.getText().toString());

                    // Plus stays enabled only below the limit and minus only above 1; the new
                    // quantity is then saved on the current SKU and broadcast.
                    skuAddBtn.setEnabled(countLimit > newValue);
                    skuReduceBtn.setEnabled(newValue > 1);

                    productDetail.defaultSku.num = newValue;

                    RxBus.getDefault().post(productDetail.defaultSku);
                }
                // setText moves the cursor to the start, so it is put back at the end; this also
                // runs when the text is empty.
                skuCountInput.setSelection(skuCountInput.getText().toString().length());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            skuCountInput.addTextChangedListener(this);
        }

    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.sku_dialog_bottom_in, R.anim.sku_dialog_bottom_out);
    }
}
