/*
 * Feeds a list that repeats a fixed set of drawable resource ids without end; each row is inflated
 * from login_image_item.
 */
package com.welrefen.app.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrefen.app.R;
import com.welrefen.app.view.RecyclerHolder;

import java.util.List;

public class LoginImageAdapter extends RecyclerView.Adapter<RecyclerHolder> {

    private final Context context;
    private final List<Integer> images;

    public LoginImageAdapter(Context context, List<Integer> images) {
        this.context = context;
        this.images = images;
    }

    /**
     * The position wraps by modulo, e.g. with 3 images position 7 shows image 1. The list must not
     * be empty, since a zero size makes the modulo throw ArithmeticException.
     */
    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        // endless list: cycle through the images
        holder.setImageResource(R.id.image, images.get(position % images.size()));
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.login_image_item, parent, false);
        return new RecyclerHolder(view, context);
    }

    @Override
    public int getItemCount() {
        // Reporting Integer.MAX_VALUE items lets scrolling go on while only the few given images
        // are shown.
        return Integer.MAX_VALUE;
    }

}
