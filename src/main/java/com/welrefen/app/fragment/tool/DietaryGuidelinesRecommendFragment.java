/*
 * Builds the recommended-food list for the dietary guidelines screen from the DietaryGuideListBean
 * passed in the fragment arguments. buildItemList turns each ingredient into a list entry whose
 * sub-items are its recipes, padded to an even count, and the adapter lays these out on a
 * two-column grid. Tapping an item opens the ingredient detail screen with that item's id. Opening
 * the screen reports a "to_recommend_food" event, and requests tagged with this fragment are
 * cancelled in onDestroy.
 */
package com.welrefen.app.fragment.tool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.DietaryIngredientDetailActivity;
import com.welrefen.app.adapter.tool.DietaryGuidelinesRecommendRecipesAdapter;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.model.tool.DietaryGuideIngredientsBean;
import com.welrefen.app.model.tool.DietaryGuideIngredientsRecipesBean;
import com.welrefen.app.model.tool.DietaryGuideListBean;
import com.welrefen.core.base.BaseFragment;

import java.util.ArrayList;

/**
 *  膳食指南  --  推荐食物页面
 */

public class DietaryGuidelinesRecommendFragment extends BaseFragment{

    private RecyclerView recyclerView;

    private DietaryGuideListBean guideList;
    private DietaryGuidelinesRecommendRecipesAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null and hold the parcelable under "args_data"; initData
        // reads guideList, so onCreate has to run first.
        guideList = getArguments().getParcelable("args_data");
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dietary_guidelines_recommend, container, false);
    }

    @Override
    protected void initData(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter gets its full item list here, so the span lookup below can query view types
        // as soon as the grid lays out.
        adapter = new DietaryGuidelinesRecommendRecipesAdapter(buildItemList(guideList));
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // items of view type 2 take one column, everything else spans the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == 2 ? 1: layoutManager.getSpanCount();
            }
        });
        recyclerView.setAdapter(adapter);
        // The grid manager set here replaces the linear one set above and is the one the list
        // uses.
        recyclerView.setLayoutManager(layoutManager);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's id is sent to the detail activity under "args_id".
                DietaryGuideIngredientsBean bean = (DietaryGuideIngredientsBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("args_id", bean.id);
                openActivity(DietaryIngredientDetailActivity.class, bundle);
            }
        });

        ApiManager.getInstance().dmpEvent(this, "to_recommend_food");
    }

    private ArrayList<MultiItemEntity> buildItemList(DietaryGuideListBean list) {
        ArrayList<MultiItemEntity> data = new ArrayList<>();
        for (DietaryGuideIngredientsBean item : list.guideIngredients) {
            // addSubItem appends, so clearing first keeps recipes from being added twice when the
            // same beans are rebuilt.
            if (item.getSubItems() != null) {
                item.getSubItems().clear();
            }
            // recipes fill a two-column grid; an odd count gets a placeholder item (id -1) to complete the last row
            int i = item.recipes.size();
            // Each recipe gets its position in the ingredient's recipe list, e.g. three recipes
            // get indices 0, 1 and 2, and the placeholder then gets 3.
            for(int c=0;c<i;c++){
                DietaryGuideIngredientsRecipesBean r = item.recipes.get(c);
                r.index = c;
                item.addSubItem(r);
            }
            // An ingredient with no recipes gets neither sub-items nor a placeholder.
            if (i % 2 == 1) {
                DietaryGuideIngredientsRecipesBean r = new DietaryGuideIngredientsRecipesBean();
                r.index = i;
                r.id = -1;
                item.addSubItem(r);
            }
            data.add(item);
        }
        return data;
    }

    @Override
    public void onDestroy() {
        // Requests started with this fragment as their tag are cancelled before the base class
        // tears down.
        ApiManager.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
