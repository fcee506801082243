/*
 * Loads the course home page and turns its nested sections into one flat list. getData resets
 * paging and asks for page 1 with a size of 4. In a map step it appends, for each section, a title
 * row and one row per course, plus a 'more' row for category sections whose total exceeds 2,
 * before handing the bean to the view. getMoreData fetches later pages with Constants.PAGE_COUNT
 * and passes them to the view without that flattening, rolling pageNo back if the request fails.
 */
package com.welrefen.app.module.mother.course.presenter;

import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.MotherCourseIndexItemType;
import com.welrefen.app.model.annotation.MotherCourseIndexListType;
import com.welrefen.app.model.bean.mother.MotherCourseIndexBean;
import com.welrefen.app.model.bean.mother.MotherCourseIndexItemBean;
import com.welrefen.app.model.bean.mother.MotherCourseIndexListBean;
import com.welrefen.app.model.bean.mother.MotherCourseIndexMoreBean;
import com.welrefen.app.model.bean.mother.MotherCourseIndexTitleBean;
import com.welrefen.app.model.bean.mother.MotherCourseItemBean;
import com.welrefen.app.model.http.JavaRetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.mother.course.contract.MotherCourseIndexContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import javax.inject.Inject;

public class MotherCourseIndexPresenter extends RxPresenter<MotherCourseIndexContract.View> implements MotherCourseIndexContract.Presenter {

    private JavaRetrofitHelper javaRetrofitHelper;
    /**
     * Page counter. It starts at 0, so calling getMoreData before any getData asks for page 1;
     * getData sets it to 1.
     */
    private int pageNo;

    @Inject
    public MotherCourseIndexPresenter(JavaRetrofitHelper retrofitHelper) {
        this.javaRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getData() {
        mView.showProgress();
        pageNo = 1;
        addSubscribe(javaRetrofitHelper.motherCourseIndex(pageNo, 4)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(new Function<MotherCourseIndexBean, MotherCourseIndexBean>() {
                    @Override
                    public MotherCourseIndexBean apply(@NonNull MotherCourseIndexBean motherCourseIndexBean) throws Exception {
                        // New rows are appended after whatever list the response already holds,
                        // and the list is created only when absent. A missing or empty courseList
                        // leaves the bean unchanged.
                        if (motherCourseIndexBean.courseList != null && motherCourseIndexBean.courseList.size() > 0) {
                            if (motherCourseIndexBean.list == null) {
                                motherCourseIndexBean.list = new ArrayList<>();
                            }
                            for (MotherCourseIndexListBean itemBean : motherCourseIndexBean.courseList) {
                                // Sections with no courses are skipped, and YEAR_CARD sections add
                                // no rows at all.
                                if (itemBean.list != null && itemBean.list.size() > 0) {
                                    if (itemBean.type != MotherCourseIndexListType.YEAR_CARD) {
                                        MotherCourseIndexTitleBean titleBean = new MotherCourseIndexTitleBean();
                                        titleBean.title = itemBean.catName;
                                        titleBean.intro = itemBean.intro;

                                        motherCourseIndexBean.list.add(titleBean);
                                        if (itemBean.type == MotherCourseIndexListType.YEAR_CARD && motherCourseIndexBean.courArea != null) {
                                            titleBean = new MotherCourseIndexTitleBean();
                                            titleBean.title = motherCourseIndexBean.courArea.picture;
                                            titleBean.intro = motherCourseIndexBean.courseCardIndexUrl;
                                            titleBean.itemType = MotherCourseIndexItemType.YEAR_CARD;
                                            motherCourseIndexBean.list.add(titleBean);
                                        }
                                        for (int i = 0; i < itemBean.list.size(); i++) {
                                            MotherCourseIndexItemBean contentBean = new MotherCourseIndexItemBean();
                                            MotherCourseItemBean innerBean = itemBean.list.get(i);

                                            contentBean.catId = innerBean.catId;
                                            contentBean.catName = innerBean.catName;
                                            contentBean.coupons = innerBean.coupons;
                                            contentBean.id = innerBean.id;
                                            contentBean.intro = innerBean.intro;
                                            // The section type picks the row type: PREFERENTIAL
                                            // and RECOMMEND keep their own kind, and every other
                                            // section type becomes COURSE.
                                            contentBean.itemType = itemBean.type == MotherCourseIndexListType.PREFERENTIAL ? MotherCourseIndexItemType.PREFERENTIAL : (itemBean.type == MotherCourseIndexListType.RECOMMEND ? MotherCourseIndexItemType.RECOMMEND : MotherCourseIndexItemType.COURSE);

                                            contentBean.originalPrice = innerBean.originalPrice;
                                            contentBean.price = innerBean.price;
                                            contentBean.status = innerBean.status;
                                            contentBean.subTitle = innerBean.subTitle;
                                            contentBean.tags = innerBean.tags;
                                            contentBean.thumb = innerBean.thumb;
                                            contentBean.title = innerBean.title;
                                            contentBean.type = innerBean.type;
                                            contentBean.use_coupon = innerBean.use_coupon;
                                            contentBean.virtualPlayCount = innerBean.virtualPlayCount;
                                            contentBean.virtualSaleCount = innerBean.virtualSaleCount;
                                            contentBean.courseMediaCount = innerBean.courseMediaCount;
                                            // index is the course's position within its own
                                            // section, restarting at 0 for each section.
                                            contentBean.index = i;
                                            motherCourseIndexBean.list.add(contentBean);
                                        }

                                        // Example: a CATEGORY section with two courses and total 5
                                        // yields four rows: the title, index 0, index 1, and a
                                        // 'more' row carrying catName and catId. With total 2 the
                                        // 'more' row is left out.
                                        if (itemBean.type == MotherCourseIndexListType.CATEGORY && itemBean.total > 2) {
                                            MotherCourseIndexMoreBean moreBean = new MotherCourseIndexMoreBean();
                                            moreBean.title = itemBean.catName;
                                            moreBean.id = itemBean.catId;
                                            motherCourseIndexBean.list.add(moreBean);
                                        }
                                    }
                                }
                            }
                        }
                        return motherCourseIndexBean;
                    }
                })
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        showData((MotherCourseIndexBean) o);
                    }

                    void showData(MotherCourseIndexBean courseIndex) {
                        mView.setData(courseIndex);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // Pre-incrementing and keeping the value in a final local lets the callback compare it
        // later: from pageNo 1 this requests page 2, and a failure returns pageNo to 1.
        final int requested = ++pageNo;
        addSubscribe(javaRetrofitHelper.motherCourseIndex(requested, Constants.PAGE_COUNT)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        showMoreData((MotherCourseIndexBean) o);
                    }

                    void showMoreData(MotherCourseIndexBean course) {
                        // Later pages reach the view in the raw section form, since the flattening
                        // map exists only in getData.
                        mView.setMoreData(course);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The comparison stops a late failure from undoing a refresh: if getData
                        // set pageNo to 1 while page 3 was loading, 1 does not equal 3 and nothing
                        // changes.
                        if (pageNo == requested) {
                            pageNo--;
                        }
                    }
                }));
    }

}
