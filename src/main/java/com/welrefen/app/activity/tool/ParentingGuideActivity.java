/*
 * Shows one of three parenting-guide stage fragments behind three tab images, starting from the
 * index passed to start(). Each tab handler first checks whether its image is already selected, so
 * tapping the active tab does nothing. Otherwise it swaps fragments through showStage, sends a
 * dmpEvent, and updates the selected states and the bottom indicators. showStage keeps the
 * fragments array and selectedIndex in step with the FragmentManager, and reuses fragments found
 * by tag so that an existing fragment is shown again rather than added twice.
 */
package com.welrefen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.fragment.tool.ParentingGuideFragment;
import com.welrefen.core.util.StatusBarUtil;

/**
 * 育儿指导首页
 */
public class ParentingGuideActivity extends BaseToolbarActivity {


    /**
     * Key shared by start() and initData for the starting stage.
     */
    private static final String INDEX_EXTRA = "index";

    /**
     * The prefix plus the index, for example "parenting_stage_1", tags each fragment so that
     * showStage can find fragments the manager already holds.
     */
    private static final String STAGE_TAG = "parenting_stage_";

    /**
     * 三个阶段的Tab
     */
    private ImageView imgGrade1, imgGrade2, imgGrade3;

    private ImageView imgGradeBottom1, imgGradeBottom2, imgGradeBottom3;

    /**
     * A value of -1 means no stage is shown yet, so the first showStage hides nothing.
     */
    private int selectedIndex = -1;

    /**
     * Fragment对象
     */
    private FragmentManager fragmentManager;

    /**
     * 0-1;1-3;3-6
     */
    private ParentingGuideFragment[] fragments = new ParentingGuideFragment[3];
    private int startIndex;


    /**
     * Expected index is 0..2; initData sends any other value to the 0-1 stage.
     */
    public static void start(Context mContext, int index) {
        Intent intent = new Intent(mContext, ParentingGuideActivity.class);
        intent.putExtra(INDEX_EXTRA, index);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parenting_guide;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // On API 19 and above the status bar is made transparent and its icon mode set, so the
        // screen can draw behind it.
        if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.statusBarDarkMode(this, StatusBarUtil.statusBarLightMode(this));
            StatusBarUtil.transparencyBar(this);
        }

        imgGrade1 = findView(R.id.img_grade_1);
        imgGrade2 = findView(R.id.img_grade_2);
        imgGrade3 = findView(R.id.img_grade_3);

        imgGradeBottom1 = findView(R.id.img_grade_bottom_1);
        imgGradeBottom2 = findView(R.id.img_grade_bottom_2);
        imgGradeBottom3 = findView(R.id.img_grade_bottom_3);

        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initData() {
        startIndex = getIntentInt(INDEX_EXTRA);
        // Index 0, 1 and 2 map to the 0-1, 1-3 and 3-6 stages.
        switch (startIndex) {
            case 0:
                showStage0To1();
                break;
            case 1:
                showStage1To3();
                break;
            case 2:
                showStage3To6();
                break;
            default:
                showStage0To1();
                break;
        }
    }

    @Override
    protected void initListeners() {
        imgGrade1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showStage0To1();
            }
        });

        imgGrade2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showStage1To3();
            }
        });

        imgGrade3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showStage3To6();
            }
        });
    }

    private void showStage3To6() {
        // The selected state acts as the guard, so a repeat tap neither commits a transaction nor
        // sends the event again.
        if (!imgGrade3.isSelected()) {
            showStage(2);
            ApiManager.getInstance().dmpEvent(this, "parenting_3-6");
            imgGradeBottom1.setVisibility(View.GONE);
            imgGradeBottom2.setVisibility(View.GONE);
            imgGradeBottom3.setVisibility(View.VISIBLE);
            imgGrade1.setSelected(false);
            imgGrade2.setSelected(false);
            imgGrade3.setSelected(true);
        }
    }

    private void showStage1To3() {
        if (!imgGrade2.isSelected()) {
            showStage(1);
            ApiManager.getInstance().dmpEvent(this, "parenting_1-3");
            imgGradeBottom1.setVisibility(View.GONE);
            imgGradeBottom2.setVisibility(View.VISIBLE);
            imgGradeBottom3.setVisibility(View.GONE);
            imgGrade1.setSelected(false);
            imgGrade2.setSelected(true);
            imgGrade3.setSelected(false);
        }
    }

    private void showStage0To1() {
        if (!imgGrade1.isSelected()) {
            showStage(0);
            ApiManager.getInstance().dmpEvent(this, "parenting_0-1");
            imgGradeBottom1.setVisibility(View.VISIBLE);
            imgGradeBottom2.setVisibility(View.GONE);
            imgGradeBottom3.setVisibility(View.GONE);
            imgGrade1.setSelected(true);
            imgGrade2.setSelected(false);
            imgGrade3.setSelected(false);
        }
    }

    /**
     * 切换三个阶段
     */
    private void showStage(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides the stage shown before.
        if (selectedIndex != -1) {
            transaction.hide(fragments[selectedIndex]);
        }
        for (int i = 0; i < fragments.length; i++) {
            // The tag lookup picks up fragments the manager holds while the array slot is still
            // empty, for example after the activity is recreated.
            if (fragments[i] == null) {
                fragments[i] = (ParentingGuideFragment) fragmentManager.findFragmentByTag(STAGE_TAG + i);
            }
            if (fragments[i] != null && i != index) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            // The stage number passed to the fragment is 1-based: index 2 becomes 3.
            fragments[index] = ParentingGuideFragment.newInstance(index + 1);
            transaction.add(R.id.attention_content, fragments[index], STAGE_TAG + index);
        } else {
            transaction.show(fragments[index]);
        }
        // selectedIndex is updated after the commit, so the next call hides this stage.
        transaction.commit();
        selectedIndex = index;
    }
}
