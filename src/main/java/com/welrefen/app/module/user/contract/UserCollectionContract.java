/*
 * Declares a paged collection list. deleteCollection takes the row position beside the id, and
 * controlSuccess gives the view only that int position to act on.
 */
package com.welrefen.app.module.user.contract;

import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.base.BaseView;
import com.welrefen.app.model.bean.home.subject.SubjectItemBean;

import java.util.List;

public interface UserCollectionContract extends BasePresenter {

    interface View extends BaseView {

        void setData(List<SubjectItemBean> itemBeanList);

        void setMoreData(List<SubjectItemBean> itemBeanList);

        void controlSuccess(int position);
    }

    interface Presenter extends BasePresenter<View> {

        void loadData();

        void loadMoreData();

        void deleteCollection(String collectionId, int position);

    }

}
