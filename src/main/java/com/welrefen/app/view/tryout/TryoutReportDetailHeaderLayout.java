/*
 * Fills the header of a tryout report detail screen from a NoteDetailBean: author row, text,
 * images, tags, view and comment counts, supporters, related topics, support count and an optional
 * recommended product. Views are looked up once during construction, and setData then writes into
 * them and may be called again, reusing the image and supporter adapters built on the first call.
 * Taps go to one click handler that reads the bean stored by the last setData. Each tap either
 * opens a screen directly or is passed to the registered OnNoteItemChildClickListener, so the host
 * performs the follow and support actions and refreshes the header.
 */
package com.welrefen.app.view.tryout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.CommonWebActivity;
import com.welrefen.app.activity.note.NotePhotoBrowseActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.bean.note.NoteImageItemBean;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.bean.note.NoteTopicItemBean;
import com.welrefen.app.model.bean.tryout.TryoutReportDetailProductBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.model.note.NoteDetailBean;
import com.welrefen.app.module.note.activity.NoteTopicCategoryActivity;
import com.welrefen.app.module.note.activity.NoteTopicDetailsActivity;
import com.welrefen.app.module.note.adapter.NoteCommonImageAdapter;
import com.welrefen.app.module.note.adapter.NoteDetailHeaderUserAdapter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.module.user.activity.UserSupportListActivity;
import com.welrefen.app.util.NoteTimeUtils;
import com.welrefen.app.util.OpenUrlUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.view.flow.FlowLayout;
import com.welrefen.app.view.flow.TagAdapter;
import com.welrefen.app.view.flow.TagFlowLayout;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.SpUtil;

import java.util.ArrayList;

/**
 * desc   : 报告详情页面头部布局
 */

public class TryoutReportDetailHeaderLayout extends RelativeLayout implements View.OnClickListener{

    /**
     * Avatar size of 21dp converted to pixels in initView, then passed to loadRoundedImage for
     * every avatar load.
     */
    private int mAvatarSize;

    private ImageView mAvatar;
    private TextView mGradeName, mNickname, mDisplayTime, mFollowText, mNoteCount,
            mNoteContent, mMoreTopicBtn, mRelatedTopics, mSupportBtn, mSupportCount;
    private TagFlowLayout mTagLayout;
    private RecyclerView mUserContainer, mImageContainer;
    private ImageView mHotTag;
    private RelativeLayout mDataContainer;
    private ConstraintLayout mGoodsInfoLayout;
    private ImageView mGoodsImage;
    private TextView mPresentPrice, mOriginalCost, mGoodsName, mBuyBtn;

    private NoteCommonImageAdapter mImageAdapter;
    private NoteDetailHeaderUserAdapter mUserAdapter;
    /**
     * Last non-null bean given to setData. onClick and getNoteItemBean read it, so clicks act on
     * the most recently bound data.
     */
    private NoteDetailBean mNoteDetailBean;

    public TryoutReportDetailHeaderLayout(Context context) {
        this(context, null);
    }

    public TryoutReportDetailHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so initView runs for each creation path before any
     * setData call.
     */
    public TryoutReportDetailHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * May be left unset. Each callback site checks for null, and the follow and support taps then
     * do nothing beyond their local effects.
     */
    public void setOnNoteItemChildClickListener(OnNoteItemChildClickListener onNoteItemChildClickListener) {
        this.onNoteItemChildClickListener = onNoteItemChildClickListener;
    }

    /**
     * Inflating with this as root attaches the layout to this view and returns this view, so the
     * cast to RelativeLayout holds. Every later method assumes these lookups have already run.
     */
    protected void initView() {
        RelativeLayout headerView = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.layout_tryout_report_detail_header, this);

        mAvatarSize = DisplayUtil.dip2px(getContext(), 21);
        mAvatar = headerView.findViewById(R.id.avatar);
        mGradeName = headerView.findViewById(R.id.grade_name);
        mNickname = headerView.findViewById(R.id.nickname);
        mDisplayTime = headerView.findViewById(R.id.display_time);
        mFollowText = headerView.findViewById(R.id.user_follow_text);
        mNoteCount = headerView.findViewById(R.id.note_count);
        mNoteContent = headerView.findViewById(R.id.content);
        mTagLayout = headerView.findViewById(R.id.note_tag);
        mMoreTopicBtn = headerView.findViewById(R.id.more_topic);
        mImageContainer = headerView.findViewById(R.id.image_container);
        mRelatedTopics = headerView.findViewById(R.id.related_topics);
        // A ClickableSpan only receives taps when the TextView has a LinkMovementMethod, so the
        // topic spans built in setData depend on this line.
        mRelatedTopics.setMovementMethod(LinkMovementMethod.getInstance());
        mUserContainer = headerView.findViewById(R.id.user_container);
        mSupportBtn = headerView.findViewById(R.id.zan_btn);
        mSupportCount = headerView.findViewById(R.id.zan_count);
        mHotTag = headerView.findViewById(R.id.hot_tag);
        mDataContainer = headerView.findViewById(R.id.data_container);

        mGoodsInfoLayout = headerView.findViewById(R.id.goods_info_layout);
        mGoodsImage = headerView.findViewById(R.id.goods_image);
        mPresentPrice = headerView.findViewById(R.id.present_price);
        mOriginalCost = headerView.findViewById(R.id.original_cost);
        mGoodsName = headerView.findViewById(R.id.goods_name);
        mBuyBtn = headerView.findViewById(R.id.buy_btn);
    }

    /**
     * Returns null both before any data is bound and when the bound bean has no notes_info.
     */
    public NoteItemBean getNoteItemBean() {
        return mNoteDetailBean != null ? mNoteDetailBean.notes_info : null;
    }

    /**
     * A null bean is ignored and keeps the previous content. A bean without notes_info still
     * becomes the current bean and gets click listeners, but onClick then returns early.
     */
    public void setData(NoteDetailBean noteDetailBean) {
        if(noteDetailBean != null) {
            mNoteDetailBean = noteDetailBean;
            final NoteItemBean noteInfo = noteDetailBean.notes_info;
            if(noteInfo != null) {
                ImageLoader imageLoader = new ImageLoader.Builder().placeHolder(R.drawable.user_ic_def_avatar)
                        .errorHolder(R.drawable.user_ic_def_avatar)
                        .url(noteInfo.photo)
                        .imgView(mAvatar)
                        .build();

                ImageLoaderUtil.getInstance().loadRoundedImage(getContext(), imageLoader, mAvatarSize);

                // The grade is shown only when group exists and is_show equals 1. In every other
                // case the text is set to null and the view is hidden.
                boolean isShowGrade = false;
                if (noteInfo.group != null) {
                    if (noteInfo.group.is_show == 1) {
                        isShowGrade = true;
                    }
                }
                String upGradeStr = null;
                if (isShowGrade)
                    upGradeStr = getContext().getString(R.string.user_level_name_format, noteInfo.group.gname);
                mGradeName.setText(upGradeStr);
                mGradeName.setVisibility(isShowGrade ? View.VISIBLE : View.GONE);

                mNickname.setText(noteInfo.nickname);
                // Multiplying by 1000L treats create_time as seconds, converts it to milliseconds
                // and does the arithmetic in long.
                mDisplayTime.setText(NoteTimeUtils.getInstance(getContext()).
                        buildTimeString(noteInfo.create_time * 1000L));
                mHotTag.setVisibility(noteInfo.top > 0 ? View.VISIBLE : View.GONE);
                mNoteContent.setText(noteInfo.content);

                // The follow button is hidden only when the note's uid equals the stored user_id.
                // With no stored id, equals returns false and the button stays visible.
                final String userId = SpUtil.getInstance().getString("user_id", null);
                if (noteInfo.uid != null && noteInfo.uid.equals(userId)) {
                    mFollowText.setVisibility(View.GONE);
                } else {
                    mFollowText.setVisibility(View.VISIBLE);
                    setFollowState(noteInfo.is_follow == 1);
                }

                if(noteInfo.pictures != null && noteInfo.pictures.size() > 0) {
                    mImageContainer.setVisibility(View.VISIBLE);
                    // The adapter and its layout manager are chosen only on the first call that
                    // has pictures. A single picture at that point gives a horizontal list, and
                    // two or more give a 3-column grid. Later calls keep that choice and only swap
                    // the data.
                    if (mImageAdapter == null) {
                        mImageAdapter = new NoteCommonImageAdapter(null, false, 9);
                        if(noteInfo.pictures.size() == 1) {
                            RecyclerViewHelper.initRecyclerViewH(getContext(), mImageContainer, mImageAdapter);
                        } else {
                            RecyclerViewHelper.initRecyclerViewG(getContext(), mImageContainer, mImageAdapter, 3);
                        }
                        // The browser receives the big URL of every item in adapter order plus the
                        // tapped index as a string. With three images and a tap on the second, it
                        // gets three URLs and "1".
                        mImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                ArrayList<String> selectList=new ArrayList<>();
                                for (Object item: adapter.getData()) {
                                    selectList.add(((NoteImageItemBean) item).big);
                                }
                                Intent photoIntent=new Intent(getContext(), NotePhotoBrowseActivity.class);
                                photoIntent.putExtra("note_photo_index", String.valueOf(position));
                                photoIntent.putStringArrayListExtra("note_photo_list", selectList);
                                getContext().startActivity(photoIntent);
                            }
                        });
                    }
                    mImageAdapter.setNewData(noteInfo.pictures);
                    mImageContainer.setAdapter(mImageAdapter);
                } else {
                    mImageContainer.setVisibility(View.GONE);
                }

                // Empty tags are dropped so no blank chips appear. For example, "a,,b" splits into
                // "a", "" and "b", and only "a" and "b" are shown. Trailing empty pieces such as
                // in "a,b," are already removed by split.
                if (TextUtils.isEmpty(noteInfo.tags)) {
                    mTagLayout.setVisibility(View.GONE);
                } else {
                    mTagLayout.setVisibility(View.VISIBLE);
                    String[] rawTags = noteInfo.tags.split(",");
                    ArrayList<String> itemList = new ArrayList<>();
                    for (String item : rawTags) {
                        if (item != null && !item.equals(""))
                            itemList.add(item);
                    }
                    String[] tags = new String[itemList.size()];
                    // The array passed to toArray already has the exact size, so it is filled in
                    // place and used as the adapter's tag array.
                    mTagLayout.setAdapter(new TagAdapter<String>(itemList.toArray(tags)) {

                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            return createTagView(parent, position, s);
                        }

                        public View createTagView(FlowLayout parent, int position, String s) {
                            // Inflating against mTagLayout with attachToRoot false gives the chip
                            // that parent's layout params without adding it. The flow layout adds
                            // it itself.
                            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_note_detail_tag,
                                    mTagLayout, false);
                            tv.setText(s);
                            return tv;
                        }
                    });
                }

                String countStr = getContext().getString(R.string.note_detail_count_format, noteInfo.views, noteInfo.comment);
                mNoteCount.setText(countStr);

                // The strip is driven by two values: support_list supplies the avatars and
                // notes_info.support is the total count shown and compared against 6.
                if (noteDetailBean.support_list == null || noteDetailBean.support_list.size() == 0) {
                    mUserContainer.setVisibility(View.GONE);
                } else {
                    final int totalUserCount = noteDetailBean.notes_info.support;
                    mUserContainer.setVisibility(VISIBLE);
                    if (mUserAdapter == null) {

                        mUserAdapter = new NoteDetailHeaderUserAdapter(null, totalUserCount);
                        RecyclerViewHelper.initRecyclerViewH(getContext(), mUserContainer, mUserAdapter);
                        // Items before index 6 are real users and open their user center. Index 6
                        // and beyond opens the full supporter list for the current note, looked up
                        // when the tap happens rather than when the listener was created.
                        mUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (position < 6) {
                                    final UserItemBean userItemBean = (UserItemBean) adapter.getData()
                                            .get(position);
                                    if (userItemBean != null)
                                        UserCenterActivity.start(getContext(), userItemBean.uid);
                                } else {
                                    NoteItemBean currentNote = getNoteItemBean();
                                    if (currentNote != null)
                                        UserSupportListActivity.start(getContext(), currentNote.id, CommentType.TRYOUT_REPORT);
                                }
                            }
                        });
                    }
                    // extra empty entry serves as the "more supporters" item
                    if (totalUserCount > 6)
                        noteDetailBean.support_list.add(new UserItemBean());
                    // The total is set again on each call because the adapter was built with the
                    // total from the first call only.
                    mUserAdapter.setTotalCount(totalUserCount);
                    mUserAdapter.setNewData(noteDetailBean.support_list);
                    mUserContainer.setAdapter(mUserAdapter);
                }

                // The "more topics" button and the related-topics line share one visibility flag,
                // so both appear only when topic_list has at least one entry.
                boolean isShowTopicContainer = false;
                if(noteInfo.topic_list != null && noteInfo.topic_list.size() > 0) {
                    isShowTopicContainer = true;
                }
                mMoreTopicBtn.setVisibility(isShowTopicContainer ? VISIBLE : GONE);
                mRelatedTopics.setVisibility(isShowTopicContainer ? VISIBLE : GONE);
                if(isShowTopicContainer) {
                    int margin = DisplayUtil.dip2px(getContext(), 4);
                    // The text is the related_topics prefix followed by each topic as "#name#"
                    // with its own click span and a 4dp space. Topics A and B give the prefix,
                    // "#A#", a space, "#B#" and a space.
                    SpanUtils spanBuilder = new SpanUtils().append(getContext().getString(R.string.related_topics));
                    for (NoteTopicItemBean item : noteInfo.topic_list) {
                        spanBuilder.append("#" + item.topic_name + "#").setClickSpan(new TopicClickableSpan(item))
                                .appendSpace(margin);
                    }
                    mRelatedTopics.setText(spanBuilder.create());
                }

                mSupportCount.setText(getContext().getString(R.string.cartoon_support_format, noteInfo.support));
                boolean hasSupport = noteInfo.is_support == 1;
                // A supported note shows the already_support text at 14sp, and one not yet
                // supported shows add_support at 18sp.
                mSupportBtn.setTextSize(hasSupport ? 14f : 18f);
                mSupportBtn.setText(hasSupport ? R.string.already_support : R.string.add_support);

                TryoutReportDetailProductBean productBean = noteDetailBean.recommendProduct;
                // The product block needs a non-empty product_url. A product with a name and price
                // but no URL stays hidden.
                boolean isShowRecommendProduct = productBean != null && !TextUtils.isEmpty(productBean.product_url);
                if(isShowRecommendProduct) {
                    mGoodsInfoLayout.setVisibility(VISIBLE);
                    ImageLoaderUtil.getInstance().loadImage(getContext(), productBean.product_thumb, mGoodsImage);
                    mGoodsName.setText(productBean.product_name);
                    mPresentPrice.setText(getContext().getString(R.string.money_format, productBean.product_price));
                    // Only the original price is struck through, so the two prices can be
                    // compared.
                    CharSequence ss = new SpanUtils().append(getContext().getString(R.string.money_format,
                            productBean.product_original_price)).setStrikethrough().create();
                    mOriginalCost.setText(ss);
                } else {
                    // This branch only hides the block. It is shown again when a later call has a
                    // product.
                    mGoodsInfoLayout.setVisibility(GONE);
                }
            }

            // Listeners are attached on each non-null setData. Reassigning the same listener
            // replaces it rather than stacking it, so repeated calls are harmless.
            mAvatar.setOnClickListener(this);
            mMoreTopicBtn.setOnClickListener(this);
            mSupportBtn.setOnClickListener(this);
            mFollowText.setOnClickListener(this);
            mBuyBtn.setOnClickListener(this);
        }
    }


    /**
     * Called from setData with the bean's is_follow value, and from the follow tap to show the
     * followed state before the host responds. It may also be called by the host after a follow
     * request finishes.
     */
    public void setFollowState(boolean isFollow) {
        Drawable drawable = getContext().getResources().getDrawable(isFollow ? R.drawable.ic_note_concern : R.drawable.ic_note_follow);
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set first or
        // the icon would not be sized.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mFollowText.setCompoundDrawables(drawable, null, null, null);
        mFollowText.setText(isFollow ? R.string.already_follow : R.string.add_follow);
        mFollowText.setTextColor(isFollow ? Color.rgb(204, 204, 204) : Color.rgb(243, 160, 180));
        mFollowText.setBackgroundResource(isFollow ? R.drawable.bg_note_item_concern : R.drawable.bg_note_item_follow);
    }

    /**
     * Static and holding only its topic, so the span keeps no reference to the header. It takes
     * its Context from the tapped view instead.
     */
    private static class TopicClickableSpan extends ClickableSpan {

        private NoteTopicItemBean topic;

        private TopicClickableSpan(NoteTopicItemBean item) {
            topic = item;
        }

        @Override
        public void onClick(View v) {
            // Passes the topic's id, name, thumbnail, note count and click count to the detail
            // screen.
            NoteTopicDetailsActivity.start(v.getContext(), topic.id, topic.topic_name,
                    topic.thumb, topic.notes_count, topic.click);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The parent call applies the default link style first, and the color and underline
            // are then overridden so topics appear in the theme color without underlines.
            super.updateDrawState(ds);
            ds.setColor(Constants.COLOR_THEME);
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch below reads notes_info, so clicks made before usable data arrives are
        // ignored.
        if (mNoteDetailBean == null || mNoteDetailBean.notes_info == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.avatar:
                UserCenterActivity.start(getContext(), mNoteDetailBean.notes_info.uid);
                break;
            case R.id.buy_btn:
                // The URL is tested for null only, not for emptiness. With an empty URL the buy
                // button stays unreachable anyway, because the product block is hidden.
                if(mNoteDetailBean != null && mNoteDetailBean.recommendProduct != null
                        && mNoteDetailBean.recommendProduct.product_url != null) {
                    String productUrl = mNoteDetailBean.recommendProduct.product_url;
                    // The checks run in order and the first matching substring wins. A URL
                    // matching neither goes to the system browser. For example, a URL containing
                    // "store.example" opens the in-app web page titled 商品详情.
                    if(productUrl.contains("taobao")) {
                        OpenUrlUtil.openTaobao(getContext(), productUrl);
                    } else if(productUrl.contains("store.example")){
                        CommonWebActivity.start(getContext(), "商品详情", productUrl);
                    } else {
                        OpenUrlUtil.openBrowser(getContext(), productUrl);
                    }
                }
                break;
            case R.id.more_topic:
                NoteTopicCategoryActivity.start(getContext());
                break;
            case R.id.user_follow_text:
                // Logged-out users are sent to login whatever the follow state is.
                boolean loginState = SpUtil.getInstance().getBoolean("login_state", false);
                if (loginState) {
                    // Tapping while not followed switches the button to followed right away and
                    // asks the host to follow. The bean's is_follow is not changed here, so it
                    // stays 0 until setData brings new data. Tapping when already followed opens
                    // the author's user center instead.
                    if (mNoteDetailBean.notes_info.is_follow == 0) {
                        setFollowState(true);
                        if (onNoteItemChildClickListener != null) {
                            onNoteItemChildClickListener.onFollowClick(TryoutReportDetailHeaderLayout.this,
                                    mNoteDetailBean.notes_info.uid);
                        }
                    } else {
                        UserCenterActivity.start(getContext(), mNoteDetailBean.notes_info.uid);
                    }
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.zan_btn:
                // Nothing changes locally. The host gets the note id and must call setData again
                // for the count and button text to update.
                if (onNoteItemChildClickListener != null)
                    onNoteItemChildClickListener.onPraiseClick(TryoutReportDetailHeaderLayout.this,
                            mNoteDetailBean.notes_info.id);
                break;
            default:
                break;
        }
    }

    /**
     * Both callbacks pass this header, so the host can update it, for example through
     * setFollowState or setData, once its request finishes.
     */
    public interface OnNoteItemChildClickListener {
        void onFollowClick(TryoutReportDetailHeaderLayout layout, String followID);
        void onPraiseClick(TryoutReportDetailHeaderLayout layout, String noteID);
    }

    private OnNoteItemChildClickListener onNoteItemChildClickListener;
}
