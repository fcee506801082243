/*
 * Builds the shop home page: getHomeIndexData fetches a list of typed sections and flattens it
 * into the rows a multi-type list shows, and the presenter also fetches the message badge count
 * and asks for runtime permissions. The mapping runs inside the Rx chain, so the view only ever
 * gets finished rows plus the share link, which is lifted out of the rows. The constructor also
 * opens two event bus streams, one for login success and one for new chat or coupon pushes. Each
 * of these streams subscribes itself again after an error, so it keeps working for as long as the
 * presenter holds its subscriptions.
 */
package com.welrefen.app.module.shop.presenter;

import android.Manifest;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.home.HomeNurtureTabloidPointBean;
import com.welrefen.app.model.bean.shop.ShopHomeIndexBean;
import com.welrefen.app.model.bean.shop.ShopHomeIndexListBean;
import com.welrefen.app.model.bean.shop.ShopHomeNavItemBean;
import com.welrefen.app.model.bean.shop.ShopHomeNavListBean;
import com.welrefen.app.model.bean.shop.activity.ShopActivityItemBean;
import com.welrefen.app.model.bean.shop.experience.ShopExperienceItemBean;
import com.welrefen.app.model.bean.shop.home.NoticeItemBean;
import com.welrefen.app.model.bean.shop.home.ShopHomeIndexActivityItemBean;
import com.welrefen.app.model.bean.shop.home.ShopHomeIndexBannerItemBean;
import com.welrefen.app.model.bean.shop.home.ShopHomeIndexNoticeItemBean;
import com.welrefen.app.model.bean.shop.home.ShopHomeIndexShareItemBean;
import com.welrefen.app.model.bean.shop.home.ShopHomeIndexSpecialFieldItemBean;
import com.welrefen.app.model.bean.shop.home.ShopHomeIndexSubjectItemBean;
import com.welrefen.app.model.bean.shop.home.ShopHomeIndexTitleItemBean;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.app.module.shop.contract.ShopHomeIndexContract;
import com.welrefen.core.base.BaseEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * 首页
 */
public class ShopHomeIndexPresenter extends RxPresenter<ShopHomeIndexContract.View> implements ShopHomeIndexContract.Presenter {

    /**
     * Source of the home page sections used by getHomeIndexData.
     */
    private JavaRetrofitHelper javaRetrofitHelper;
    /**
     * Used only for the message count request in getHomeIndexData's sibling
     * getHomeIndexMessageCount.
     */
    private RetrofitHelper retrofitHelper;

    @Inject
    public ShopHomeIndexPresenter(JavaRetrofitHelper javaRetrofitHelper, RetrofitHelper retrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
        this.retrofitHelper = retrofitHelper;

        // Both bus streams are opened here in the constructor, so callers need no separate setup
        // call; the two streams are independent and their order does not matter.
        subscribeCommonEvents();

        subscribeMessagePush();
    }


    /**
     * 获取首页数据
     */
    @Override
    public void getHomeIndexData() {

        // The progress indicator is shown before the request starts; nothing in this method hides
        // it again.
        mView.showProgress();

        // After the two compose steps the stream emits the section list, which map turns into rows
        // before the subscriber passes them on.
        addSubscribe(javaRetrofitHelper.getShopHomeIndex()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<ShopHomeIndexBean>>handleCommonResult())
                .map(new Function<List<ShopHomeIndexBean>, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> apply(List<ShopHomeIndexBean> indexBeanList) {
                        // One section can yield no row, one row, or many rows, so the result
                        // length need not match the input length.
                        List<MultiItemEntity> entityList = new ArrayList<>();

                        // A null or empty response falls through to an empty row list, and the
                        // view then gets no rows and a null share link.
                        if (indexBeanList != null && indexBeanList.size() > 0) {
                            for (ShopHomeIndexBean indexBean : indexBeanList) {
                                // Type 8 is exempt from this check because its data sits on the
                                // section itself (title and url). Any other section with a null or
                                // empty list is dropped whole, including its title row.
                                if (indexBean.type != 8) {
                                    if (indexBean.list == null || indexBean.list.size() == 0) {
                                        continue;
                                    }
                                }

                                // There is no default branch, so a section of any type not listed
                                // here adds nothing.
                                switch (indexBean.type) {
                                    case 1:
                                    case 4:
                                        // Types 1 and 4 are mapped the same way into one banner
                                        // row; only the type given to the constructor tells them
                                        // apart.
                                        ShopHomeIndexBannerItemBean bannerItemBean = new ShopHomeIndexBannerItemBean(indexBean.type);
                                        bannerItemBean.list = new ArrayList<>();

                                        for (ShopHomeIndexListBean indexListBean : indexBean.list) {
                                            BannerItemBean itemBean = new BannerItemBean();
                                            itemBean.adId = indexListBean.adId;
                                            itemBean.title = indexListBean.title;
                                            itemBean.dataId = indexListBean.dataId;
                                            itemBean.dataType = indexListBean.dataType;
                                            itemBean.wapLink = indexListBean.wapLink;
                                            itemBean.dataImgUrl = indexListBean.dataImgUrl;
                                            itemBean.imageUrl = indexListBean.imageUrl;
                                            itemBean.cUrl = indexListBean.cUrl;
                                            itemBean.content = indexListBean.content;
                                            // Every banner item gets rounded corners with radius
                                            // 6, whatever the server sent.
                                            itemBean.roundCorner = true;
                                            itemBean.radius = 6;
                                            bannerItemBean.list.add(itemBean);
                                        }

                                        entityList.add(bannerItemBean);
                                        break;
                                    case 2:
                                        // All nav entries of the section go into a single row.
                                        ShopHomeNavListBean navListBean = new ShopHomeNavListBean();
                                        navListBean.list = new ArrayList<>();
                                        for (ShopHomeIndexListBean indexListBean : indexBean.list) {
                                            ShopHomeNavItemBean navItemBean = new ShopHomeNavItemBean();
                                            navItemBean.navIcon = indexListBean.navIcon;
                                            navItemBean.navUrl = indexListBean.navUrl;
                                            navItemBean.navTitle = indexListBean.navTitle;

                                            navListBean.list.add(navItemBean);
                                        }
                                        entityList.add(navListBean);
                                        break;
                                    case 3:
                                        // All notices of the section go into a single row.
                                        ShopHomeIndexNoticeItemBean noticeListItemBean = new ShopHomeIndexNoticeItemBean();
                                        noticeListItemBean.list = new ArrayList<>();
                                        for (ShopHomeIndexListBean indexListBean : indexBean.list) {
                                            NoticeItemBean noticeItemBean = new NoticeItemBean();
                                            noticeItemBean.id = indexListBean.id;
                                            noticeItemBean.notice_title = indexListBean.notice_title;
                                            noticeItemBean.notice_content = indexListBean.notice_content;

                                            noticeListItemBean.list.add(noticeItemBean);
                                        }

                                        entityList.add(noticeListItemBean);
                                        break;
                                    case 5:
                                        // This adds a title row, then one row per product, not a
                                        // grouped row. For example, three products give four rows:
                                        // the title, then products with index 0, 1 and 2.
                                        entityList.add(new ShopHomeIndexTitleItemBean("推荐商品", 5));
                                        int productIndex = 0;
                                        for (ShopHomeIndexListBean indexListBean : indexBean.list) {
                                            ShopProductItemBean productItemBean = new ShopProductItemBean();
                                            productItemBean.goodsId = indexListBean.goodsId;
                                            productItemBean.goodsName = indexListBean.goodsName;
                                            productItemBean.introduction = indexListBean.introduction;
                                            productItemBean.keywords = indexListBean.keywords;
                                            productItemBean.marketPrice = indexListBean.marketPrice;
                                            productItemBean.promotionPrice = indexListBean.promotionPrice;
                                            productItemBean.pictureVO = indexListBean.pictureVO;
                                            // The index counts from 0 within this section only and
                                            // is not a position in entityList, which already holds
                                            // the title and any earlier rows.
                                            productItemBean.index = productIndex;

                                            entityList.add(productItemBean);
                                            productIndex++;
                                        }
                                        break;
                                    case 6:
                                        // This adds a title row, then a single row that holds all
                                        // subjects.
                                        entityList.add(new ShopHomeIndexTitleItemBean("商品专题", 6));
                                        ShopHomeIndexSubjectItemBean subjectItemBean = new ShopHomeIndexSubjectItemBean();
                                        subjectItemBean.list = new ArrayList<>();
                                        for (ShopHomeIndexListBean indexListBean : indexBean.list) {
                                            ShopSubjectItemBean itemBean = new ShopSubjectItemBean();
                                            itemBean.catId = indexListBean.catId;
                                            itemBean.catName = indexListBean.catName;
                                            itemBean.id = indexListBean.id;
                                            itemBean.intro = indexListBean.intro;
                                            itemBean.subTitle = indexListBean.subTitle;
                                            itemBean.tags = indexListBean.tags;
                                            itemBean.thumb = indexListBean.thumb;
                                            itemBean.views = indexListBean.views;
                                            itemBean.title = indexListBean.title;
                                            itemBean.subPic1 = indexListBean.subPic1;

                                            subjectItemBean.list.add(itemBean);
                                        }
                                        entityList.add(subjectItemBean);
                                        break;
                                    case 7:
                                        // No title row here; each entry becomes its own row, and
                                        // specialFieldIndex is its position within this section,
                                        // starting at 0.
                                        int specialFieldIndex = 0;
                                        for (ShopHomeIndexListBean indexListBean : indexBean.list) {
                                            ShopHomeIndexSpecialFieldItemBean specialFieldItemBean = new ShopHomeIndexSpecialFieldItemBean(indexListBean.categoryName
                                                    , indexListBean.categoryId
                                                    , indexListBean.goodsCategoryBlockId
                                                    , indexListBean.adPicture
                                                    , specialFieldIndex);
                                            specialFieldItemBean.list = new ArrayList<>();
                                            // The entry's inner list is copied into a new list, so
                                            // the row owns its own list object; the elements
                                            // themselves are the same objects. A null inner list
                                            // would throw here.
                                            specialFieldItemBean.list.addAll(indexListBean.list);

                                            entityList.add(specialFieldItemBean);
                                            specialFieldIndex++;
                                        }
                                        break;
                                    case 8:
                                        // The share row only carries the title and url. setData
                                        // removes it again before the rows reach the view.
                                        ShopHomeIndexShareItemBean shareItemBean = new ShopHomeIndexShareItemBean(indexBean.title, indexBean.url);
                                        entityList.add(shareItemBean);
                                        break;
                                    case 9:
                                        // This adds a title row, then one row whose list holds one
                                        // activity item for each entry of the section.
                                        entityList.add(new ShopHomeIndexTitleItemBean("互动活动", 9));
                                        ShopHomeIndexActivityItemBean activityListItemBean = new ShopHomeIndexActivityItemBean();
                                        activityListItemBean.list = new ArrayList<>();
                                        for (ShopHomeIndexListBean indexListBean : indexBean.list) {
                                            ShopActivityItemBean activityItemBean = new ShopActivityItemBean();
                                            activityListItemBean.list.add(activityItemBean);
                                        }
                                        entityList.add(activityListItemBean);
                                        break;
                                    case 10:
                                        // This adds a title row, then one row per entry, with
                                        // index counting from 0 the same way as the products in
                                        // type 5.
                                        entityList.add(new ShopHomeIndexTitleItemBean("体验卡", 10));
                                        int experienceIndex = 0;
                                        for (ShopHomeIndexListBean indexListBean : indexBean.list) {
                                            ShopExperienceItemBean experienceItemBean = new ShopExperienceItemBean();
                                            experienceItemBean.index = experienceIndex;

                                            entityList.add(experienceItemBean);
                                            experienceIndex++;
                                        }
                                        break;
                                }
                            }
                        }

                        return entityList;
                    }
                })
                .subscribeWith(new CommonSubscriber<List<MultiItemEntity>>(mView) {
                    @Override
                    public void onNext(List<MultiItemEntity> entityList) {
                        setData(entityList);
                    }

                    // Takes the share row out of the row list and hands its url to the view
                    // separately.
                    public void setData(List<MultiItemEntity> entityList) {
                        String shareUrl = null;
                        // An explicit iterator is used because removing from the list inside a
                        // for-each loop would throw ConcurrentModificationException.
                        Iterator<MultiItemEntity> iterator = entityList.iterator();
                        while (iterator.hasNext()) {
                            MultiItemEntity entity = iterator.next();
                            // The cast depends on item type 8 being produced only by
                            // ShopHomeIndexShareItemBean.
                            if (entity.getItemType() == 8) {
                                // If there are several share rows, each one is removed and the url
                                // of the last one wins. If there are none, shareUrl stays null.
                                shareUrl = ((ShopHomeIndexShareItemBean) entity).url;

                                iterator.remove();
                            }
                        }

                        // The view receives the rows with no share row left in them.
                        mView.setHomeIndexData(entityList, shareUrl);
                    }
                }));
    }

    @Override
    public void checkPermissions(RxPermissions rxPermissions, String... permissions) {
        // RxPermissions emits a single Boolean for the whole request, which is true only if every
        // requested permission is granted. On denial nothing is called on the view.
        addSubscribe(rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isGranted) throws Exception {
                handlePermissionResult(isGranted);
            }

            public void handlePermissionResult(Boolean isGranted) {
                if (isGranted) {
                    mView.grantedPermissions();
                }
            }
        }));
    }

    @Override
    public void checkLocationPermission(RxPermissions rxPermissions, final int type) {
        // Unlike checkPermissions, both outcomes reach the view, and the caller's type is passed
        // back unchanged so the view can tell which action asked.
        addSubscribe(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isGranted) throws Exception {
                handlePermissionResult(isGranted);
            }

            public void handlePermissionResult(Boolean isGranted) {
                mView.grantedLocationPermission(isGranted, type);
            }
        }));
    }

    /**
     * 订阅事件
     */
    private void subscribeCommonEvents() {
        // Only LOGIN_SUCCESS events pass the filter below; every other bus event is ignored by
        // this stream.
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return filterEvent(baseEvent);
                    }

                    public boolean filterEvent(@NonNull BaseEvent event) throws Exception {
                        return event.getCode() == EventCode.LOGIN_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent event) {
                        dispatchEvent(event);
                    }

                    public void dispatchEvent(BaseEvent event) {
                        mView.onCommonEvent(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A stream that has failed delivers no more events, so a new filtered
                        // subscription is built after super has handled the error.
                        subscribeCommonEvents();
                    }
                }));
    }


    /**
     * 获取首页消息提示数量
     */
    @Override
    public void getHomeIndexMessageCount() {
        // Fetches the badge count for the home page.
        addSubscribe(retrofitHelper.getHomeMessageCount()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<HomeNurtureTabloidPointBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<HomeNurtureTabloidPointBean>(mView) {
                    @Override
                    public void onNext(HomeNurtureTabloidPointBean pointBean) {
                        handleMessageCount(pointBean);
                    }

                    public void handleMessageCount(HomeNurtureTabloidPointBean pointBean) {
                        // The total is passed to the view as it arrives, without any change.
                        mView.setMessageCount(pointBean.totalNumber);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called, so the only reaction to a failure is
                        // showing a count of 0.
                        mView.setMessageCount(0);
                    }
                }));
    }


    /**
     * 订阅消息推送事件
     */
    private void subscribeMessagePush() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return filterEvent(baseEvent);
                    }

                    public boolean filterEvent(@NonNull BaseEvent event) {
                        // Both codes trigger the same view call, and the event itself is not
                        // passed on.
                        return event.getCode() == EventCode.HOME_INDEX_NEW_IM_CHAT || event.getCode() == EventCode.HOME_INDEX_NEW_COUPON;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        dispatchEvent(baseEvent);
                    }

                    public void dispatchEvent(BaseEvent event) {
                        mView.onMessagePush();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // A new subscription is built after the error, as in
                        // subscribeCommonEvents, so push notices keep arriving.
                        subscribeMessagePush();
                    }
                }));
    }

}
