/*
 * Home card for one parents' workshop entry that inflates its layout into itself, sizes the cover
 * image to the screen width, and fills the title, description and image from a HomeWorkshopModel.
 * A tap on the card body opens the entry's detail page, and a tap on the workshop header opens the
 * list for its category. Each tap also reports an event through ApiManager. setData must come
 * before any tap, because both click paths read the stored model.
 */
package com.welrefen.app.view.home;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.activity.home.workstudio.WorkStudioActivity;
import com.welrefen.app.activity.home.workstudio.WorkStudioDetailActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.model.home.HomeWorkshopModel;
import com.welrefen.app.view.home.base.BaseRelativeLayout;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.SpUtil;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 首页爸妈工作间
 */

public class MotherWorkshopView extends BaseRelativeLayout implements View.OnClickListener {
    private RelativeLayout mContentView;
    private RelativeLayout mContentLayout;

    /**
     * Set by setData and read by onClick; it stays null until the first setData.
     */
    private HomeWorkshopModel mWorkshopModel;

    private RoundedImageView mImage;
    private TextView mTitle;
    private TextView mContent;

    private OnWorkshopClickListener mListener;


    public MotherWorkshopView(Context context) {
        this(context, null);
    }

    public MotherWorkshopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MotherWorkshopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void initView() {
        mContentView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_home_workshop_item, this);
        mContentLayout = (RelativeLayout) mContentView.findViewById(R.id.workshop_content_layout);
        LinearLayout workshopHome = (LinearLayout) mContentView.findViewById(R.id.workshop_home);
        mTitle = (TextView) mContentView.findViewById(R.id.workshop_title);
        mImage = (RoundedImageView) mContentView.findViewById(R.id.workshop_image);
        mContent = (TextView) mContentView.findViewById(R.id.workshop_content);

        // The cover keeps a 21:12 width-to-height ratio over the screen width minus 24dp. For
        // example, on a 1080px screen where 24dp is 72px, the height is (1080-72)*12/21 = 576px.
        int contentImageHeight = (int) (((float) (DisplayUtil.getDisplayWidthPixels(getContext()) - DisplayUtil.dip2px(getContext(), 24.0f))) * 12.0f / 21.0f);
        // Takes the RelativeLayout params from the inflated layout and sets them back, so the new
        // height takes effect.
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) mImage.getLayoutParams();
        imageParams.height = contentImageHeight;
        mImage.setLayoutParams(imageParams);

        workshopHome.setOnClickListener(this);
        mContentLayout.setOnClickListener(this);
    }

    public void setData(HomeWorkshopModel workshop) {
        mWorkshopModel = workshop;

        mTitle.setText(workshop.title);
        mContent.setText(workshop.jbb_desc);
        ImageLoaderUtil.getInstance().loadImage(getContext(), workshop.thumb, mImage);
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle for each tap carries the extras for whichever screen opens.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.workshop_content_layout:
                // The detail URL joins the saved user_id ("0" when none is saved) with the entry
                // id. The title, description and thumb are passed along with it to the detail
                // screen.
                String url = "http://app.workshop.example/index.php/V3/Beanmother/beanmotherInfo?uid=" + SpUtil.getInstance().getString("user_id", "0") + "&id=" + mWorkshopModel.id;
                bundle.putString("url", url);
                bundle.putString("content", mWorkshopModel.title);
                bundle.putString(WorkStudioDetailActivity.INTENT_CONTENT, mWorkshopModel.jbb_desc);
                bundle.putString("thumb", mWorkshopModel.thumb);
                openActivity(WorkStudioDetailActivity.class, bundle);
                ApiManager.getInstance().dmpEvent(this, "dmgf_detail");
                break;
            case R.id.workshop_home:
                // The list screen gets only the entry's category id.
                bundle.putString("cate_id", mWorkshopModel.catid);
                openActivity(WorkStudioActivity.class, bundle);
                ApiManager.getInstance().dmpEvent(this, "dmgf_list");
                break;
        }
    }

    public void setListener(OnWorkshopClickListener listener) {
        mListener = listener;
    }

    public interface OnWorkshopClickListener {
        void onTitleClick(View v);

        void onContentClick(View v);
    }
}
