/*
 * Shows a vertical list of recipe effect categories passed in through the arguments, keeps one row
 * selected, and announces selection changes on the EventBus. newInstance packs the list and a type
 * into the arguments, and onCreate reads them back. initData binds the list to the adapter with
 * the first row checked. Each tap on a different row posts a RecipesCateEvent carrying that row's
 * effect_id and the type.
 */
package com.welrefen.app.fragment.tool;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.tool.NutritionRecipesCateAdapter;
import com.welrefen.app.model.event.RecipesCateEvent;
import com.welrefen.app.model.tool.RecipeEffectsBean;
import com.welrefen.core.base.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NutritionRecipesCateFragment extends BaseFragment {

    public static final String ARGS_ARRAY = "args_array";
    public static final String ARGS_TYPE = "args_type";

    private ArrayList<RecipeEffectsBean> recipes;
    /**
     * Stays -1 until initData selects row 0. Afterwards a tap on the row already selected posts
     * nothing.
     */
    private int selectedPosition = -1;
    private int type;

    private RecyclerView recyclerView;
    private NutritionRecipesCateAdapter adapter;

    public static NutritionRecipesCateFragment newInstance(ArrayList<RecipeEffectsBean> effects, int type) {
        NutritionRecipesCateFragment fragment = new NutritionRecipesCateFragment();

        Bundle args = new Bundle();
        args.putInt(ARGS_TYPE, type);
        args.putParcelableArrayList(ARGS_ARRAY, effects);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt(ARGS_TYPE);
        // The same list object is handed to the adapter and later cleared in onDestroy.
        recipes = getArguments().getParcelableArrayList(ARGS_ARRAY);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nutrition_recipes_cate, container, false);
    }

    @Override
    protected void initData(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new NutritionRecipesCateAdapter(recipes);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectItem(position);
            }
        });

        // Marks the first row without posting an event, so whoever shows the first effect must do
        // so on its own.
        selectedPosition = 0;
        adapter.setItemChecked(0);
    }

    private void selectItem(int position) {
        if (position != selectedPosition) {
            selectedPosition = position;
            adapter.setItemChecked(position);
            // The type travels with the id so listeners holding a different type ignore it. For
            // example, an event with type 1 is dropped by a listener whose type is 0.
            EventBus.getDefault().post(new RecipesCateEvent(recipes.get(position).effect_id, type));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After this, recipes is null, so selectItem must not run again on this instance.
        recipes.clear();
        recipes = null;
        recyclerView.setAdapter(null);
        recyclerView = null;

    }
}
