/*
 * Bottom-anchored dialog that lists the music player's current queue over a blurred copy of the
 * album art, where a tap switches the playing track. onAttach keeps the context that onCreate and
 * the views use. onCreateView builds the list and starts PlayQueueLoadTask, which reads the queue
 * off the main thread and then fills the adapter, sets the title and scrolls to the playing song.
 * onStart sizes the window to 60% of the screen height, and refreshAdapter lets other code redraw
 * the rows.
 */
package com.welrefen.app.fragment.tool;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.tool.ToolPlayListAdapter;
import com.welrefen.app.model.music.MusicInfo;
import com.welrefen.app.service.MusicPlayer;
import com.welrefen.app.util.HandlerUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 播放列表
 */
public class PlayQueueFragment extends DialogFragment {
    private RecyclerView playList;
    private TextView closeButton;
    private TextView title;
    private Handler handler;
    /**
     * Set in onAttach and read by onCreate, the views and the load task. onAttach runs before
     * onCreate, so the handler lookup sees it.
     */
    public Context mContext;
    /**
     * Filled on the background thread by loadQueue and read in onPostExecute on the main thread.
     * It stays null until a load finds a non-empty info map.
     */
    private ArrayList<MusicInfo> queueInfos;
    private ToolPlayListAdapter adapter;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomDatePickerDialog);
        handler = HandlerUtil.getInstance(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // Pins the dialog to the bottom edge, centred horizontally.
        attributes.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(attributes);
        View view = inflater.inflate(R.layout.fragment_play_queue, container);
        ImageView backBlurView = view.findViewById(R.id.back_blur);
        // Loads the current album art into the backdrop, blurred and faded in over 50 ms.
        Glide.with(mContext).load(MusicPlayer.getAlbumPath()).crossFade(50).bitmapTransform(new BlurTransformation(getContext(), 2, 8)).into(backBlurView);
        title = view.findViewById(R.id.title);
        closeButton = view.findViewById(R.id.close);
        playList = view.findViewById(R.id.play_list);
        playList.setLayoutManager(new LinearLayoutManager(mContext));
        playList.setHasFixedSize(true);
        playList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.play_list_divider).size(getResources().getDimensionPixelSize(R.dimen.divider_item_dp)).build());
        adapter = new ToolPlayListAdapter(null);
        playList.setAdapter(adapter);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The queue switch is posted 70 ms later on the shared handler. The -1 check skips
                // RecyclerView's NO_POSITION.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(position != -1){
                            MusicPlayer.setQueuePosition(position);
                            // Redraws every row after the queue position changes.
                            PlayQueueFragment.this.adapter.notifyDataSetChanged();
                        }
                    }
                },70);
            }
        });
        new PlayQueueLoadTask().execute();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // For example, a 1920-pixel-tall screen gives a dialog 1152 pixels high, spanning the full
        // width.
        int height = (int) (dm.heightPixels * 0.6);
        if(getDialog().getWindow()!=null){
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        getDialog().setCanceledOnTouchOutside(true);
    }

    public void refreshAdapter(){
        // The adapter exists only after onCreateView, so calls made before that are ignored.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    private class PlayQueueLoadTask extends AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            return loadQueue(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            updateQueueView(aVoid);
        }

        protected Void loadQueue(Void... voids){
            try{
                if(mContext != null){
                    // Each queue id is looked up in the player's id-to-info map, and an id missing
                    // from it adds a null entry that updateQueueView's loop skips. If the map is
                    // null or empty, queueInfos is left as it was.
                    HashMap<Long, MusicInfo> infos = MusicPlayer.getPlayinfos();
                    if(infos != null && infos.size()>0 ){
                        long[] list = MusicPlayer.getQueue();
                        final int len = list.length;
                        queueInfos = new ArrayList<>();
                        for (int i = 0; i < len; i++) {
                            queueInfos.add(infos.get(list[i]));
                        }
                    }
                }
            }catch (Exception e){
                // Any failure is printed and the task returns normally, leaving queueInfos as
                // before.
                e.printStackTrace();
            }
            return null;
        }

        protected void updateQueueView(Void aVoid){
            // Nothing changes when the queue came back empty or the load failed, so the list stays
            // empty.
            if(queueInfos != null && queueInfos.size()>0){
                adapter.setNewData(queueInfos);
                playList.setAdapter(adapter);
                // The title combines the album name with the queue size.
                title.setText(mContext.getString(R.string.play_list_count_format,MusicPlayer.getAlbumName(),queueInfos.size() ));
                // The loop does not stop at the first match, so if the playing id occurs more than
                // once the last occurrence is scrolled to. For example, ids [5, 9, 5] with 5
                // playing end at position 2.
                for (int i = 0; i < queueInfos.size(); i++) {
                    MusicInfo info = queueInfos.get(i);
                    if(info!=null && MusicPlayer.getCurrentAudioId()==info.songId){
                        playList.scrollToPosition(i);
                    }
                }
            }
        }
    }
}
