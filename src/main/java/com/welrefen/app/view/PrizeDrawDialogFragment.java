/*
 * Dialog fragment that shows an animated prize image and a close button. The style is set in
 * onCreate, then onCreateView inflates the layout, binds the views, starts the GIF load and
 * attaches listeners. Tapping the prize notifies the optional listener and then closes the dialog,
 * while the close button only closes it.
 */
package com.welrefen.app.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welrefen.app.R;

public class PrizeDrawDialogFragment extends DialogFragment {
	private OnPrizeClickListener prizeClickListener;
	public void setOnPrizeClickListener(OnPrizeClickListener listener) {
		this.prizeClickListener = listener;
	}

	private ImageView prizeImage;
	private ImageButton closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the custom theme to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not applied.
        View view = inflater.inflate(R.layout.fragment_dialog_prize_draw, null);

		// initListeners uses the fields set here, so this order is required to avoid null views.
		initViews(view);
		initListeners();

        return view;
    }

	private void initListeners() {
		closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

		prizeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is notified before dismissing, and the dialog closes even when no
				// listener is set.
				if(prizeClickListener != null) prizeClickListener.onPrizeClick();
				dismiss();
			}
		});
	}

	private void initViews(View view) {
		prizeImage = (ImageView)view.findViewById(R.id.prize_draw);
		closeButton = (ImageButton)view.findViewById(R.id.close);

        // Loads the drawable as an animated GIF through Glide, tied to the hosting activity and
        // caching the source data on disk.
        Glide.with(getActivity())
                .load(R.drawable.img_prize_draw_dialog_1)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(prizeImage);
	}

	public interface OnPrizeClickListener {
		void onPrizeClick();
	}
}
