/*
 * Turns a list of prize entries into RecyclerView rows with a fixed width. Each row shows the
 * prize name, description, water droplet count and background image, plus a choose label whose
 * enabled state and text follow the entry's selected flag. As with the wish list, the adapter is
 * the shared click listener: each bind tags the row with its position, and onClick forwards that
 * position to the optional OnItemClickListener. The list is held by reference and is not copied.
 */
package com.welrefen.app.adapter.wish;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.model.wish.GetWishListChoosePrizesBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class WishListShoosePrizesAdapter extends RecyclerView.Adapter<WishListShoosePrizesAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = "WishListAdapter";
    private List<GetWishListChoosePrizesBean.ListBean> beans;

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public WishListShoosePrizesAdapter(List<GetWishListChoosePrizesBean.ListBean> beans) {
        this.beans = beans;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public WishListShoosePrizesAdapter setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_wish_chooseprizes_item, viewGroup, false);
        // Row width is 177 passed through DisplayUtil.dip2px using the parent's context, not a
        // fraction of the screen. Height wraps the content.
        view.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(viewGroup.getContext(),177), ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        GetWishListChoosePrizesBean.ListBean itemBean = beans.get(position);

        viewHolder.txt_title.setText(itemBean.getPrize_name());
        viewHolder.txt_content.setText(itemBean.getPrize_desc());
        // String.valueOf turns the count into text. TextView.setText also has an int overload that
        // treats its argument as a string resource id.
        viewHolder.txt_water_total.setText(String.valueOf(itemBean.getWater_droplets()));

        ImageView img_bg = viewHolder.img_bg;
        ImageLoader builder = new ImageLoader.Builder()
                .url(itemBean.getThumb())
                .imgView(img_bg)
                .build();
        ImageLoaderUtil.getInstance().loadImage(viewHolder.txt_title.getContext(), builder);

        // Both branches set both the enabled state and the text. A recycled holder would otherwise
        // keep the state of the row it showed before.
        if (itemBean.getSelectd()) {
            viewHolder.txt_choose.setEnabled(true);
            viewHolder.txt_choose.setText("已选择");
        } else {
            viewHolder.txt_choose.setEnabled(false);
            viewHolder.txt_choose.setText("选择");
        }
        // The row position is stored here. onClick reads it back with an int cast.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onClick(View view) {
        // Without a listener the click does nothing.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, (int)view.getTag());
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title;
        public TextView txt_water_total;
        public TextView txt_content;
        public TextView txt_choose;
        public ImageView img_bg;

        public ViewHolder(View view) {
            super(view);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_water_total = (TextView) view.findViewById(R.id.txt_water_total);
            txt_content = (TextView) view.findViewById(R.id.txt_content);
            txt_choose = (TextView) view.findViewById(R.id.txt_choose);
            img_bg = (ImageView)view.findViewById(R.id.img_bg);

        }

    }
}
