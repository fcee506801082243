/*
 * Shows a two-level expandable list in which category header rows (level 0) expand or collapse
 * their dictionary entry rows (level 1), and entry rows open a detail screen. The arrow icon on
 * each header is restored on every rebind from expandedStates, a map keyed by category id. The
 * header click handler flips that map only for categories that have sub-items.
 * onNotifyDataSetChanged clears the map before a full refresh, so arrows from earlier data are not
 * restored. Entry clicks start the detail activity with the entry's ids and name, then log an
 * analytics event.
 */
package com.welrefen.app.adapter.tool;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.EncyclopediasDetailsActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.model.tool.EncyclopediasListBean;

import java.util.HashMap;
import java.util.List;

public class EncyclopediasListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Item types that each entity reports; the constructor maps level 0 to the title layout and
     * level 1 to the value layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Maps a category id to whether its arrow should show the expanded state; an absent id leaves
     * the default right arrow set during binding.
     */
    private HashMap<String, Boolean> expandedStates = new HashMap<>();

    public EncyclopediasListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.adapter_encyclopedias_title_item);
        addItemType(TYPE_LEVEL_1, R.layout.adapter_encyclopedias_value_item);
    }

    /**
     * Used in place of a plain notifyDataSetChanged when the data is replaced, so arrow states
     * keyed by old category ids are dropped.
     */
    public void onNotifyDataSetChanged() {
        expandedStates.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final EncyclopediasListBean.ListBean item0 = (EncyclopediasListBean.ListBean) item;
                holder.setText(R.id.txt_title, item0.getCat_name());
                // Resets to the right arrow first because holders are recycled; without this, a
                // recycled holder whose category has no map entry could keep another category's
                // bottom arrow.
                holder.setImageResource(R.id.img_right, R.drawable.ico_encyclopedias_right);
                if (expandedStates.get(item0.getCat_id()) != null) {
                    // True shows the bottom arrow and false the right arrow; in both cases the
                    // view is hidden while the image changes and then shown again.
                    if (expandedStates.get(item0.getCat_id())) {
                        holder.setVisible(R.id.img_right, false);
                        holder.setImageResource(R.id.img_right, R.drawable.ico_encyclopedias_bottom);
                        holder.setVisible(R.id.img_right, true);
                    } else {
                        holder.setVisible(R.id.img_right, false);
                        holder.setImageResource(R.id.img_right, R.drawable.ico_encyclopedias_right);
                        holder.setVisible(R.id.img_right, true);
                    }
                }

                // The listener is replaced on every bind and captures this binding's item0 and
                // holder, so it always acts on the row currently shown.
                holder.getView(R.id.lly_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // isExpanded is read before the library's expand or collapse call, and
                            // the call uses the holder's current adapter position rather than a
                            // position captured at bind time.
                            if (item0.isExpanded()) {
                                collapse(holder.getAdapterPosition());
                            } else {
                                expand(holder.getAdapterPosition());
                            }
                            // Only categories with at least one sub-item toggle their state, so
                            // empty categories keep the right arrow; an absent or false entry
                            // becomes true, and true becomes false.
                            if ((item0.getSubItems() != null) && (item0.getSubItems().size() != 0)) {
                                if (expandedStates.get(item0.getCat_id()) != null && expandedStates.get(item0.getCat_id())) {
                                    expandedStates.put(item0.getCat_id(), false);
                                } else {
                                    expandedStates.put(item0.getCat_id(), true);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });

                break;

            case TYPE_LEVEL_1:
                // Level-1 rows are the dictionary entries inside an expanded category.
                final EncyclopediasListBean.ListBean.DictListBean item1 = (EncyclopediasListBean.ListBean.DictListBean) item;
                holder.setText(R.id.txt_title, item1.getDict_name());
                holder.getView(R.id.lly_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts the detail screen from the clicked view's context, passing the
                        // dictionary id, the display name and the row id under the keys DICT_ID,
                        // TITLE and SELECT_ID, then records the analytics event.
                        Intent intent = new Intent(view.getContext(), EncyclopediasDetailsActivity.class);
                        intent.putExtra("DICT_ID", item1.getDict_id());
                        intent.putExtra("TITLE", item1.getDict_name());
                        intent.putExtra("SELECT_ID", item1.getId());
                        view.getContext().startActivity(intent);
                        ApiManager.getInstance().dmpEvent(this, "baike_entry_detail");
                    }
                });
                break;
        }
    }


}
