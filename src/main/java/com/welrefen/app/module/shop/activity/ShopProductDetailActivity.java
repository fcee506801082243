/*
 * Shows one shop product's detail screen. The product id from the launching intent goes to the
 * presenter, which calls back setData; setData fills the banner, price, postage, stock, promotion,
 * address and two image tabs. A loading/error/retry state manager wraps the info container, and
 * showProgress and showError choose between full-page states and a dialog or toast depending on
 * whether data has loaded once. Buy, add-to-cart and spec taps open the SKU screen, and
 * onActivityResult turns a returned action type into a cart add or order confirmation using the
 * SKU stored in productDetail.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.welrefen.app.R;
import com.welrefen.app.activity.user.UserAddressSelectActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.annotation.common.AddressControlType;
import com.welrefen.app.model.annotation.shop.CollectionType;
import com.welrefen.app.model.annotation.shop.ProductSkuType;
import com.welrefen.app.model.bean.common.AddressControlBean;
import com.welrefen.app.model.bean.shop.order.ShopOrderConfirmInfoBean;
import com.welrefen.app.model.bean.shop.product.DiscoveryProductSkuItemBean;
import com.welrefen.app.model.bean.shop.product.ProductDetailImageItemBean;
import com.welrefen.app.model.bean.shop.product.ShopProductDetailBean;
import com.welrefen.app.model.http.bean.order.ApiOrderConfirm;
import com.welrefen.app.model.http.bean.order.ApiOrderConfirmGoodsItem;
import com.welrefen.app.model.user.AddressItemBean;
import com.welrefen.app.module.shop.contract.ShopProductDetailContract;
import com.welrefen.app.module.shop.fragment.ShopProductDetailFragment;
import com.welrefen.app.module.shop.presenter.ShopProductDetailPresenter;
import com.welrefen.app.module.shop.view.ShopDetailPopupWindow;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserShopAdviserActivity;
import com.welrefen.app.util.CommonUtils;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.ShareManager;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.view.countdownview.CountdownView;
import com.welrefen.app.view.state.LoadingAndRetryManager;
import com.welrefen.app.view.state.OnLoadingAndRetryListener;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShopProductDetailActivity extends BaseMvpActivity<ShopProductDetailPresenter>
        implements ViewPager.OnPageChangeListener, ShopProductDetailContract.View {


    /**
     * The "id" extra key must match the one initData reads back into goodsId.
     */
    public static void start(Context context, String productId) {
        Intent intent = new Intent(context, ShopProductDetailActivity.class);
        intent.putExtra("id", productId);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as the two-argument overload, carrying only the product id.
     */
    public static void start(Context context, int type, String productId) {
        Intent intent = new Intent(context, ShopProductDetailActivity.class);
        intent.putExtra("id", productId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_product_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideAppBarLine();
        // mInfoContainer and mRushInfoLayout are annotation-bound fields, so they are read here
        // directly rather than looked up with findViewById.
        mStateManager = LoadingAndRetryManager.generate(mInfoContainer, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                // The retry view is the page showError shows when the network is unavailable.
                // Clicks are throttled with throttleFirst: the first tap passes and any more taps
                // within 500 ms are dropped, so a double tap starts one reload of goodsId.
                if (retryView != null) {
                    View networkRetry = retryView.findViewById(R.id.network_load);
                    addSubscribe(RxView.clicks(networkRetry)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    mPresenter.getData(goodsId);
                                }
                            })
                    );
                }
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (errorView != null) {
                    View errorRetry = errorView.findViewById(R.id.error_load);
                    // showError hides this button for code -10004, so it is made visible again
                    // before its click handler is attached.
                    if (errorRetry.getVisibility() != View.VISIBLE) {
                        errorRetry.setVisibility(View.VISIBLE);
                    }
                    addSubscribe(RxView.clicks(errorRetry)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    mPresenter.getData(goodsId);
                                }
                            })
                    );
                }
            }
        });
        // These lookups must run before initListeners and setData, which use every one of these
        // fields.
        paymentLayout = findViewById(R.id.payment_layout);
        tabLayout = findViewById(R.id.viewpager_tab);
        viewPager = findViewById(R.id.view_pager);

        buyButton = findViewById(R.id.buy_btn);
        cartButton = findViewById(R.id.cart_btn);
        addCartButton = findViewById(R.id.add_cart_btn);

        bannerView = findViewById(R.id.banner);
        bannerCountView = findViewById(R.id.banner_count);
        quantityCountView = findViewById(R.id.quantitative_count);
        productNameView = findViewById(R.id.product_name);
        productIntroView = findViewById(R.id.product_intro);
        productPriceView = findViewById(R.id.product_price);
        originalPriceView = findViewById(R.id.original_price);
        postageView = findViewById(R.id.postage);
        soldCountView = findViewById(R.id.sold_count);
        originPlaceView = findViewById(R.id.origin_place);
        salesPromotionView = findViewById(R.id.sales_promotion);
        productSpecView = findViewById(R.id.product_spec);
        addressView = findViewById(R.id.address);

        shareButton = findViewById(R.id.share_btn);
        collectButton = findViewById(R.id.collect_btn);
        serviceButton = findViewById(R.id.service_btn);
        // The rush price and countdown views are searched inside the bound rush layout, not the
        // whole activity.
        rushPriceView = mRushInfoLayout.findViewById(R.id.rush_price);
        countdownView = mRushInfoLayout.findViewById(R.id.countdown_view);

    }

    @Override
    protected void initData() {
        // Kept in a field because the retry and error click handlers reload with it later.
        goodsId = getIntent().getStringExtra("id");
        mPresenter.getData(goodsId);
        // The 500 ms delay on the main thread gives layout time to run so paymentLayout.getTop()
        // has a value. If it still reads 0, the pager height falls back to screen height minus
        // 132dp; otherwise it ends 60dp above the payment bar. For example, top 1800px on a
        // density-3 screen gives 1800 - 180 = 1620px. map is used only for this side effect; the
        // empty subscribe() starts the timer and discards the returned true.
        addSubscribe(Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map(new Function<Long, Boolean>() {
                    @Override
                    public Boolean apply(Long aLong) throws Exception {
                        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                        params.width = DisplayUtil.getDisplayWidthPixels(mContext);
                        if (paymentLayout.getTop() == 0) {
                            params.height = DisplayUtil.getDisplayheightPixels(mContext) - DisplayUtil.dip2px(mContext, 132f);
                        } else {
                            params.height = paymentLayout.getTop() - DisplayUtil.dip2px(mContext, 60f);
                        }
                        viewPager.setLayoutParams(params);
                        return true;
                    }
                })
                .subscribe()
        );
    }

    @Override
    protected void initListeners() {
        // Every button below uses the same pattern: a 500 ms throttleFirst click stream registered
        // through addSubscribe.
        addSubscribe(RxView.clicks(serviceButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        UserShopAdviserActivity.start(mContext);
                    }
                })
        );
        addSubscribe(RxView.clicks(cartButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        ShopCartIndexActivity.start(mContext);
                    }
                })
        );
        addSubscribe(RxView.clicks(shareButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        shareProduct();
                    }
                })
        );
        addSubscribe(RxView.clicks(collectButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // A collect request is sent only when the product is loaded and not
                        // already a favorite (isFavorite != 1). Tapping an already collected
                        // product does nothing from this button.
                        if (productDetail != null && productDetail.isFavorite != 1) {
                            mPresenter.collectAction(productDetail.goodsId, CollectionType.SHOP_PRODUCT);
                        }
                    }
                })
        );

        addSubscribe(RxView.clicks(productSpecView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (productDetail != null) {
                            // The SKU screen gets the whole product and a mode. The result type
                            // that onActivityResult reads comes from the same ProductSkuType
                            // constants.
                            ShopProductSkuActivity.start(mContext, productDetail, ProductSkuType.SELECT);
                        }
                    }
                })
        );

        addSubscribe(RxView.clicks(addressView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Address selection needs login. The current addressId is passed along,
                        // and it is null when no address is shown.
                        if (isLogin()) {
                            UserAddressSelectActivity.start(mContext, addressId);
                        } else {
                            LoginActivity.start(mContext);
                        }
                    }
                })
        );

        addSubscribe(RxView.clicks(buyButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (productDetail != null) {
                            ShopProductSkuActivity.start(mContext, productDetail, ProductSkuType.BUY);
                        }
                    }
                })
        );

        addSubscribe(RxView.clicks(addCartButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (productDetail != null) {
                            ShopProductSkuActivity.start(mContext, productDetail, ProductSkuType.ADD_TO_CART);
                        }
                    }
                })
        );

        // The page listener is used only to resize tab titles in onPageSelected.
        viewPager.addOnPageChangeListener(this);
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    private String goodsId;
    /**
     * Id of the address shown in the address line, or null when that line shows the empty text. It
     * is sent as consigneeId for orders and to the presenter through updateAddress.
     */
    private String addressId;
    /**
     * Set to true on the first non-null setData and never reset. After that, progress uses a
     * dialog and most errors only toast, so the loaded content stays visible.
     */
    private boolean dataLoaded = false;
    private ConstraintLayout paymentLayout;
    private SmartTabLayout tabLayout;
    private TextView buyButton;
    private TextView cartButton;
    private TextView addCartButton;
    private ImageView shareButton;
    private ImageView collectButton;
    private TextView serviceButton;

    private ConvenientBanner bannerView;
    private TextView bannerCountView;
    private TextView quantityCountView;
    private TextView productNameView;
    private TextView productIntroView;
    private TextView productPriceView;
    private TextView originalPriceView;
    private TextView postageView;
    private TextView soldCountView;
    private TextView originPlaceView;
    private TextView salesPromotionView;
    private TextView productSpecView;
    private TextView addressView;
    private TextView rushPriceView;
    private CountdownView countdownView;

    private ViewPager viewPager;
    /**
     * Created on the first showPopupMenu call and reused after that.
     */
    private ShopDetailPopupWindow popupWindow;

    /**
     * The most recently loaded product. Its defaultSku is replaced by onSkuSelected and carried
     * over into later reloads by setData.
     */
    private ShopProductDetailBean productDetail;

    @Override
    public void setData(ShopProductDetailBean detailBean) {
        if (detailBean == null) {
            // A null bean counts as a failed load and shows the full-page error state.
            mStateManager.showError();
        } else {
            dataLoaded = true;
            goodsName = detailBean.goodsName;
            description = detailBean.description;
            // The share fields are captured here for shareProduct. A missing pictureVO passes null
            // for the cover.
            shareImageUrl = OssThumbUtil.getMicroUrl(detailBean.pictureVO == null ? null : detailBean.pictureVO.picCover);
            shareUrl = detailBean.shareUrl;
            // This keeps a SKU the user chose before a reload, which the new bean's own defaultSku
            // would otherwise replace. It must run before productDetail is reassigned on the next
            // line.
            if (productDetail != null && productDetail.defaultSku != null) {
                detailBean.defaultSku = productDetail.defaultSku;
            }
            productDetail = detailBean;
            // The banner is set up only for a non-empty image list; otherwise the banner keeps
            // whatever pages it already had.
            if (detailBean.imgList != null && detailBean.imgList.size() > 0) {
                setBannerImages(detailBean.imgList);
            }
            productNameView.setText(detailBean.goodsName);

            // An empty introduction falls back to the same placeholder string resource used below
            // for origin place and promotion.
            productIntroView.setText(TextUtils.isEmpty(detailBean.introduction) ? getString(R.string.integral_ranking_current_not_in) : detailBean.introduction);
            updatePriceInfo(detailBean.defaultSku);


            // A shippingFee of exactly 0 shows the free-postage label. Any other fee is formatted
            // as a price and wrapped in money_format.
            postageView.setText(getString(R.string.product_detail_postage_title,
                    detailBean.shippingFee == 0 ? getString(R.string.product_detail_postage_free) : getString(R.string.money_format, CommonUtils.getPriceFormat(String.valueOf(detailBean.shippingFee)))));

            // An empty goodsUnit falls back to the product_default_unit resource.
            soldCountView.setText(getString(R.string.product_detail_sale_count_format, detailBean.sales, TextUtils.isEmpty(detailBean.goodsUnit) ? getString(R.string.product_default_unit) : detailBean.goodsUnit));
            originPlaceView.setText(getString(R.string.product_detail_original_place_format, TextUtils.isEmpty(detailBean.producePlace) ? getString(R.string.integral_ranking_current_not_in) : detailBean.producePlace));

            SpanUtils spanUtils = new SpanUtils();
            // Only a real promotion name gets the accent color; the placeholder keeps the default
            // color.
            boolean noPromotion = TextUtils.isEmpty(detailBean.discountName);
            spanUtils.append(TextUtils.isEmpty(detailBean.discountName) ? getString(R.string.integral_ranking_current_not_in) : detailBean.discountName);
            if (!noPromotion) {
                spanUtils.setForegroundColor(getResources().getColor(R.color.colorAccent));
            }
            salesPromotionView.setText(spanUtils.create());


            collectButton.setImageResource(detailBean.isFavorite == 1 ? R.drawable.shop_ic_product_detail_collect_p : R.drawable.shop_ic_product_detail_collect_n);
            updateAddress(detailBean.address);

            // Stock line: rush label, stock number, then goodsUnit, or the literal unit "件" when
            // goodsUnit is empty.
            quantityCountView.setText(new SpanUtils()
                    .append(getString(R.string.product_detail_rush_count))
                    .append(String.valueOf(detailBean.stock))
                    .append(TextUtils.isEmpty(productDetail.goodsUnit) ? "件" : productDetail.goodsUnit)
                    .create());

            // Two tabs use the same fragment class, each with an "image_list" argument: the detail
            // images and the FAQ images. A null list is passed as a null argument, and the items
            // are copied into an ArrayList of Parcelable as putParcelableArrayList requires.
            FragmentPagerItems pages = new FragmentPagerItems(mContext);
            Bundle detailArgs = new Bundle();
            detailArgs.putParcelableArrayList("image_list", detailBean.detailList == null ? null : new ArrayList<Parcelable>(detailBean.detailList));
            pages.add(FragmentPagerItem.of(getString(R.string.product_detail_tab_product_detail), ShopProductDetailFragment.class, detailArgs));
            Bundle faqArgs = new Bundle();
            faqArgs.putParcelableArrayList("image_list", detailBean.faqList == null ? null : new ArrayList<Parcelable>(detailBean.faqList));
            pages.add(FragmentPagerItem.of(getString(R.string.product_detail_tab_common_problem), ShopProductDetailFragment.class, faqArgs));
            // A new adapter is built on each setData, so a reload rebuilds both tabs and returns
            // to the first one.
            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
            viewPager.setAdapter(adapter);

            viewPager.setCurrentItem(0);
            tabLayout.setViewPager(viewPager);
            // This runs after setViewPager, because updateTabTextSizes reads tab views that exist
            // only once the tab layout is bound to the pager.
            updateTabTextSizes(0);
            mStateManager.showContent();
        }
    }

    /**
     * 购买按钮状态
     */
    private void setBuyButtonState(int type) {
        // Maps the state to the buy button. 0 is enabled with the order label; 1 and 2 are
        // disabled with the wait label; 3 is disabled with the complete label; 4 is disabled with
        // the close label. Any other value leaves the button unchanged.
        switch (type) {
            case 0:
                buyButton.setEnabled(true);
                buyButton.setText(R.string.shop_product_detail_order);
                break;
            case 1:
                buyButton.setEnabled(false);
                buyButton.setText(R.string.shop_product_detail_wait);
                break;
            case 2:
                buyButton.setEnabled(false);
                buyButton.setText(R.string.shop_product_detail_wait);
                break;
            case 3:
                buyButton.setEnabled(false);
                buyButton.setText(R.string.shop_product_detail_complete);
                break;
            case 4:
                buyButton.setEnabled(false);
                buyButton.setText(R.string.shop_product_detail_close);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSkuSelected(DiscoveryProductSkuItemBean bean) {
        // Storing the SKU lets later cart and buy results use it and lets reloads keep it. With
        // productDetail still null, updatePriceInfo also does nothing.
        if (productDetail != null) {
            productDetail.defaultSku = bean;
        }
        updatePriceInfo(bean);
    }

    @Override
    public void onAddressControl(AddressControlBean bean) {
        if (bean != null) {
            // MODIFY shows the new address and DELETE clears the line to the empty text; both push
            // the resulting id to the presenter. Other types are ignored.
            switch (bean.type) {
                case AddressControlType.MODIFY:
                    updateAddress(bean.addressItem);
                    break;
                case AddressControlType.DELETE:
                    updateAddress(null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void showError(int code, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        // Besides the toast, this branch retitles the error page and hides its retry button,
        // because reloading cannot help. It shows the error page even when data had already
        // loaded.
        if (code == -10004) {
            //商品被下架
            TextView errorTipTitleView = mStateManager.mLoadingAndRetryLayout.getErrorView().findViewById(R.id.tip_title);
            TextView tipTypeButton = mStateManager.mLoadingAndRetryLayout.getErrorView().findViewById(R.id.error_load);
            errorTipTitleView.setText(R.string.discovery_product_detail_gone_off_shelves);
            tipTypeButton.setVisibility(View.GONE);
            mStateManager.showError();
        } else if (!dataLoaded) {
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                mStateManager.showError();
            } else {
                mStateManager.showRetry();
            }
        }
    }

    @Override
    public void showProgress() {
        if (!isFinishing()) {
            // The first load covers the page with the loading state. Later requests, such as
            // collect or cart actions, use a dialog over the content.
            if (dataLoaded) {
                showLoadingProgressDialog();
            } else {
                mStateManager.showLoading();
            }
        }
    }

    @Override
    public void dismissProgress() {
        if (!isFinishing()) {
            // Only the dialog is dismissed here. The full-page loading state is replaced by
            // setData's showContent or by showError.
            dismissLoadingProgressDialog();
        }
    }

    /**
     * Loads the product images into the banner and sets up looping, autoplay and the position
     * counter.
     */
    private void setBannerImages(final List<ProductDetailImageItemBean> binnerImageList) {
        bannerView.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder() {
                        return new BannerImageHolder();
                    }
                }, binnerImageList);
        // Autoplay is stopped before it is reconfigured, so a reload restarts it against the new
        // list.
        if (bannerView.isTurning()) {
            bannerView.stopTurning();
        }
        // With 3 images, looping is on, the counter shows 1 of 3, and pages turn every 4000 ms.
        // With a single image, looping is off and the counter is hidden.
        boolean canLoop = binnerImageList.size() > 1;
        bannerView.setCanLoop(canLoop);
        if (canLoop) {
            bannerCountView.setVisibility(View.VISIBLE);
            bannerCountView.setText(getString(R.string.product_detail_banner_count_format, 1, binnerImageList.size()));
            bannerView.startTurning(4000);
        } else {
            bannerCountView.setVisibility(View.GONE);
        }
        bannerView.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The banner position is zero-based, so 1 is added for display. The total comes
                // from the list captured when setBannerImages ran.
                bannerCountView.setText(getString(R.string.product_detail_banner_count_format, position + 1, binnerImageList.size()));
            }
        });
    }


    /**
     * One holder per banner page. createView inflates the page and keeps its image view, and
     * UpdateUI binds a list item to that view.
     */
    private class BannerImageHolder implements Holder {

        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            // The page is inflated with the activity context and no parent. The cast assumes the
            // layout's root is a RelativeLayout.
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(ShopProductDetailActivity.this.mContext).inflate(R.layout.adapter_favor_banner_pager_item, null);
            bannerImage = relativeLayout.findViewById(R.id.favor_pager_image);
            return relativeLayout;
        }

        @Override
        public void UpdateUI(Context context, int i, Object o) {
            // The item is cast to ProductDetailImageItemBean, so the list given to setPages must
            // contain only that type.
            bindImage(context, i, (ProductDetailImageItemBean) o);
        }

        public void bindImage(Context context, int position, ProductDetailImageItemBean item) {
            // Loads the item's cover URL into this holder's image view through the shared image
            // loader.
            ImageLoader loader = new ImageLoader.Builder()
                    .url(item.picCover)
                    .imgView(bannerImage)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, loader);
        }
    }

    private void updatePriceInfo(DiscoveryProductSkuItemBean defaultSku) {
        // Does nothing unless both the product and the SKU are present.
        if (productDetail != null && defaultSku != null) {
            // An empty SKU price shows "0.00". The 22 size applies to the price text that was just
            // appended, not to the currency unit.
            SpannableStringBuilder priceBuilder = new SpanUtils()
                    .append(getString(R.string.money_unit))
                    .appendSpace(DisplayUtil.dip2px(mContext, 3))
                    .append(TextUtils.isEmpty(defaultSku.getPrice()) ? "0.00" : defaultSku.getPrice())
                    .setFontSize(22, true)
                    .create();
            productPriceView.setText(priceBuilder);

            // The market price is struck through and then nested after the price title. An empty
            // market price also shows "0.00".
            SpannableStringBuilder originBuilder = new SpanUtils()
                    .append(getString(R.string.money_format, TextUtils.isEmpty(defaultSku.marketPrice) ? "0.00" : defaultSku.marketPrice))
                    .setStrikethrough()
                    .create();
            SpannableStringBuilder builder = new SpanUtils()
                    .append(getString(R.string.product_detail_price_title))
                    .appendSpace(DisplayUtil.dip2px(mContext, 3))
                    .append(originBuilder)
                    .create();
            originalPriceView.setText(builder);
            productSpecView.setText(defaultSku.skuName);
        }
    }

    private void updateAddress(AddressItemBean address) {
        // The view relies on getAddressFormat returning empty text for a missing address. Empty
        // text clears addressId; otherwise the address's own id is kept.
        String addressText = CommonUtils.getAddressFormat(address);
        if (TextUtils.isEmpty(addressText)) {
            addressView.setText(R.string.product_detail_address_empty);
            addressId = null;
        } else {
            addressView.setText(addressText);
            addressId = address.id;
        }
        // The presenter is told on every call, including when the id becomes null.
        mPresenter.refreshConsigneeId(addressId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Banner autoplay is stopped while paused, but only for a looping banner.
        if (bannerView != null && bannerView.isCanLoop()) {
            if (bannerView.isTurning()) {
                bannerView.stopTurning();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart count is requested again on every resume, and setCartCount updates the badge.
        if (!isFinishing()) {
            mPresenter.getCartCount();
        }
        // Clears any progress or share dialog that was left open when the activity went to the
        // background.
        dismissLoadingProgressDialog();
        // Autoplay restarts only for a looping banner that is not already turning.
        if (bannerView != null && bannerView.isCanLoop()) {
            if (!bannerView.isTurning()) {
                bannerView.startTurning(4000);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded to the share SDK before any request-code handling, so share
        // callbacks still arrive on shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 16391: {
                // The address is updated only on RESULT_OK when the ADDRESS_ITEM extra is present;
                // otherwise the current address is kept.
                if (resultCode == RESULT_OK) {
                    if (data.hasExtra("ADDRESS_ITEM")) {
                        AddressItemBean bean = data.getParcelableExtra("ADDRESS_ITEM");
                        updateAddress(bean);
                    }
                }
            }
            break;
            case RequestCodes.SKU_TYPE: {
                if (resultCode == RESULT_OK) {
                    // A missing type extra counts as SELECT, which triggers neither branch below.
                    int type = data.getIntExtra("type", ProductSkuType.SELECT);
                    if (type == ProductSkuType.ADD_TO_CART) {
                        //加入购物车
                        if (productDetail != null && productDetail.defaultSku != null) {
                            DiscoveryProductSkuItemBean skuItem = productDetail.defaultSku;
                            // The bound store name comes from preferences and is an empty string
                            // when none is stored.
                            mPresenter.addToCart(skuItem, productDetail.goodsName, SpUtil.getInstance().getString("user_bind_store_name", ""));
                        }
                    } else if (type == ProductSkuType.BUY) {
                        if (isLogin()) {
                            //立即购买
                            if (productDetail != null && productDetail.defaultSku != null) {
                                DiscoveryProductSkuItemBean skuItem = productDetail.defaultSku;
                                ApiOrderConfirm orderConfirm = new ApiOrderConfirm();
                                orderConfirm.consigneeId = addressId;
                                // A SKU quantity of 0 is sent as 1, and any other quantity as is;
                                // for example num 3 sends 3. promotionType comes from the product,
                                // and discountId comes from the SKU.
                                orderConfirm.addOrderGoodList = Collections.singletonList(new ApiOrderConfirmGoodsItem(skuItem.skuId, productDetail.promotionType, skuItem.discountId, skuItem.num == 0 ? 1 : skuItem.num));
                                // The presenter's answer arrives in setPreOrderInfo.
                                mPresenter.orderConfirm(orderConfirm);
                            }
                        } else {
                            LoginActivity.start(mContext);
                        }

                    }
                }
            }
            break;
            default:
                break;
        }
    }

    private void updateTabTextSizes(int position) {
        // The selected tab gets 15sp and the others 14sp. This needs the adapter set and each tab
        // to have a custom_text view.
        int tabCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            TextView textView = tabLayout.getTabAt(i).findViewById(R.id.custom_text);
            textView.setTextSize(i == position ? 15 : 14);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateTabTextSizes(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The share fields are filled by setData. Sharing before the first load passes nulls.
     */
    private String shareImageUrl;
    private String description;

    private String goodsName;
    private String shareUrl;
    /**
     * UM 分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoadingProgressDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showToast(R.string.share_success);
            dismissLoadingProgressDialog();
            //分享成功加积分
            ApiManager.getInstance().integralEvent(7);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast(R.string.share_fail);
            dismissLoadingProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast(R.string.share_cancel);
            dismissLoadingProgressDialog();
        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_shop_product_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean handled = true;
        // The more action opens the popup menu; other items go to the default handling.
        if (item.getItemId() == R.id.action_more) {
            showPopupMenu();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    private void showPopupMenu() {
        // The popup and its listener are built once and shown again on later taps.
        if (popupWindow == null) {
            popupWindow = new ShopDetailPopupWindow(mContext);
            popupWindow.setOnPopupClickListener(new ShopDetailPopupWindow.OnPopupClickListener() {
                @Override
                public void share() {
                    shareProduct();
                }

                @Override
                public void dismiss() {

                }

                @Override
                public void home() {
                    ShopIndexActivity.start(mContext, ShopIndexActivity.TAB_HOME_INDEX);
                }

                @Override
                public void search() {
                    ShopProductSearchActivity.start(mContext);
                }
            });
        }
        // The popup drops down from the toolbar, shifted right by screen width minus 80dp and up
        // by 10dp. For example, a 1080px width on a density-3 screen gives x 840 and y -30.
        popupWindow.showDropDown(mToolbar, DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 80), -DisplayUtil.dip2px(mContext, 10));
    }


    private void shareProduct() {
        // Sends the share fields captured in setData, with shareListener receiving the outcome.
        ShareManager.getInstance().shareCustom(14, mContext, shareUrl, goodsName, shareImageUrl,
                description, shareListener);
    }

    @Override
    public void collectSuccess(String collectId) {
        ToastUtils.showToast(getString(R.string.user_collection_success));
        // The icon switches on every success. The model is marked as a favorite only when a
        // non-empty collect id came back.
        collectButton.setImageResource(R.drawable.shop_ic_product_detail_collect_p);
        if (productDetail != null && !TextUtils.isEmpty(collectId)) {
            productDetail.isFavorite = 1;
            productDetail.favoriteId = collectId;
        }
    }

    @Override
    public void deleteSuccess() {
        collectButton.setImageResource(R.drawable.shop_ic_product_detail_collect_n);
        // Clearing the flag lets the collect button send requests again.
        productDetail.isFavorite = 0;
        productDetail.favoriteId = null;
    }

    @Override
    public void addCartSuccess() {
        ToastUtils.showToast(getString(R.string.shop_cart_add_success));
        // The cart count is requested again so the badge shows the new item.
        mPresenter.getCartCount();
    }

    @Override
    public void setPreOrderInfo(ShopOrderConfirmInfoBean bean) {
        ShopOrderConfirmActivity.start(mContext, bean, null);
        // The current activity is finished, so going back from the confirm screen does not return
        // to this product.
        finish();
    }

    @BindView(R.id.rush_info_layout)
    ConstraintLayout mRushInfoLayout;

    @Override
    public void setCartCount(int count) {
        // The badge is shown only for a positive count; zero or less hides it.
        if (count > 0) {
            mMessageCount.setVisibility(View.VISIBLE);
            mMessageCount.setText(String.valueOf(count));
        } else {
            mMessageCount.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.info_container)
    ConstraintLayout mInfoContainer;

    @BindView(R.id.message_count)
    TextView mMessageCount;
}
