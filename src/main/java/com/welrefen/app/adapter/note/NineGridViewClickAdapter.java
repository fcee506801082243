/*
 * Opens the photo browser when an image in the nine-grid is tapped. onImageItemClick collects each
 * item's big URL in list order, then starts NotePhotoBrowseActivity with that list and the tapped
 * index.
 */
package com.welrefen.app.adapter.note;

import android.content.Context;
import android.content.Intent;

import com.welrefen.app.activity.note.NotePhotoBrowseActivity;
import com.welrefen.app.model.bean.note.NoteImageItemBean;
import com.welrefen.app.view.ninegrid.NineGridView;
import com.welrefen.app.view.ninegrid.NineGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class NineGridViewClickAdapter extends NineGridViewAdapter {

    public NineGridViewClickAdapter(Context mContext, List<NoteImageItemBean> imageInfo) {
        super(mContext, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<NoteImageItemBean> imageInfo) {
        ArrayList<String> picUrls = new ArrayList<>();
        for (int i = 0; i < imageInfo.size(); i++) {
            NoteImageItemBean imageItemBean = imageInfo.get(i);
            // A null big value is added as it is, so the list always has the same length and order
            // as imageInfo and an index into one selects the same image in the other.
            picUrls.add(imageItemBean.big);
        }
        Intent intent = new Intent(context, NotePhotoBrowseActivity.class);
        // The index is sent as a String, not an int, so the receiving activity has to read it as a
        // string extra.
        intent.putExtra("note_photo_index", String.valueOf(index));
        intent.putStringArrayListExtra("note_photo_list", picUrls);
        context.startActivity(intent);
    }
}
