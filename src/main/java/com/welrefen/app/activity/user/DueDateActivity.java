/*
 * Hosts the due-date flow in one container. initViews places DueDateSetFragment with the guide
 * type from the intent, which defaults to GUIDE_TYPE_CHANGE. A DueDateCalculateEvent of type 1
 * hides the set fragment, adds a calculate fragment on the back stack and retitles the screen.
 * Type 2, like Back, pops that entry and restores the title. Other event types are ignored.
 */
package com.welrefen.app.activity.user;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.fragment.tool.DueDateCalculateFragment;
import com.welrefen.app.fragment.tool.DueDateSetFragment;
import com.welrefen.app.model.event.DueDateCalculateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DueDateActivity extends BaseToolbarActivity {

    private FragmentManager fragmentManager;
    private DueDateSetFragment setFragment;
    private DueDateCalculateFragment calculateFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_due_date;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registered here in initViews and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        int guideType = getIntent().getIntExtra("key_guide_type", Constants.GUIDE_TYPE_CHANGE);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (setFragment == null) {
            setFragment = new DueDateSetFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_guide_type", guideType);
        setFragment.setArguments(bundle);
        transaction.replace(R.id.content_due_date, setFragment);
        transaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(DueDateCalculateEvent event) {
        if (event.getType() == 1) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (setFragment != null) {
                transaction.hide(setFragment);
            }
            // The fragment is added only when none is held, so a repeated type 1 event only hides
            // the set fragment and stacks another entry.
            if (calculateFragment == null) {
                calculateFragment = new DueDateCalculateFragment();
                transaction.add(R.id.content_due_date, calculateFragment);
            }
            transaction.addToBackStack(null);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.commit();
            setTitle(R.string.due_date_calculate);
        } else if (event.getType() == 2) {
            if (fragmentManager.popBackStackImmediate()) {
                setTitle(R.string.title_activity_due_date);
                // Dropping the reference lets the next type 1 event add a new calculate fragment.
                calculateFragment = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Pops the calculate step if one is stacked; with an empty back stack, Back closes the
        // activity normally.
        if (fragmentManager.popBackStackImmediate()) {
            setTitle(R.string.title_activity_due_date);
            calculateFragment = null;
        } else {
            super.onBackPressed();
        }
    }
}
