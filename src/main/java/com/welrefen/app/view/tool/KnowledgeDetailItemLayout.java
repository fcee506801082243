/*
 * Shows one recommended entry as a row with title, type label, read count and thumbnail, and opens
 * the matching detail screen on tap. data_type drives both the label and the click target: "1" for
 * the knowledge base, "2" for the encyclopedia, and anything else gets the unknown label and no
 * tap action.
 */
package com.welrefen.app.view.tool;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.activity.tool.EncyclopediasDetailsActivity;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeDetailRecommendItemBean;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.welrefen.core.imageloader.ImageLoaderUtil;

public class KnowledgeDetailItemLayout extends ConstraintLayout {
    private TextView mTitle;
    private TextView mType;
    private TextView mNum;
    private ImageView mVideoImage;
    private View viewLine;

    public KnowledgeDetailItemLayout(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        ConstraintLayout rootView = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_knowledgedetails_interest_list, this);
        mTitle = (TextView) rootView.findViewById(R.id.title);
        mType = (TextView) rootView.findViewById(R.id.txt_type);
        mNum = (TextView) rootView.findViewById(R.id.txt_num);
        mVideoImage = (ImageView) rootView.findViewById(R.id.image);
        viewLine= rootView.findViewById(R.id.view_line);
    }

    public void setData(final ToolKnowledgeDetailRecommendItemBean item) {
        mTitle.setText(item.title);
        final String dataType = item.data_type;
        // Calling equals on the literal copes with a null data_type, which falls through to the
        // unknown label.
        if ("1".equals(dataType)) {
            mType.setText("知识库");
        } else if ("2".equals(dataType)) {
            mType.setText("常用百科");
        } else {
            mType.setText("未知");
        }
        // A missing or zero read count hides both the count and its divider line.
        if (!TextUtils.isEmpty(item.views) && !"0".equals(item.views)) {
            mNum.setText(getContext().getString(R.string.read_count_format2, item.views));
        } else {
            mNum.setVisibility(GONE);
            viewLine.setVisibility(GONE);
        }
        ImageLoaderUtil.getInstance().loadImage(getContext(), item.thumb, mVideoImage);
        // The null-or-empty check is needed because switching on a null String throws a
        // NullPointerException; types other than "1" and "2" make the tap do nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.data_type)) {
                    switch (item.data_type) {
                        case "1":
                            ToolKnowledgeDetailActivity.start(getContext(), item.id, item.title);
                            break;
                        case "2":
                            EncyclopediasDetailsActivity.start(getContext(), item.id, item.title, null);
                            break;
                    }
                }
            }
        });
    }
}
