/*
 * Home page title bar that inflates its layout into itself, shows a title, and sends taps on the
 * search and calendar icons to their screens. A State set by the caller decides whether the
 * calendar icon shows. The root layout and the search line are available through getters.
 */
package com.welrefen.app.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.module.home.activity.PregnancyCalendarActivity;
import com.welrefen.app.module.home.search.activity.HomeSearchActivity;
import com.welrefen.app.view.home.base.BaseRelativeLayout;

/**
 * 首页标题;
 */
public class HomeToolbarView extends BaseRelativeLayout implements View.OnClickListener {

    private RelativeLayout mContentView;

    private State mState;

    private View mSearchLine;
    private TextView mTitle;
    private ImageView mSearchIcon;
    private ImageView mCalendarIcon;

    public HomeToolbarView(Context context) {
        this(context, null);
    }

    public HomeToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeToolbarView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView();
        initData();
    }

    @Override
    protected void initView(){
        // Inflating with this as root attaches the layout and returns this view itself, so
        // mContentView is the toolbar rather than a child, and the RelativeLayout cast holds.
        mContentView = (RelativeLayout)LayoutInflater.from(getContext()).inflate(R.layout.layout_home_toolbar, this);
        mSearchLine = mContentView.findViewById(R.id.search_line);
        mTitle = (TextView)mContentView.findViewById(R.id.toolbar_title);
        mSearchIcon = (ImageView)mContentView.findViewById(R.id.search_icon);
        mCalendarIcon = (ImageView)mContentView.findViewById(R.id.calendar_icon);
    }

    private void initData(){
        // Must run after initView, because the icons it wires up are only found there; the toolbar
        // itself handles both taps.
        mSearchIcon.setOnClickListener(this);
        mCalendarIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two icons get this listener, so any other id falls to the empty default.
        switch (v.getId()){
            case R.id.calendar_icon:
                //日历;
                PregnancyCalendarActivity.start(getContext());
                break;
            case R.id.search_icon:
                //搜索;
                openActivity(HomeSearchActivity.class);
                // The search tap also reports a home_page_search event with this view; the
                // calendar tap reports nothing.
                ApiManager.getInstance().dmpEvent(this, "home_page_search");
                break;
            default:
                break;
        }
    }

    //*******************************状态设置*******************************
    public void setState(State state){
        // The state is stored and applied at once; a null state makes the enum switch in
        // notifyView throw a NullPointerException.
        mState = state;
        notifyView();
    }

    private void notifyView(){
        // The calendar icon shows only for ALREADY and BORN; LOOK_AROUND, PREPARE and anything
        // else hide it, so setState(PREPARE) leaves it GONE.
        switch (mState){
            case LOOK_AROUND://随便看看;
                mCalendarIcon.setVisibility(GONE);
                break;
            case PREPARE://备孕中;
                mCalendarIcon.setVisibility(GONE);
                break;
            case ALREADY://已怀孕;
                mCalendarIcon.setVisibility(VISIBLE);
                break;
            case BORN://已出生;
                mCalendarIcon.setVisibility(VISIBLE);
                break;
            default:
                mCalendarIcon.setVisibility(GONE);
                break;
        }
    }

    //*******************************设置参数*******************************
    public RelativeLayout getContentView() {
        return mContentView;
    }

    public View getSearchLine() {
        return mSearchLine;
    }

    public void setTitle(CharSequence title){
        mTitle.setText(title);
    }

    public enum State{
        LOOK_AROUND,//随便看看;
        PREPARE,//备孕中;
        ALREADY,//已怀孕;
        BORN//已出生
    }
}
