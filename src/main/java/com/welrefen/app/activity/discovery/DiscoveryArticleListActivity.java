/*
 * Fills a discovery screen from two independent post requests made on start, each sending the
 * values 20 and page 1 as JSON. The recommendation request feeds up to three header slots (left,
 * top right, bottom right), each with text, an image and a tap that opens DiscoveryDetailActivity
 * with the entry's url and share fields. The category request builds a tab strip and pager with
 * one DiscoveryArticleFragment per category, handing each its id under "cate_id". The callbacks
 * write into views looked up in initViews, so those lookups must already have run. Only the
 * category request shows and hides the loading dialog.
 */
package com.welrefen.app.activity.discovery;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.adapter.discovery.FavArticleListAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.discovery.ApiDiscoveryList;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.fragment.discovery.DiscoveryArticleFragment;
import com.welrefen.app.model.discovery.DiscoveryCategoryDetailModel;
import com.welrefen.app.model.discovery.DiscoveryCategoryModel;
import com.welrefen.app.model.discovery.DiscoveryCommendListModel;
import com.welrefen.app.model.discovery.DiscoveryCommendModel;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发现文章列表页
 */

public class DiscoveryArticleListActivity extends BaseToolbarActivity {

    private String cateId;
    private FavArticleListAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    private TextView leftTitleText;
    private TextView leftDescribeText;
    private TextView rightTopTitle;
    private TextView rightTopDescribe;
    private TextView rightBottomTitle;
    private TextView rightBottomDescribe;

    private RoundedImageView leftImage;
    private RoundedImageView rightTopImage;
    private RoundedImageView rightBottomImage;

    private RelativeLayout leftContent;
    private RelativeLayout rightTopContent;
    private RelativeLayout rightBottomContent;

    /**
     * Only the left slot carries a price, so this is the only price view the header fills.
     */
    private TextView headerPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_article_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.tool_category_layout);
        leftTitleText = (TextView) headerLayout.findViewById(R.id.left_title_text);
        leftDescribeText = (TextView) headerLayout.findViewById(R.id.left_describe_text);
        rightTopTitle = (TextView) headerLayout.findViewById(R.id.right_top_title);
        rightTopDescribe = (TextView) headerLayout.findViewById(R.id.right_top_describe);
        rightBottomTitle = (TextView) headerLayout.findViewById(R.id.right_bottom_title);
        rightBottomDescribe = (TextView) headerLayout.findViewById(R.id.right_bottom_describe);
        leftImage = (RoundedImageView) headerLayout.findViewById(R.id.left_imageview);
        rightTopImage = (RoundedImageView) headerLayout.findViewById(R.id.right_top_imageview);
        rightBottomImage = (RoundedImageView) headerLayout.findViewById(R.id.right_bottom_imageview);
        leftContent = (RelativeLayout) headerLayout.findViewById(R.id.left_content);
        rightTopContent = (RelativeLayout) headerLayout.findViewById(R.id.right_top_content);
        rightBottomContent = (RelativeLayout) headerLayout.findViewById(R.id.right_bottom_context);
        // All header widgets are searched for under headerLayout, so only views inside that layout
        // can match these ids.
        headerPrice = (TextView) headerLayout.findViewById(R.id.header_price);


    }

    @Override
    protected void initData() {
        // The two requests run independently, and each callback fills its own part of the screen,
        // so neither depends on the other finishing first.
        loadPositions(1);
        loadCategories(1);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * 文章分类列表
     */
    private void loadCategories(final int currentPage) {
        // Posts the requested page of the category list. The loading dialog is shown in onBefore
        // and dismissed in onAfter, so it clears after success or failure alike.
        ApiHttpUtils.post("http://app.example/index.php/V3/HfxArticle/categoryList", this, GsonConvertUtil.toJson(new ApiDiscoveryList(20, currentPage)), new JsonCallback() {
            @Override
            public void onAfter(Object o, Exception e) {
                // The untyped callback object is cast to the category response and passed to the
                // local helper below.
                handleAfter((ApiResponse<DiscoveryCategoryModel>) o, e);
            }

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleSuccess((ApiResponse<DiscoveryCategoryModel>) o, call, response);
            }

            public void handleSuccess(ApiResponse<DiscoveryCategoryModel> apiResponse, Call call, Response response) {

                // Tabs are built only when the code equals ApiConstants.SUCCESS and both data and
                // its list are present. Any other response leaves the pager without an adapter.
                if (apiResponse != null && apiResponse.code == ApiConstants.SUCCESS && apiResponse.data != null && apiResponse.data.list != null) {
                    showCategories(apiResponse.data.list);
                }
            }

            public void handleAfter(ApiResponse<DiscoveryCategoryModel> result, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onBefore(BaseRequest request) {
                showLoadingProgressDialog();
            }
        });
    }

    /**
     * 显示二级Fragment
     */
    private void showCategories(List<DiscoveryCategoryDetailModel> list) {
        // An empty list is skipped, so no adapter with zero pages is ever set.
        if (list != null && list.size() > 0) {
            showFragments(list);
        }
    }

    /**
     * 展示ViewPager
     */
    private void showFragments(List<DiscoveryCategoryDetailModel> list) {
        // Each category becomes one page titled with its title. The fragment gets its category
        // through the "cate_id" argument, so that key has to match what the fragment reads.
        FragmentPagerItems pagerItems = new FragmentPagerItems(this);
        for (DiscoveryCategoryDetailModel item : list) {
            Bundle bundle = new Bundle();
            bundle.putString("cate_id", item.cateId);
            pagerItems.add(FragmentPagerItem.of(item.title, DiscoveryArticleFragment.class, bundle));
        }
        FragmentPagerItemAdapter fragmentPagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
        viewPager.setAdapter(fragmentPagerItemAdapter);
        // The tab strip is bound after the adapter is set, so it can take the page titles from it.
        tabLayout.setViewPager(viewPager);
        // Four or fewer tabs are spread evenly across the width; for example, 3 categories each
        // take a third. With 5 or more, the tabs keep their own widths.
        if (list.size() <= 4) {
            tabLayout.setDistributeEvenly(true);
        }
    }

    /**
     * 动态推荐
     */
    private void loadPositions(final int currentPage) {
        // Posts the requested page of the recommendation list. There is no onBefore or onAfter
        // here, so this request shows no loading dialog, and a failure leaves the header as the
        // layout defines it.
        ApiHttpUtils.post("http://app.example/index.php/V3/HfxArticle/positionList", this, GsonConvertUtil.toJson(new ApiDiscoveryList(20, currentPage)), new JsonCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleSuccess((ApiResponse<DiscoveryCommendModel>) o, call, response);
            }

            public void handleSuccess(ApiResponse<DiscoveryCommendModel> apiResponse, Call call, Response response) {

                // Uses the same success checks as the category request. A non-success code,
                // missing data or a missing list skips the header entirely.
                if (apiResponse != null && apiResponse.code == ApiConstants.SUCCESS && apiResponse.data != null && apiResponse.data.list != null) {
                    showCommends(apiResponse.data.list);
                }
            }
        });
    }

    /**
     * 展示动态推荐
     */
    private void showCommends(final List<DiscoveryCommendListModel> commends) {
        // An empty list returns before touching any slot, so the header text and images stay as
        // laid out.
        if (commends.size() == 0) {
            return;
        }
        if (commends.size() > 0) {
            // Slot 0 gets a fixed heading, the entry's title, its price, and its image, with a
            // placeholder shown until the image loads.
            leftTitleText.setText("今日特惠");
            leftDescribeText.setText(commends.get(0).title);
            headerPrice.setText(commends.get(0).price);
            ImageLoader imageLoader = new ImageLoader.Builder().url(commends.get(0).imageUrl)
                    .placeHolder(R.drawable.ic_def_place_holder).imgView(leftImage).build();
            ImageLoaderUtil.getInstance().loadImage(DiscoveryArticleListActivity.this, imageLoader);
            // The listener reads the captured final list at click time. It passes the same five
            // keys that the article list screen uses: url and page title for the detail view, and
            // title, description and image for sharing.
            leftContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("discovery_detail_url", commends.get(0).url);
                    // The detail page title comes from a string resource, not from the entry.
                    bundle.putString("discovery_detail_title", getString(R.string.title_activity_discovery_detail));
                    bundle.putString("share_title", commends.get(0).title);
                    bundle.putString("share_sub_title", commends.get(0).description);
                    bundle.putString("share_thumb", commends.get(0).imageUrl);
                    openActivity(DiscoveryDetailActivity.class, bundle);

                }
            });
        }
        // Slot 1 is filled only when at least two entries arrived. For example, a 2-entry list
        // fills the left and top-right slots and leaves the bottom-right slot with no text, image
        // or click listener. This slot shows no price.
        if (commends.size() > 1) {
            rightTopTitle.setText("良品推荐");
            rightTopDescribe.setText(commends.get(1).title);
            ImageLoader imageLoader = new ImageLoader.Builder().url(commends.get(1).imageUrl)
                    .placeHolder(R.drawable.ic_def_place_holder).imgView(rightTopImage).build();
            ImageLoaderUtil.getInstance().loadImage(DiscoveryArticleListActivity.this, imageLoader);
            rightTopContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("discovery_detail_url", commends.get(1).url);
                    bundle.putString("discovery_detail_title", getString(R.string.title_activity_discovery_detail));
                    bundle.putString("share_title", commends.get(1).title);
                    bundle.putString("share_sub_title", commends.get(1).description);
                    bundle.putString("share_thumb", commends.get(1).imageUrl);
                    openActivity(DiscoveryDetailActivity.class, bundle);
                }
            });

        }
        // Slot 2 needs at least three entries. Entries past index 2 are never shown anywhere in
        // the header.
        if (commends.size() > 2) {
            rightBottomTitle.setText("现实抢购");
            rightBottomDescribe.setText(commends.get(2).title);
            ImageLoader imageLoader = new ImageLoader.Builder().url(commends.get(2).imageUrl)
                    .placeHolder(R.drawable.ic_def_place_holder).imgView(rightBottomImage).build();
            ImageLoaderUtil.getInstance().loadImage(DiscoveryArticleListActivity.this, imageLoader);
            rightBottomContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("discovery_detail_url", commends.get(2).url);
                    bundle.putString("discovery_detail_title", getString(R.string.title_activity_discovery_detail));
                    bundle.putString("share_title", commends.get(2).title);
                    bundle.putString("share_sub_title", commends.get(2).description);
                    bundle.putString("share_thumb", commends.get(2).imageUrl);
                    openActivity(DiscoveryDetailActivity.class, bundle);


                }
            });
        }
    }
}
