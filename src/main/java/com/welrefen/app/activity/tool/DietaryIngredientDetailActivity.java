/*
 * Loads one ingredient's detail by the id passed under ARGS_ID and fills a screen with it: a
 * square header image, alias, introduction, an eatability tag and text for each of four life
 * periods, a two-column nutrient grid and a recipe list. The request goes through ApiManager, and
 * bindDetail runs only when the response code equals ApiConstants.SUCCESS. Both lists get an
 * explicit height computed from their item count, and a section with no items is hidden. Tapping a
 * recipe opens DietaryRecipesDetailActivity with that recipe's id.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.tool.DietaryIngredientDetailNutrientAdapter;
import com.welrefen.app.adapter.tool.DietaryIngredientDetailRecipesAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.tool.DietaryIngredientDetailBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.DisplayUtil;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 食材详情
 */
public class DietaryIngredientDetailActivity extends BaseToolbarActivity {

    public static final String ARGS_ID = "args_id";

    /**
     * Heights in dp of one recipe row and of one nutrient grid row, used to size the two lists to
     * their content.
     */
    public static final int RECIPE_ITEM_HEIGHT = 88;
    public static final int NUTRIENT_ITEM_HEIGHT = 46;

    /**
     * Read from the intent in initViews; loadDetail uses it in initData.
     */
    private int ingredientId;

    private ImageView image;

    private TextView ingredientName;
    private TextView desc;

    private TextView tagPregnantWoman;
    private TextView tagChildBirth;
    private TextView tagLactation;
    private TextView tagBaby;

    private TextView introPregnantWoman;
    private TextView introChildBirth;
    private TextView introLactation;
    private TextView introBaby;

    private RecyclerView nutrientList;
    private RecyclerView recipesList;

    private DietaryIngredientDetailNutrientAdapter nutrientAdapter;
    private DietaryIngredientDetailRecipesAdapter recipesAdapter;

    private LinearLayout nutrientLayout;
    private LinearLayout recipesLayout;

    /**
     * 孕妈妈
     */
    public static final int TYPE_PREGNANT_WOMAN = 1;
    /**
     * 产妇
     */
    public static final int TYPE_CHILD_BIRTH = 2;
    /**
     * 哺乳
     */
    public static final int TYPE_LACTATION = 3;
    /**
     * 宝宝
     */
    public static final int TYPE_BABY = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dietary_ingredient_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ingredientId = getIntentInt(ARGS_ID);
        image = (ImageView) findViewById(R.id.image);

        ingredientName = (TextView) findViewById(R.id.ingredient_name);
        desc = (TextView) findViewById(R.id.desc);
        tagPregnantWoman = (TextView) findViewById(R.id.tag_pregnant_woman);
        tagChildBirth = (TextView) findViewById(R.id.tag_child_birth);
        tagLactation = (TextView) findViewById(R.id.tag_lactation);
        tagLactation = (TextView) findViewById(R.id.tag_lactation);
        tagBaby = (TextView) findViewById(R.id.tag_baby);

        introPregnantWoman = (TextView) findViewById(R.id.intro_pregnant_woman);
        introChildBirth = (TextView) findViewById(R.id.intro_child_birth);
        introLactation = (TextView) findViewById(R.id.intro_lactation);
        introBaby = (TextView) findViewById(R.id.intro_baby);

        nutrientList = (RecyclerView) findViewById(R.id.nutrient_elements_list);
        recipesList = (RecyclerView) findViewById(R.id.recipes_recommend_list);

        nutrientLayout = (LinearLayout) findViewById(R.id.nutrient_elements_layout);
        recipesLayout = (LinearLayout) findViewById(R.id.recipes_recommend_layout);

        // Two columns, matching the even-count padding and the halving of the item count when the
        // grid height is computed in bindDetail.
        nutrientList.setLayoutManager(new GridLayoutManager(this, 2));
        recipesList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // Sets the header image's height to the display width in pixels so it shows as a square.
        // The cast assumes the image's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
        layoutParams.height = DisplayUtil.getDisplayWidthPixels(this);
        image.setLayoutParams(layoutParams);
        loadDetail(ingredientId);
    }

    @Override
    protected void initListeners() {
    }

    private void loadDetail(int id) {
        // The loading dialog opens in onBefore and closes in onAfter. A failed request closes
        // the dialog and shows an error message.
        ApiManager.getInstance().getIngredientDetail(this, id, new JsonCallback<ApiResponse<DietaryIngredientDetailBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<DietaryIngredientDetailBean> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<DietaryIngredientDetailBean> response, Call call, Response response2) {
                // A response that arrives with a non-success code shows the server's msg text
                // instead of binding any data.
                if (response.code == ApiConstants.SUCCESS) {
                    bindDetail(response.data);
                } else {
                    showToast(response.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }
        });

    }

    private void bindDetail(DietaryIngredientDetailBean data) {

        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(data.thumb)
                .imgView(image)
                .build();
        ImageLoaderUtil.getInstance().loadImage(this, imageLoader);

        setTitle(data.name);
        // A null or empty alias hides the alias line. Otherwise the alias is inserted into a
        // formatted string resource.
        if (TextUtils.isEmpty(data.alias_name)) {
            ingredientName.setVisibility(View.GONE);
        } else {
            ingredientName.setText(getString(R.string.ingredient_alias_name_format, data.alias_name));
        }
        desc.setText(data.introduction);

        // Each record fills the views for its own period. Unknown period values match no case and
        // are skipped, and a period with no record keeps the layout's default text. If two records
        // share a period, the later one wins.
        for (DietaryIngredientDetailBean.CrowdRecordsEntity crowdRecordsEntity : data.crowdRecords) {
            switch (crowdRecordsEntity.period) {
                case TYPE_PREGNANT_WOMAN:
                    setEatableTag(tagPregnantWoman, crowdRecordsEntity.eatable);
                    introPregnantWoman.setText(crowdRecordsEntity.introduction);
                    break;
                case TYPE_CHILD_BIRTH:
                    setEatableTag(tagChildBirth, crowdRecordsEntity.eatable);
                    introChildBirth.setText(crowdRecordsEntity.introduction);
                    break;
                case TYPE_LACTATION:
                    setEatableTag(tagLactation, crowdRecordsEntity.eatable);
                    introLactation.setText(crowdRecordsEntity.introduction);
                    break;
                case TYPE_BABY:
                    setEatableTag(tagBaby, crowdRecordsEntity.eatable);
                    introBaby.setText(crowdRecordsEntity.introduction);
                    break;
            }
        }

        if (data.nutrientRecords != null && data.nutrientRecords.size() > 0) {

            // pad to an even count so the two-column grid fills its last row
            if (data.nutrientRecords.size() % 2 == 1) {
                DietaryIngredientDetailBean.NutrientRecordsEntity nutrientRecordsEntity =
                        new DietaryIngredientDetailBean.NutrientRecordsEntity();
                // The filler entry carries nutrient_id -1 and default values in its other fields.
                // It is appended to the response's own list, so the adapter sees it.
                nutrientRecordsEntity.nutrient_id = -1;
                data.nutrientRecords.add(nutrientRecordsEntity);
            }

            // Row count of the two-column grid. For example, 5 records are padded to 6, which
            // gives 3 rows, and 3 × 46 = 138 dp is converted to pixels for the grid height.
            int nutrientListSize = data.nutrientRecords.size() / 2;
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) nutrientList.getLayoutParams();
            layoutParams1.height = DisplayUtil.dip2px(this, nutrientListSize * NUTRIENT_ITEM_HEIGHT);
            nutrientList.setLayoutParams(layoutParams1);
            nutrientAdapter = new DietaryIngredientDetailNutrientAdapter(data.nutrientRecords);
            nutrientList.setAdapter(nutrientAdapter);

        } else {
            nutrientLayout.setVisibility(View.GONE);
        }

        if (data.recipeRecords != null && data.recipeRecords.size() > 0) {

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) recipesList.getLayoutParams();
            // One fixed-height row per recipe. For example, 4 recipes give 4 × 88 = 352 dp,
            // converted to pixels.
            layoutParams2.height = DisplayUtil.dip2px(this, data.recipeRecords.size() * RECIPE_ITEM_HEIGHT);
            recipesList.setLayoutParams(layoutParams2);
            recipesAdapter = new DietaryIngredientDetailRecipesAdapter(data.recipeRecords);
            recipesList.setAdapter(recipesAdapter);
            recipesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the tapped item from the adapter's current data. A null entry does
                    // nothing.
                    DietaryIngredientDetailBean.RecipeRecordsEntity recipeRecordsEntity = (DietaryIngredientDetailBean.RecipeRecordsEntity) adapter.getData().get(position);
                    if (recipeRecordsEntity != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(DietaryRecipesDetailActivity.ARGS_ID, recipeRecordsEntity.id);
                        openActivity(DietaryRecipesDetailActivity.class, bundle);
                    }
                }
            });
        } else {
            recipesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the eatable code to a background and a label with the same rule: 1 is "can eat", 2 is
     * "cannot eat", and any other value is shown as "eat with caution".
     */
    private void setEatableTag(TextView tagView, int isEatable) {
        tagView.setBackgroundResource(isEatable == 1
                ? R.drawable.bg_ingredients_tag_can_eat
                : isEatable == 2
                ? R.drawable.bg_ingredients_tag_can_not_eat
                : R.drawable.bg_ingredients_tag_cautious_eat);

        tagView.setText(isEatable == 1 ? R.string.can_eat : isEatable == 2 ? R.string.can_not_eat : R.string.cautious_eat);
    }
}
