/*
 * Loads the ranking list for one ranking type. A single request fetches the whole ranking index,
 * and a map step reduces it to the item list for the requested type before the view receives it.
 */
package com.welrefen.app.module.note.presenter;

import com.welrefen.app.model.bean.note.NoteRankingIndexBean;
import com.welrefen.app.model.bean.note.NoteRankingItemBean;
import com.welrefen.app.model.http.RetrofitHelper;
import com.welrefen.app.model.http.response.CommonSubscriber;
import com.welrefen.app.module.note.contract.NoteRankingListContract;
import com.welrefen.app.module.rx.RxPresenter;
import com.welrefen.app.module.rx.RxUtil;

import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

public class NoteRankingListPresenter extends RxPresenter<NoteRankingListContract.View> implements NoteRankingListContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public NoteRankingListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * 获取列表数据
     *
     * @param type 排行榜类型
     */
    @Override
    public void getData(final int type) {
        mView.showProgress();
        // The request takes no argument, so type only matters inside map, where
        // NoteRankingIndexBean.formatItems turns the index into items for that type. An exception
        // thrown there reaches CommonSubscriber's error path just as a network failure would.
        addSubscribe(retrofitHelper.getRankingList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoteRankingIndexBean>handleCommonResult())
                .map(new Function<NoteRankingIndexBean, List<NoteRankingItemBean>>() {

                    @Override
                    public List<NoteRankingItemBean> apply(NoteRankingIndexBean rankingIndexBean) throws Exception {
                        return formatRankingItems(rankingIndexBean);
                    }

                    public List<NoteRankingItemBean> formatRankingItems(NoteRankingIndexBean bean) throws Exception {
                        return NoteRankingIndexBean.formatItems(bean, type);
                    }
                })
                .subscribeWith(new CommonSubscriber<List<NoteRankingItemBean>>(mView) {
                    @Override
                    public void onNext(List<NoteRankingItemBean> items) {
                        showRankingItems(items);
                    }

                    public void showRankingItems(List<NoteRankingItemBean> items) {
                        // Progress was shown at the start of getData; the formatted list arrives
                        // here as the last step.
                        mView.setData(items);
                    }
                })
        );
    }

}
