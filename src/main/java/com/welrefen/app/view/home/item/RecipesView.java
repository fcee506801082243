/*
 * Shows one recommended recipe with a heading, image, name, introduction and a row of nutrition
 * tags, and opens either the recipe detail or the recipe list on tap. initView inflates the
 * layout, caches its child views and registers this view as the click listener for the content
 * area and the more link. setData stores the model and fills those views. onClick reads the stored
 * model, so a tap on the content before any setData does nothing.
 */
package com.welrefen.app.view.home.item;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.activity.tool.MotherRecipesActivity;
import com.welrefen.app.activity.tool.RecipesDetailActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.model.home.HomeFoodModel;
import com.welrefen.app.view.flow.FlowLayout;
import com.welrefen.app.view.flow.TagAdapter;
import com.welrefen.app.view.flow.TagFlowLayout;
import com.welrefen.app.view.home.base.BaseRelativeLayout;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.ArrayList;

/**
 * 食谱推荐
 */
public class RecipesView extends BaseRelativeLayout implements View.OnClickListener{
    private RelativeLayout mContentView;

    private TextView mTitle;
    private RelativeLayout mContentLayout;
    private ImageView mImage;
    private TextView mName;
    private TextView mContent;
    private TagFlowLayout mTagFlowLayout;
    /**
     * Kept from initView so the tag views created later in initTags use the same inflater.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Null until setData; onClick checks it before opening the detail screen.
     */
    private HomeFoodModel mFoodModel;

    public RecipesView(Context context) {
        this(context, null, 0);
    }

    public RecipesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecipesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void initView() {
        mLayoutInflater = LayoutInflater.from(getContext());
        mContentView = (RelativeLayout) mLayoutInflater.inflate(R.layout.layout_home_recipes_item, this);

        mTitle = (TextView) mContentView.findViewById(R.id.recipes_title);
        mContentLayout = (RelativeLayout) mContentView.findViewById(R.id.recipes_content_layout);
        mImage = (ImageView) mContentView.findViewById(R.id.recipes_image);
        mName = (TextView) mContentView.findViewById(R.id.recipes_name);
        mContent = (TextView) mContentView.findViewById(R.id.recipes_content);
        mTagFlowLayout = (TagFlowLayout) mContentView.findViewById(R.id.recipes_tag);

        LinearLayout moreLayout = (LinearLayout) mContentView.findViewById(R.id.more_recipes);

        moreLayout.setOnClickListener(this);
        mContentLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.more_recipes:
                // The list screen always receives the same fixed address under the url key,
                // whatever the current model.
                bundle.putString("url", "http://app.maker.example/h5/v3/recipe_yq.html?type=1");
                openActivity(MotherRecipesActivity.class, bundle);
                ApiManager.getInstance().dmpEvent(this, "recipes_list");
                break;
            case R.id.recipes_content_layout:
                if (mFoodModel != null) {
                    bundle.putString("url", mFoodModel.url);
                    openActivity(RecipesDetailActivity.class, bundle);
                    ApiManager.getInstance().dmpEvent(this, "recipes_detail");
                }
                break;
        }
    }

    public void setData(HomeFoodModel homeFoodModel) {
        mFoodModel = homeFoodModel;
        // A type of 1 selects the pregnancy heading; every other value, including 0, gets the
        // mother heading.
        if (mFoodModel.type == 1) {
            mTitle.setText(R.string.title_activity_pregnancy_recipes);
        } else {
            mTitle.setText(R.string.title_activity_mother_recipes);
        }
        ImageLoaderUtil.getInstance().loadImage(getContext(), mFoodModel.small_picture, mImage);
        mName.setText(mFoodModel.name);
        mContent.setText(mFoodModel.introduction);
        initTags(mFoodModel.nutrition);
    }

    /**
     * tag 初始化
     *
     * @param nutrition "钙,钾,镁"
     */
    private void initTags(String nutrition) {
        // Null and empty strings only hide the tag row; any adapter set by an earlier call is not
        // replaced.
        if (nutrition != null && !nutrition.equals("")) {
            mTagFlowLayout.setVisibility(VISIBLE);
            // Splitting "a,,b" gives "a", "", "b"; the empty piece is dropped below, leaving two
            // tags. Pieces are not trimmed, so "a, b" yields " b" with its leading space.
            String[] nutritions = nutrition.split(",");

            ArrayList<String> arrayList = new ArrayList<>();
            for (String nutri : nutritions) {
                if (nutri != null && !nutri.equals("")) {
                    arrayList.add(nutri);
                }
            }

            // The array is sized exactly to the list, so toArray fills and returns this same
            // array.
            String[] array = new String[arrayList.size()];
            TagAdapter<String> tagAdapter = new TagAdapter<String>(arrayList.toArray(array)) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    return createTagView(parent, position, o);
                }

                public View createTagView(FlowLayout parent, int position, String s) {
                    // Passing false returns the tag view unattached, with mTagFlowLayout used only
                    // to resolve its layout parameters.
                    TextView view = (TextView) mLayoutInflater.inflate(R.layout.layout_home_recipes_tag, mTagFlowLayout, false);
                    view.setText(s);
                    return view;
                }
            };
            mTagFlowLayout.setAdapter(tagAdapter);
        } else {
            mTagFlowLayout.setVisibility(GONE);
        }
    }
}
