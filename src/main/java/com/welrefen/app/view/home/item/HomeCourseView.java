/*
 * Shows a home card with a course list filled from an IndexCourseInfoBean, and hides the card when
 * there is nothing to list. initView creates the adapter and listeners once, setData swaps in new
 * data, a tap on an item opens that course's detail screen, and the more button logs an event and
 * posts an EventBus event naming "discover".
 */
package com.welrefen.app.view.home.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.model.bean.home.IndexCourseInfoBean;
import com.welrefen.app.model.bean.mother.MotherCourseItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.module.mother.course.activity.MotherCourseDetailActivity;
import com.welrefen.app.module.mother.course.adapter.MotherCourseCateIndexAdapter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.view.home.base.BaseRelativeLayout;
import com.welrefen.core.base.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程 item
 */
public class HomeCourseView extends BaseRelativeLayout implements View.OnClickListener {

    /**
     * Set only by a non-empty setData; the more button does nothing while it is null.
     */
    private IndexCourseInfoBean mCourseInfoBean;

    private RelativeLayout mContentView;

    private RecyclerView mCourseList;

    private MotherCourseCateIndexAdapter mAdapter;

    public HomeCourseView(Context context) {
        this(context, null);
    }

    public HomeCourseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void initView() {
        mContentView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_home_course_item, this);
        mCourseList = (RecyclerView) mContentView.findViewById(R.id.video_list);
        // The adapter starts with no data; setData supplies the list.
        mAdapter = new MotherCourseCateIndexAdapter(null, false);
        RecyclerViewHelper.initRecyclerViewV(getContext(), mCourseList, mAdapter);
        LinearLayout moreCourseButton = (LinearLayout) mContentView.findViewById(R.id.more_video);
        moreCourseButton.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap with no item at that position is ignored.
                final MotherCourseItemBean item = (MotherCourseItemBean) adapter.getItem(position);
                if (item != null) {
                    MotherCourseDetailActivity.start(getContext(), item.id, item.type);
                }
            }
        });
    }

    public void setData(IndexCourseInfoBean mInfoBean) {
        // A null bean, a null list or an empty list all hide the card, and the previous
        // mCourseInfoBean is kept.
        if (mInfoBean == null || mInfoBean.list == null || mInfoBean.list.size() == 0) {
            setVisibility(GONE);
        } else {
            mCourseInfoBean = mInfoBean;
            setVisibility(VISIBLE);
            mAdapter.setNewData(mCourseInfoBean.list);
            mCourseList.setAdapter(mAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_video:
                // More acts only after setData has supplied courses; it logs home_click_more and
                // posts MAIN_CHECK_ITEM with "discover" for whatever listens for that code.
                if (mCourseInfoBean != null) {
                    ApiManager.getInstance().dmpEvent(getContext(), "home_click_more");
                    EventBus.getDefault().post(new BaseEvent(EventCode.MAIN_CHECK_ITEM, "discover"));
                }
                break;
            default:
                break;
        }
    }
}
