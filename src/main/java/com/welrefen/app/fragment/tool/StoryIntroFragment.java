/*
 * Shows a story's introduction text, passed in through newInstance and kept in the fragment
 * arguments under INTRO_KEY. onCreate reads the text, initData finds the text view and shows it,
 * and setIntroText can replace it later.
 */
package com.welrefen.app.fragment.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.core.base.BaseFragment;

/**
 * 故事介绍页面
 */
public class StoryIntroFragment extends BaseFragment {
    private static final String INTRO_KEY = "intro";
    private String intro;
    private TextView introView;

    public static StoryIntroFragment newInstance(String intro) {
        StoryIntroFragment fragment = new StoryIntroFragment();
        Bundle args = new Bundle();
        args.putString(INTRO_KEY, intro);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            intro = getArguments().getString(INTRO_KEY);
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_story_intro, container, false);
    }

    @Override
    protected void initData(View contentView) {
        introView = contentView.findViewById(R.id.intro);
        setIntroText(intro);
    }

    /**
     * Does nothing until initData has found the view, so an earlier call is dropped. It does not
     * update the field, so initData still shows the text from the arguments.
     */
    public void setIntroText(String intro){
        if(introView != null){
            introView.setText(intro);
        }
    }
}
