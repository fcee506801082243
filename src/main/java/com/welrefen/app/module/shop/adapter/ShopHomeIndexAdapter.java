/*
 * Binds the shop home page's mixed list, where each entity's view type picks both its layout and
 * how it is filled. The type-to-layout table is set in the constructor, and convert casts the
 * entity to the matching bean and fills the row. Banner rows go through setupBanner, and
 * thumbnails go through loadThumbImage. The category grid and the special-field strip get a fresh
 * nested adapter on every bind. Taps on those nested rows go to one shared
 * OnCustomItemClickListener with a source code, 2 or 7, so a single listener can tell them apart.
 */
package com.welrefen.app.module.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.shop.ShopHomeNavListBean;
import com.welrefen.app.model.bean.shop.experience.ShopExperienceItemBean;
import com.welrefen.app.model.bean.shop.home.NoticeItemBean;
import com.welrefen.app.model.bean.shop.home.ShopHomeIndexBannerItemBean;
import com.welrefen.app.model.bean.shop.home.ShopHomeIndexNoticeItemBean;
import com.welrefen.app.model.bean.shop.home.ShopHomeIndexSpecialFieldItemBean;
import com.welrefen.app.model.bean.shop.home.ShopHomeIndexSubjectItemBean;
import com.welrefen.app.model.bean.shop.home.ShopHomeIndexTitleItemBean;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;
import com.welrefen.app.module.home.adapter.OnCustomItemClickListener;
import com.welrefen.app.module.shop.util.BannerJumpUtil;
import com.welrefen.app.util.CommonImageHolderView;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.util.UMengUtil;
import com.welrefen.app.view.MarqueeView;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class ShopHomeIndexAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

  /**
   * Receives taps forwarded from the nested category and special-field lists. It may stay null,
   * and callers check for that before forwarding.
   */
  private OnCustomItemClickListener onCustomItemClickListener;

  /**
   * Each view type used in convert must be registered here with its layout: 99 title, 1 top
   * banner, 2 category grid, 3 notice marquee, 4 ad banner, 5 product, 6 subject, 7 special field,
   * 9 reciprocal activities and 10 experience card.
   */
  public ShopHomeIndexAdapter(List<MultiItemEntity> data) {
    super(data);
    addItemType(99, R.layout.item_shop_home_index_title);
    addItemType(1, R.layout.item_shop_home_index_banner);
    addItemType(2, R.layout.item_shop_home_index_cate_list);
    addItemType(3, R.layout.item_shop_home_index_notice);
    addItemType(4, R.layout.item_shop_home_index_banner_ad);
    addItemType(5, R.layout.item_shop_home_index_product);
    addItemType(6, R.layout.item_shop_home_index_subject);
    addItemType(7, R.layout.item_shop_home_index_special_field);
    addItemType(9, R.layout.item_shop_home_index_reciprocal_activities);
    addItemType(10, R.layout.item_shop_home_index_experience_card);
  }

  @Override
  protected void convert(BaseViewHolder helper, MultiItemEntity item) {
    // Dispatches on the registered view type, so each case may cast the entity to the bean that
    // type carries.
    switch (helper.getItemViewType()) {
      // Types 1 and 4 share the banner binding, and the type is passed on so setupBanner can
      // choose the analytics event.
      case 1:
      case 4:
        //轮播图
        ShopHomeIndexBannerItemBean bannerItemBean = (ShopHomeIndexBannerItemBean) item;
        ConvenientBanner banner = helper.getView(R.id.banner);
        setupBanner(bannerItemBean.list, banner, helper.getItemViewType());
        break;
      case 5:
        //产品
        ShopProductItemBean productItemBean = (ShopProductItemBean) item;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Even indexes get 4dp on the left and 2dp on the right, and odd indexes get the mirror.
        // For example, index 0 gives 4dp/2dp and index 1 gives 2dp/4dp.
        layoutParams.setMargins(DisplayUtil.dip2px(mContext, (productItemBean.index % 2 == 0 ? 4 : 2)), 0, DisplayUtil.dip2px(mContext, (productItemBean.index % 2 == 0 ? 2 : 4)), 0);
        helper.itemView.setLayoutParams(layoutParams);
        ImageView imageView = helper.getView(R.id.image);
        // A missing pictureVO passes a null URL instead of throwing.
        loadThumbImage(imageView, productItemBean.pictureVO == null ? null : productItemBean.pictureVO.picCover, 3);
        // An empty promotionPrice shows as 0.00. The currency sign is drawn at 10sp and the amount
        // at 16sp.
        helper.setText(R.id.title, productItemBean.goodsName)
                .setText(R.id.price, new SpanUtils()
                        .append(mContext.getString(R.string.money_unit)).setFontSize(10, true)
                        .append(TextUtils.isEmpty(productItemBean.promotionPrice)?"0.00":productItemBean.promotionPrice).setFontSize(16,true)
                        .create());
        break;
      case 6:
        //专题
        final ShopHomeIndexSubjectItemBean subjectItemBean = (ShopHomeIndexSubjectItemBean) item;
        // Both right images are hidden first because rows are recycled, so a row with fewer
        // subjects than the last bind doesn't keep stale images. They are shown again below only
        // when their subject exists.
        helper.addOnClickListener(R.id.image_left)
                .addOnClickListener(R.id.image_right_top)
                .addOnClickListener(R.id.image_right_bottom)
                .setVisible(R.id.image_right_top, false)
                .setVisible(R.id.image_right_bottom, false);
        ImageView leftImage = helper.getView(R.id.image_left);
        // The first subject is always read for the left image, so this row needs at least one
        // entry in list.
        loadThumbImage(leftImage, subjectItemBean.list.get(0).subPic1, 8);
        // With two subjects only the top-right image shows, and with three or more both do.
        // Entries past the third are ignored.
        if (subjectItemBean.list.size() > 1) {
          ImageView rightTopImage = helper.getView(R.id.image_right_top);
          loadThumbImage(rightTopImage, subjectItemBean.list.get(1).subPic1, 8);
          helper.setVisible(R.id.image_right_top, true);
        }
        if (subjectItemBean.list.size() > 2) {
          ImageView rightBottomImage = helper.getView(R.id.image_right_bottom);
          loadThumbImage(rightBottomImage, subjectItemBean.list.get(2).subPic1, 8);
          helper.setVisible(R.id.image_right_bottom, true);
        }
        break;
      case 99:
        //标题
        ShopHomeIndexTitleItemBean titleItemBean = (ShopHomeIndexTitleItemBean) item;
        // The title is registered as a child click so the page's child-click handler can react to
        // it.
        helper.setText(R.id.title, titleItemBean.title)
                .addOnClickListener(R.id.title);
        break;
      case 2:
        //导航分类列表
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        ShopHomeNavListBean navListBean = (ShopHomeNavListBean) item;
        // A new adapter is built on every bind, so the nested grid always matches the bean now
        // bound to this recycled row.
        ShopHomeIndexCateAdapter adapter = new ShopHomeIndexCateAdapter(navListBean.list);
        // Lays the categories out in four columns.
        RecyclerViewHelper.initRecyclerViewG(mContext, recyclerView, adapter, 4);
        adapter.setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Forwards with source code 2, and the listener receives the inner adapter and
            // position, not this adapter's.
            if (getOnCustomItemClickListener() != null) {
              getOnCustomItemClickListener().onItemClick(adapter,view,position,2);
            }
          }
        });
        break;
      case 3:
        //轮播公告
        ShopHomeIndexNoticeItemBean noticeItemBean = (ShopHomeIndexNoticeItemBean) item;
        MarqueeView marqueeView = helper.getView(R.id.tips_text);
        // A null or empty notice list leaves the marquee as it was. Otherwise each notice_content
        // becomes one scrolling line, in list order.
        if (noticeItemBean.list != null && noticeItemBean.list.size() > 0) {
          List<String> list = new ArrayList<>();
          for (NoticeItemBean itemBean : noticeItemBean.list) {
            list.add(itemBean.notice_content);
          }
          marqueeView.startWithList(list);
        }
        break;
      case 7:
        //专区
        ShopHomeIndexSpecialFieldItemBean specialFieldItemBean = (ShopHomeIndexSpecialFieldItemBean) item;
        // Title and "see all" colors alternate by index parity, with even indexes using color one
        // and odd indexes color two.
        helper.setText(R.id.title, specialFieldItemBean.categoryName)
                .setTextColor(R.id.title, mContext.getResources().getColor(specialFieldItemBean.index % 2 == 0 ? R.color.shop_special_field_color_one : R.color.shop_special_field_color_two))
                .setTextColor(R.id.see_all, mContext.getResources().getColor(specialFieldItemBean.index % 2 == 0 ? R.color.shop_special_field_color_one : R.color.shop_special_field_color_two))
                .addOnClickListener(R.id.see_all);
        ImageView image = helper.getView(R.id.image);
        ImageLoaderUtil.getInstance().loadImage(mContext, specialFieldItemBean.adPicture, image);
        final ShopHomeSpecialAdapter productAdapter = new ShopHomeSpecialAdapter(specialFieldItemBean.list);
        RecyclerView shopHomeIndexHorizontalRecyclerView = helper.getView(R.id.recycler_view);
        // Nested scrolling is turned off on the horizontal strip so it doesn't join the outer
        // list's scroll handling.
        shopHomeIndexHorizontalRecyclerView.setNestedScrollingEnabled(false);
        RecyclerViewHelper.initRecyclerViewH(mContext, shopHomeIndexHorizontalRecyclerView, productAdapter);
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Forwards with source code 7, so the listener can tell special-field product taps
            // from category taps.
            if (getOnCustomItemClickListener() != null) {
              getOnCustomItemClickListener().onItemClick(adapter,view,position,7);
            }
          }
        });
        break;
      case 10:
        //体验卡
        ShopExperienceItemBean experienceItemBean = (ShopExperienceItemBean) item;
        RecyclerView.LayoutParams experienceLayoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Same parity rule as products but with 8dp outer margins: even gets 8dp/2dp and odd gets
        // 2dp/8dp.
        experienceLayoutParams.setMargins(DisplayUtil.dip2px(mContext, (experienceItemBean.index % 2 == 0 ? 8 : 2)), 0, DisplayUtil.dip2px(mContext, (experienceItemBean.index % 2 == 0 ? 2 : 8)), 0);
        helper.itemView.setLayoutParams(experienceLayoutParams);
        break;
      // Type 9 uses only its static layout, and nothing is bound.
      case 9:
        break;
    }
  }


  /***************************************************************************
   * Private method.
   **************************************************************************/
  private void loadThumbImage(ImageView imageView, String url, int cornerRadius) {
    // Requests the small thumbnail form of the URL and rounds its corners. cornerRadius is in dp
    // and is converted to pixels for the current screen.
    ImageLoader imageLoader = new ImageLoader.Builder()
        .url(OssThumbUtil.getSmallUrl(url))
        .imgView(imageView)
        .build();
    ImageLoaderUtil.getInstance().loadRoundedImage(
        mContext, imageLoader, DisplayUtil.dip2px(mContext, cornerRadius));
  }


  /**
   * bannerType is the view type. Only 1 maps to the top-banner event; anything else, such as 4,
   * uses the banner event. A null or empty list hides the banner.
   */
  private void setupBanner(final List<BannerItemBean> list, ConvenientBanner banner, final int bannerType) {
    // Pages are the list's BannerItemBean entries, each drawn by a CommonImageHolderView. The
    // indicator centers two drawables, one for normal dots and one for the selected dot.
    if (list != null && list.size() > 0) {
      banner.setVisibility(View.VISIBLE);
      banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                          return new CommonImageHolderView();
                        }
                      }, list)
              .setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_long_selected})
              .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
      banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
          // The click position indexes straight into the list captured at bind time.
          BannerItemBean itemBean = list.get(position);
          // Items without a dataType are ignored, so they neither navigate nor log an event.
          if (itemBean != null && itemBean.dataType != null) {
            BannerJumpUtil.openActivity(mContext, itemBean);
            MobclickAgent.onEvent(mContext, bannerType == 1 ? "ad_shop_index_top" : "ad_shop_index_banner", UMengUtil.getChannelName(mContext));
          }
        }
      });
      // Auto-scroll is stopped before the loop settings are applied, so a rebind starts from a
      // stopped banner.
      if (banner.isTurning()) {
        banner.stopTurning();
      }
      // A single page neither loops nor shows dots. Two or more pages loop and advance every 4000
      // ms.
      boolean canLoop = list.size() > 1;
      banner.setPointViewVisible(canLoop);
      banner.setCanLoop(canLoop);
      if (canLoop) {
        banner.startTurning(4000L);
      }
    } else {
      banner.setVisibility(View.GONE);
    }
  }

  /**
   * Returns the forwarding target, which may be null.
   */
  public OnCustomItemClickListener getOnCustomItemClickListener() {
    return onCustomItemClickListener;
  }

  /**
   * Can be set at any time, because nested click handlers read it through the getter when a tap
   * happens.
   */
  public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
    this.onCustomItemClickListener = onCustomItemClickListener;
  }
}
