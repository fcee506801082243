/*
 * Hosts a two-pane recipe screen: a category list child fragment in one container and a recipe
 * grid child fragment in the other, both built from the effects list and type in the arguments. It
 * registers on the EventBus in onCreate and unregisters in onDestroy. While registered, each
 * RecipesCateEvent with a matching type swaps in a new grid for the chosen effect id, on the main
 * thread. With no effects it hides the grid container and shows a no-data view where the category
 * list would be.
 */
package com.welrefen.app.fragment.tool;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welrefen.app.R;
import com.welrefen.app.model.event.RecipesCateEvent;
import com.welrefen.app.model.tool.RecipeEffectsBean;
import com.welrefen.core.base.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NutritionRecipesFragment extends BaseFragment {

    public static final String ARGS_TYPE = "args_type";
    public static final String ARGS_ARRAY = "args_array";

    private int type;
    private ArrayList<RecipeEffectsBean> effects;
    private FragmentManager fragmentManager;
    private FrameLayout cateContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt(ARGS_TYPE);
        effects = getArguments().getParcelableArrayList(ARGS_ARRAY);
        // Paired with the unregister call in onDestroy; this fragment receives events only between
        // the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nutrition_recipes, container, false);
    }

    @Override
    protected void initData(View view) {
        FrameLayout container = (FrameLayout) view.findViewById(R.id.info_container);
        cateContainer = (FrameLayout) view.findViewById(R.id.cate_container);
        fragmentManager = getChildFragmentManager();
        // effects must be non-null; an empty list takes the no-data branch.
        if (effects.size() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.cate_container, NutritionRecipesCateFragment.newInstance(effects, type));
            transaction.commit();

            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            // The category fragment posts no event for its initial selection, so the first
            // effect's grid is shown here directly.
            showDetail(effects.get(0).effect_id);
        } else {
            if (container.getVisibility() != View.GONE) {
                container.setVisibility(View.GONE);
                // The no-data view is added only when the grid container was not already GONE.
                showEmptyView();
            }
        }
    }

    private void showEmptyView() {
        View emptyView = inflater.inflate(R.layout.layout_nutrition_recipes_no_data, null);
        // Clears cateContainer first, so the no-data view is its only child.
        cateContainer.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cateContainer.addView(emptyView, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecipesCateEvent event) {
        // Events from category lists of another type are ignored, which lets several of these
        // fragments share the bus.
        if (event.getType() == type) {
            showDetail(event.getId());
        }
    }

    private void showDetail(int id) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace keeps at most one grid in info_container; each selection discards the previous
        // grid and its loaded pages.
        transaction.replace(R.id.info_container, NutritionRecipesDetailFragment.newInstance(type, id));
        transaction.commit();
    }
}
