/*
 * Shows a vertical list of product detail images passed in through the fragment arguments.
 * onCreate reads the parcelable list stored under "image_list". initData then either gives that
 * list to the adapter or shows the shared no-data layout when it is absent or empty. The presenter
 * is injected, but the error and progress callbacks are left empty.
 */
package com.welrefen.app.module.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.model.bean.shop.product.ProductDetailImageItemBean;
import com.welrefen.app.module.shop.adapter.ShopProductDetailImageAdapter;
import com.welrefen.app.module.shop.contract.ShopProductDetailImageContract;
import com.welrefen.app.module.shop.presenter.ShopProductDetailImagePresenter;
import com.welrefen.app.util.RecyclerViewHelper;

import java.util.List;

public class ShopProductDetailFragment extends BaseMvpFragment<ShopProductDetailImagePresenter>
        implements ShopProductDetailImageContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Stays null when the arguments are missing or lack "image_list"; initData treats null the
     * same as an empty list.
     */
    private List<ProductDetailImageItemBean> imageList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (null != bundle && bundle.containsKey("image_list")) {
            imageList = getArguments().getParcelableArrayList("image_list");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_product_detail;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        // The adapter starts with no data, and exactly one branch below fills it. It gets either
        // the parcelled images or the no-data layout, which is placed in the recycler view's
        // parent.
        ShopProductDetailImageAdapter adapter = new ShopProductDetailImageAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        if (imageList == null || imageList.size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        } else {
            adapter.setNewData(imageList);
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {}

    @Override
    public void showProgress() {}

    @Override
    public void dismissProgress() {}
}
