/*
 * Shows one note's author, time, content, images and comment and praise counts, and routes taps on
 * them. The constructors chain into initView, which inflates the layout into this view and finds
 * the child views. setData then takes the first note of a list, fills every view and builds a new
 * image adapter. onClick and the image-item listener read the stored note when the tap happens:
 * praise goes to OnNoteFooterChildClickListener, the avatar opens the author's user center, and a
 * tap on the footer itself opens the note detail. An image tap opens the note detail for video
 * notes and the photo browser for all other notes.
 */
package com.welrefen.app.view.note;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.note.NotePhotoBrowseActivity;
import com.welrefen.app.model.annotation.NoteType;
import com.welrefen.app.model.bean.note.NoteImageItemBean;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.module.note.activity.NoteDetailActivity;
import com.welrefen.app.module.note.adapter.NoteCommonImageAdapter;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.NoteTimeUtils;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记详情—显示笔记信息
 */

public class NoteDetailFooterLayout extends RelativeLayout implements View.OnClickListener {

    private ImageView mAvatar; //头像
    private TextView mGradeName; //等级
    private TextView mUsername; //昵称
    private ImageView mImageHot; //加精图标
    private TextView mTime; //发表时间
    private TextView mContent; //内容

    private RecyclerView mImageList; //图片列表
    private TextView mCommentBtn; //评论
    private TextView mSupportBtn; //赞

    /**
     * Note shown by the last setData. The click handlers read this field when a tap happens, so
     * they act on whichever note was set most recently.
     */
    private NoteItemBean mNoteItemBean;
    /**
     * Passed to loadRoundedImage as the rounding value. It is 0 until initView sets it from 21 dp.
     */
    private int mAvatarSize = 0; //头像大小

    private OnNoteFooterChildClickListener onChildClickListener; //点赞回调事件

    public void setOnNoteFooterChildClickListener(OnNoteFooterChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Receives this footer as well as the note id, so the caller knows which footer was tapped.
     */
    public interface OnNoteFooterChildClickListener { //点赞回调
        void onPraiseClick(NoteDetailFooterLayout noteDetailFooterLayout, String id);
    }


    public NoteDetailFooterLayout(Context context) {
        // Both shorter constructors chain into the three-argument one, so initView runs exactly
        // once whichever constructor is used.
        this(context, null);
    }

    public NoteDetailFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteDetailFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // With this as the root, inflate attaches the layout and returns this, so rootView is the
        // footer itself. Its click listener sends taps on the footer to the default branch of
        // onClick.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_note_detail_footer, this);

        //获取控件
        this.mAvatar = (ImageView) rootView.findViewById(R.id.avatar);
        this.mGradeName = (TextView) rootView.findViewById(R.id.grade_name);
        this.mUsername = (TextView) rootView.findViewById(R.id.user_name);
        this.mImageHot = (ImageView) rootView.findViewById(R.id.hot_image);
        this.mTime = (TextView) rootView.findViewById(R.id.time);
        this.mContent = (TextView) rootView.findViewById(R.id.content);
        this.mImageList = (RecyclerView) rootView.findViewById(R.id.image_container);
        this.mCommentBtn = (TextView) rootView.findViewById(R.id.comment);
        this.mSupportBtn = (TextView) rootView.findViewById(R.id.praise);


        //事件监听
        rootView.setOnClickListener(this);
        mSupportBtn.setOnClickListener(this);

        mAvatarSize = DisplayUtil.dip2px(getContext(), 21); //头像大小
    }

    //获取笔记的对象
    public NoteItemBean getNoteItemBean() {
        return mNoteItemBean;
    }

    //设置单条笔记
    public void setData(List<NoteItemBean> previousNotes) {
        // Only the first note is used, so the list must not be empty. A null first element leaves
        // every view unchanged but still stores null, and later taps then do nothing.
        this.mNoteItemBean = previousNotes.get(0);

        if (mNoteItemBean != null) {
            //加载头像
            ImageLoader option = new ImageLoader.Builder()
                    .url(mNoteItemBean.photo)
                    .imgView(mAvatar)
                    .placeHolder(R.drawable.user_ic_def_avatar)
                    .errorHolder(R.drawable.user_ic_def_avatar)
                    .build();
            ImageLoaderUtil.getInstance().loadRoundedImage(getContext(), option, mAvatarSize);

            //设置昵称
            mUsername.setText(mNoteItemBean.nickname);
            // create_time is multiplied by 1000 as a long before formatting, e.g. 1500 becomes
            // 1500000.
            mTime.setText(NoteTimeUtils.getInstance(getContext()).buildTimeString(mNoteItemBean.create_time * 1000L));

            // The hot icon shows for any top value above zero and is hidden otherwise.
            mImageHot.setVisibility(mNoteItemBean.top > 0 ? VISIBLE : GONE);

            mContent.setText(mNoteItemBean.content);

            //设置评论
            mCommentBtn.setText(mNoteItemBean.comment == 0 ? getContext().getResources().getString(R.string.user_center_comment) : String.valueOf(mNoteItemBean.comment));

            //设置赞
            mSupportBtn.setText(mNoteItemBean.support == 0 ? getContext().getResources().getString(R.string.user_center_praise) : String.valueOf(mNoteItemBean.support));

            // A comment or praise count of 0 shows its label string instead of "0". is_support
            // equal to 1 picks the highlighted icon and the discovery_pressed colour, and any
            // other value gives the plain icon and color_99.
            boolean isSupport = mNoteItemBean.is_support == 1;

            //赞按钮
            Drawable drawable = getContext().getResources().getDrawable(isSupport ? R.drawable.note_list_support_on : R.drawable.ic_note_item_support);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  //这一步必须要做,否则不会显示.
            // Unlike the comment header, this icon sits to the left of the count.
            mSupportBtn.setCompoundDrawables(drawable, null, null, null);

            //赞数字
            mSupportBtn.setTextColor(getContext().getResources().getColor(isSupport ? R.color.discovery_pressed : R.color.color_99));

            // The avatar listener is attached only here, so the avatar does not respond to taps
            // until setData has run.
            mSupportBtn.setOnClickListener(this);

            // 头像
            mAvatar.setOnClickListener(this);

            // 星级身份
            boolean isLevelVisible = mNoteItemBean.group != null && mNoteItemBean.group.is_show == 1;
            // 文字
            mGradeName.setText(isLevelVisible ?
                    getContext().getString(R.string.user_level_name_format, mNoteItemBean.group.gname) : null);
            // 可见性
            mGradeName.setVisibility(isLevelVisible ? VISIBLE : GONE);

            // 是否直接进入笔记详情
            final boolean isForward = (mNoteItemBean.getItemType() == NoteType.ITEM_VIDEO);

            // 图片
            NoteCommonImageAdapter listAdapter = new NoteCommonImageAdapter(mNoteItemBean.pictures, isForward);

            // Every call to setData makes a new adapter from the note's picture list and the video
            // flag.
            RecyclerViewHelper.initRecyclerViewH(getContext(), mImageList, listAdapter);
            listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // isForward is fixed when this adapter is created, while mNoteItemBean is read
                    // at the moment of the tap.
                    if (isForward) {
                        NoteDetailActivity.start(getContext(), mNoteItemBean.id);
                    } else {
                        // Collects the big image URLs in picture order, so the tapped position
                        // indexes straight into this list.
                        ArrayList<String> photoList = new ArrayList<String>();
                        for (NoteImageItemBean image : mNoteItemBean.pictures) {
                            photoList.add(image.big);
                        }
                        //图片浏览界面
                        Intent intent = new Intent(getContext(), NotePhotoBrowseActivity.class);
                        // The index is sent as a String, e.g. position 2 becomes "2", so the
                        // browser has to read it as a string extra.
                        intent.putExtra("note_photo_index", String.valueOf(position));
                        intent.putStringArrayListExtra("note_photo_list", photoList);
                        getContext().startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) { //点击事件
        switch (view.getId()) { //判断
            case R.id.praise: //赞
                // Both a note and a listener are needed; otherwise the tap is dropped.
                if (mNoteItemBean != null && onChildClickListener != null) {
                    onChildClickListener.onPraiseClick(NoteDetailFooterLayout.this, mNoteItemBean.id);
                }
                break;
            case R.id.avatar: //头像
                if (mNoteItemBean != null) {
                    UserCenterActivity.start(getContext(), mNoteItemBean.uid);
                }
                break;
            // Reached by taps on the footer itself, through the listener set on rootView in
            // initView.
            default:
                if (mNoteItemBean != null) {
                    NoteDetailActivity.start(getContext(), mNoteItemBean.id);
                }
                break;
        }
    }

}
