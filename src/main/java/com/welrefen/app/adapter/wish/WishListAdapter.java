/*
 * Turns a list of wish entries into RecyclerView rows, each three quarters of the screen wide. A
 * row shows the title, the parent's message and nickname, the selection percentage, two images
 * loaded through ImageLoaderUtil, and a state label. The adapter keeps the caller's list itself
 * rather than a copy, so getItemCount and binding always read its current contents. The adapter is
 * also the single click listener for every row: onBindViewHolder stores the row position as the
 * view's tag, and onClick reads it back and passes it to the optional OnItemClickListener.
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
import com.welrefen.app.model.wish.GetWishListBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.ViewHolder>  implements View.OnClickListener {

    private static final String TAG = "WishListAdapter";
    private List<GetWishListBean.ListBean> beans;

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public WishListAdapter(List<GetWishListBean.ListBean> beans) {
        this.beans = beans;
    }

    /**
     * Returns this so the call can be chained onto the constructor, for example new
     * WishListAdapter(list).setOnItemClickListener(listener).
     */
    public WishListAdapter setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

        return this;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_wish_wishlist_item, viewGroup, false);
        // Width is W minus W / 4.0f, computed in float and then truncated. For a 1080 px display
        // that is 1080 - 270 = 810; for 1081 px it is 1081 - 270.25 = 810.75, which becomes 810.
        view.setLayoutParams(new LinearLayout.LayoutParams((int)(DisplayUtil.getDisplayWidthPixels(viewGroup.getContext()) -
                DisplayUtil.getDisplayWidthPixels(viewGroup.getContext()) / 4.0f), ViewGroup.LayoutParams.WRAP_CONTENT));
        // One listener object serves all rows. Which row was clicked is known only from the tag
        // that onBindViewHolder sets.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        GetWishListBean.ListBean itemBean = beans.get(position);

        viewHolder.txt_title.setText(itemBean.getTitle());
        viewHolder.txt_title_tag.setText(itemBean.getTitle());
        viewHolder.txt_content.setText(itemBean.getParents_message());
        viewHolder.txt_username.setText(itemBean.getParents_nickname());
        viewHolder.txt_percentage.setText(itemBean.getSelect_percent() + "%的用户选择该愿望");

        RoundedImageView header = viewHolder.header;
        ImageLoader builder = new ImageLoader.Builder()
                .url(itemBean.getParents_photo())
                .imgView(header)
                .build();
        // Both image loads use the context of a view inside the holder rather than a stored
        // context.
        ImageLoaderUtil.getInstance().loadImage(viewHolder.txt_title.getContext(), builder);

        ImageView img_icon = viewHolder.img_icon;
        builder = new ImageLoader.Builder()
                .url(itemBean.getThumb())
                .imgView(img_icon)
                .build();
        ImageLoaderUtil.getInstance().loadImage(viewHolder.txt_title.getContext(), builder);

        // Only the value 1 shows the label; any other value hides it. The else branch is needed
        // because a recycled holder may still be showing the label from an earlier row.
        if (itemBean.getSelected() == 1) {
            viewHolder.txt_state.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txt_state.setVisibility(View.GONE);
        }

        // The tag is reset on every bind so that a recycled view reports its current position.
        // onClick casts this tag to int.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onClick(View view) {
        // When no listener has been set, clicks are ignored.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, (int)view.getTag());
        }
    }

    /**
     * Looks up the child views once per inflated row, so later binds reuse the references instead
     * of calling findViewById again.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title;
        public TextView txt_title_tag;
        public TextView txt_state;
        public TextView txt_content;
        public TextView txt_username;
        public TextView txt_percentage;
        public RoundedImageView header;
        public ImageView img_icon;


        public ViewHolder(View view) {
            super(view);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_title_tag = (TextView) view.findViewById(R.id.txt_title_tag);
            txt_state = (TextView) view.findViewById(R.id.txt_state);
            txt_content = (TextView) view.findViewById(R.id.txt_content);
            txt_username = (TextView) view.findViewById(R.id.txt_username);
            txt_percentage = (TextView) view.findViewById(R.id.txt_percentage);
            header = (RoundedImageView)view.findViewById(R.id.header);
            img_icon = (ImageView) view.findViewById(R.id.img_icon);

        }

    }
}
