/*
 * Shows one album image in a rounded view and prepares an endless rotation of the fragment's root
 * view. The image URL comes from newInstance's arguments or a later setAlbumPath call. onStart
 * builds a linear 25-second animator from 0 to 360 degrees that repeats without end. It stores
 * that animator as the root view's tag under tag_animator and does not start it here.
 */
package com.welrefen.app.fragment.tool;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.welrefen.app.R;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class RoundFragment extends BaseFragment {
    private RoundedImageView imageView;
    private ObjectAnimator rotationAnimator;
    private String album;

    public static RoundFragment newInstance(String album) {
        RoundFragment fragment = new RoundFragment();
        Bundle args = new Bundle();
        args.putString("album", album);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            album = getArguments().getString("album");
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_roundimage, container, false);
    }

    @Override
    protected void initData(View view) {
        imageView = view.findViewById(R.id.center_image);
        if (!TextUtils.isEmpty(album)) {
            setAlbumPath(album);
        }
    }

    /**
     * Builds the image request with an error placeholder and hands it to the shared image loader.
     * The target is the view found in initData.
     */
    public void setAlbumPath(String url) {
        ImageLoader imageLoader = new ImageLoader.Builder().url(url).errorHolder(R.drawable.ic_disk_play_program).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(getActivity(), imageLoader);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Created on each onStart, so each return to the started state replaces the tagged
        // animator with a new one.
        rotationAnimator = ObjectAnimator.ofFloat(getView(), "rotation", 0f, 360f);
        // -1 is ValueAnimator.INFINITE, so the spin never ends on its own.
        rotationAnimator.setRepeatCount(-1);
        rotationAnimator.setDuration(25000);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        if (getView() != null) {
            getView().setTag(R.id.tag_animator, rotationAnimator);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the field. The animator is not cancelled here, and the view tag still refers
        // to it.
        if (rotationAnimator != null) {
            rotationAnimator = null;
        }
    }
}
