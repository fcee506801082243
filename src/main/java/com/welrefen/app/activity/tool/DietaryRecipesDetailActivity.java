/*
 * Loads one recipe's detail by the id passed under ARGS_ID and shows its image, name,
 * introduction, ingredients, steps and tips. The effect names appear as tags in a flow layout.
 * initViews reads the id, looks up the views and makes the header image square. initData then
 * starts the request. A loading dialog is shown from onBefore until onAfter. On a success code
 * bindDetail fills the views; otherwise the server message is shown as a toast.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.tool.DietaryRecipesDetailBean;
import com.welrefen.app.view.flow.FlowLayout;
import com.welrefen.app.view.flow.TagAdapter;
import com.welrefen.app.view.flow.TagFlowLayout;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.DisplayUtil;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 食谱详情
 */
public class DietaryRecipesDetailActivity extends BaseToolbarActivity {

    public static final String ARGS_ID = "args_id";

    private TagFlowLayout tagLayout;
    private ImageView image;

    private TextView recipeName;
    private TextView desc;
    private TextView ingredients;
    private TextView steps;
    private TextView tips;

    private int recipeId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dietary_recipes_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recipeId = getIntentInt(ARGS_ID);
        image = (ImageView) findViewById(R.id.image);
        recipeName = (TextView) findViewById(R.id.recipes_name);
        tagLayout = (TagFlowLayout) findViewById(R.id.recipes_tag);
        // Sets the image height to the display width in pixels so the header is square. The cast
        // assumes a LinearLayout parent.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) image.getLayoutParams();
        layoutParams.height = DisplayUtil.getDisplayWidthPixels(this);
        image.setLayoutParams(layoutParams);
        desc = (TextView) findViewById(R.id.desc);
        ingredients = (TextView) findViewById(R.id.prepare_ingredients);
        steps = (TextView) findViewById(R.id.operating_steps);
        tips = (TextView) findViewById(R.id.tips);
    }

    @Override
    protected void initData() {
        loadDetail(recipeId);
    }

    @Override
    protected void initListeners() {
    }

    private void loadDetail(int id) {
        // The response is bound only when its code equals ApiConstants.SUCCESS. Any other code
        // shows the server's msg as a toast.
        ApiManager.getInstance().getRecipeDetail(this, id, new JsonCallback<ApiResponse<DietaryRecipesDetailBean>>() {
            @Override
            public void onSuccess(ApiResponse<DietaryRecipesDetailBean> response, Call call, Response response2) {
                if (response.code == ApiConstants.SUCCESS) {
                    bindDetail(response.data);
                } else {
                    showToast(response.msg);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<DietaryRecipesDetailBean> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * Text fields are set directly from the response. The tag row is shown only when at least one
     * effect exists.
     */
    private void bindDetail(DietaryRecipesDetailBean data) {
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(data.thumb)
                .imgView(image)
                .build();
        ImageLoaderUtil.getInstance().loadImage(this, imageLoader);
        recipeName.setText(data.recipe_name);
        desc.setText(data.introduction);
        ingredients.setText(data.ingredients);
        steps.setText(data.production_steps);
        tips.setText(data.tips);
        // A null or empty effects list hides the tag row entirely.
        if (data.effects != null && data.effects.size() > 0) {
            tagLayout.setVisibility(View.VISIBLE);
            ArrayList<String> effects = new ArrayList<>();
            for (DietaryRecipesDetailBean.EffectsEntity effectsEntity : data.effects) {
                effects.add(effectsEntity.effect_name);
            }
            // The array is sized to the number of names, so toArray fills it and returns the same
            // array to the TagAdapter.
            String[] effections = new String[effects.size()];
            tagLayout.setAdapter(new TagAdapter<String>(effects.toArray(effections)) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Passing tagLayout as the parent with attachToRoot false gives the inflated
                    // TextView layout params from that parent, returns the TextView itself rather
                    // than the parent, and leaves it unattached.
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_dietary_recipes_detail_tag, tagLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }
}
