/*
 * Shows the content text of a single week entry, passed in as a parcelable argument, and shows its
 * tips section only when the entry has non-empty tips.
 */
package com.welrefen.app.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.model.home.HomeWeekModel;
import com.welrefen.core.base.BaseFragment;

public class WeekIntroDetailFragment extends BaseFragment {
    public static final String DETAIL_ENTITY = "detail_entity";
    /**
     * Read from the DETAIL_ENTITY argument in onCreate; when it is null, initData leaves every
     * view unchanged.
     */
    HomeWeekModel.ListEntity detailEntity;
    private LinearLayout tipsLayout;
    private TextView contentText;
    private TextView tipsText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailEntity = getArguments().getParcelable(DETAIL_ENTITY);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_week_intro_detail, container, false);
    }

    @Override
    protected void initData(View view) {
        tipsLayout = (LinearLayout) view.findViewById(R.id.tips_layout);
        contentText = (TextView) view.findViewById(R.id.content);
        tipsText = (TextView) view.findViewById(R.id.tips);
        if(detailEntity != null) {
            // The tips layout is made visible only here, so it stays as the layout defines it when
            // the tips are null or empty.
            if (detailEntity.tips != null && !TextUtils.isEmpty(detailEntity.tips)) {
                tipsText.setText(detailEntity.tips);
                tipsLayout.setVisibility(View.VISIBLE);
            }
            contentText.setText(detailEntity.content);
        }
    }
}
