/*
 * Loads breeding entries page by page and reshapes each response into list rows. getData resets
 * the shared page counter to 1 and passes its result to setData; getMoreData advances the counter
 * and passes its result to setMoreData. Both run the same transformers and then
 * formatListFunction, which turns day groups into header and entry rows.
 */
package com.welrefen.app.module.home.breeding.presenter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.breeding.BreedingIndexBean;
import com.welrefen.app.model.bean.home.breeding.BreedingIndexItemBean;
import com.welrefen.app.model.bean.home.breeding.BreedingIndexTitleBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.home.breeding.contract.BreedingIndexListContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.util.TimeUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BreedingIndexListPresenter extends RxPresenter<BreedingIndexListContract.View> implements BreedingIndexListContract.Presenter {

    private RetrofitHelper retrofitHelper;

    /**
     * The last page asked for: it starts at 1, is set back to 1 by getData, is raised by
     * getMoreData, and is lowered again only when that page fails.
     */
    private int currentPage = 1;

    @Inject
    public BreedingIndexListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData() {
        mView.showProgress();
        // Because the reset happens before the request, a load-more that fails afterwards finds a
        // different page than it asked for and leaves the counter alone.
        currentPage = 1;
        addSubscribe(retrofitHelper.getBreedingIndex(new ApiCommonPage(currentPage, Constants.PAGE_COUNT))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(formatListFunction())
                .subscribeWith(new CommonSubscriber<BreedingIndexBean<BreedingIndexItemBean>>(mView) {
                    @Override
                    public void onNext(BreedingIndexBean<BreedingIndexItemBean> bean) {
                        mView.setData(bean);
                    }
                }));
    }

    @NonNull
    private Function<BreedingIndexBean<BreedingIndexItemBean>, BreedingIndexBean<BreedingIndexItemBean>> formatListFunction() {
        return new Function<BreedingIndexBean<BreedingIndexItemBean>, BreedingIndexBean<BreedingIndexItemBean>>() {
            @Override
            public BreedingIndexBean<BreedingIndexItemBean> apply(BreedingIndexBean<BreedingIndexItemBean> breedingItemBeanBreedingItemBean) throws Exception {
                if(breedingItemBeanBreedingItemBean != null && breedingItemBeanBreedingItemBean.list != null && breedingItemBeanBreedingItemBean.list.size() > 0) {
                    List<MultiItemEntity> multiItemBean = new ArrayList<>();
                    for (BreedingIndexItemBean breedingIndexItemBean : breedingItemBeanBreedingItemBean.list) {
                        if (breedingIndexItemBean.data_list != null && breedingIndexItemBean.data_list.size() > 0) {
                            BreedingIndexTitleBean breedingIndexTitleBean = new BreedingIndexTitleBean();
                            // date_info times 1000L turns seconds into the milliseconds passed to
                            // TimeUtils.getTime, and the long literal makes the multiplication use
                            // long arithmetic.
                            breedingIndexTitleBean.title = TimeUtils.getTime(breedingIndexItemBean.date_info * 1000L, TimeUtils.DATE_FORMAT_DATE);
                            multiItemBean.add(breedingIndexTitleBean);
                            multiItemBean.addAll(breedingIndexItemBean.data_list);
                        }
                    }
                    breedingItemBeanBreedingItemBean.formatList = multiItemBean;
                }
                return breedingItemBeanBreedingItemBean;
            }
        };
    }

    @Override
    public void getMoreData() {
        // The page is advanced before the request is sent. onError steps it back so a retry asks
        // for the same page again. Skipped if a refresh moved it.
        final int requested = ++currentPage;
        addSubscribe(retrofitHelper.getBreedingIndex(new ApiCommonPage(requested, Constants.PAGE_COUNT))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(formatListFunction())
                .subscribeWith(new CommonSubscriber<BreedingIndexBean<BreedingIndexItemBean>>(mView) {
                    @Override
                    public void onNext(BreedingIndexBean<BreedingIndexItemBean> bean) {
                        mView.setMoreData(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // For example, pages 1 and 2 are loaded, load-more raises the counter to
                        // 3, and a refresh resets it to 1 before page 3 fails; 1 is not 3, so the
                        // counter stays at 1.
                        if (currentPage == requested) {
                            currentPage--;
                        }
                    }
                }));
    }

}
