/*
 * Shows the header of a note detail screen: author, time, follow button, text, a square video
 * player or an image grid, tags, counters, a row of supporters, topic links, the support button
 * and an optional recommended product. The constructors inflate the layout and look up every child
 * view once; setData then fills them from a NoteDetailBean and keeps that bean. The stored bean is
 * what onClick and the supporter row read later. Follow and support taps go to an
 * OnNoteItemChildClickListener; the other taps start screens directly. The image and supporter
 * adapters are created on the first setData that needs them and reused afterwards.
 */
package com.welrefen.app.view.note;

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

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.CommonWebActivity;
import com.welrefen.app.activity.note.NotePhotoBrowseActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.annotation.NoteType;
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

public class NoteDetailHeaderLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Avatar size in pixels, converted from 21dp in initView and passed to loadRoundedImage.
     */
    private int mAvatarSize;
    private ImageView mHotTag;
    private ImageView mAvatar;
    private TextView mGradeName;
    private TextView mNickname;
    private TextView mDisplayTime;
    private TextView mFollowText;
    private TextView mNoteCount;
    private TextView mNoteContent;
    private TagFlowLayout mTagLayout;
    private TextView mMoreTopicBtn;
    private RecyclerView mImageContainer;
    private RecyclerView mUserContainer;

    private RelativeLayout mDataContainer;
    private TextView mSupportBtn;
    private TextView mSupportCount;

    private AliyunVodPlayerView mAliyunVodPlayerView;
    private TextView mRelatedTopics;

    private ConstraintLayout mGoodsInfoLayout;
    private ImageView mGoodsImage;
    private TextView mPresentPrice;
    private TextView mOriginalCost;
    private TextView mGoodsName;
    private TextView mBuyBtn;

    /**
     * Last bean passed to setData with a non-null argument; null until then, and onClick does
     * nothing while it or its notes_info is null.
     */
    private NoteDetailBean mNoteDetailBean;
    /**
     * Created lazily by the first setData whose non-video note has pictures; its layout manager is
     * fixed at that moment.
     */
    private NoteCommonImageAdapter mImageAdapter;
    /**
     * Created lazily by the first setData that has supporters; later calls only update its data
     * and total count.
     */
    private NoteDetailHeaderUserAdapter mUserAdapter;

    /**
     * Receives follow and support taps; may stay null, in which case those taps only update local
     * state or do nothing.
     */
    private OnNoteItemChildClickListener onNoteItemChildClickListener;

    public NoteDetailHeaderLayout(Context context) {
        this(context, null);
    }

    public NoteDetailHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and all view fields are set before
     * any setter can run.
     */
    public NoteDetailHeaderLayout(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setOnNoteItemChildClickListener(OnNoteItemChildClickListener onNoteItemChildClickListener) {
        this.onNoteItemChildClickListener = onNoteItemChildClickListener;
    }

    protected void initView() {
        // Passing this as the parent attaches the inflated children to this view and returns this
        // view itself, which is why the cast to RelativeLayout holds.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_note_detail_header, this);
        RelativeLayout rootLayout = (RelativeLayout) root;
        mAvatarSize = DisplayUtil.dip2px(getContext(), 21);
        mAvatar = (ImageView) rootLayout.findViewById(R.id.avatar);
        mGradeName = (TextView) rootLayout.findViewById(R.id.grade_name);
        mNickname = (TextView) rootLayout.findViewById(R.id.nickname);
        mDisplayTime = (TextView) rootLayout.findViewById(R.id.display_time);
        mFollowText = (TextView) rootLayout.findViewById(R.id.user_follow_text);
        mNoteCount = (TextView) rootLayout.findViewById(R.id.note_count);
        mNoteContent = (TextView) rootLayout.findViewById(R.id.content);
        mTagLayout = (TagFlowLayout) rootLayout.findViewById(R.id.note_tag);
        mMoreTopicBtn = (TextView) rootLayout.findViewById(R.id.more_topic);
        mImageContainer = (RecyclerView) rootLayout.findViewById(R.id.image_container);
        mRelatedTopics = (TextView) rootLayout.findViewById(R.id.related_topics);
        // Without LinkMovementMethod the ClickableSpan topics built in setData would be drawn but
        // would not react to taps.
        mRelatedTopics.setMovementMethod(LinkMovementMethod.getInstance());

        mUserContainer = (RecyclerView) rootLayout.findViewById(R.id.user_container);

        mAliyunVodPlayerView = (AliyunVodPlayerView) rootLayout.findViewById(R.id.video_view);

        mSupportBtn = (TextView) rootLayout.findViewById(R.id.zan_btn);
        mSupportCount = (TextView) rootLayout.findViewById(R.id.zan_count);

        mHotTag = (ImageView) rootLayout.findViewById(R.id.hot_tag);
        mDataContainer = (RelativeLayout) rootLayout.findViewById(R.id.data_container);
        mGoodsInfoLayout = (ConstraintLayout) rootLayout.findViewById(R.id.goods_info_layout);
        mGoodsImage = (ImageView) rootLayout.findViewById(R.id.goods_image);
        mPresentPrice = (TextView) rootLayout.findViewById(R.id.present_price);
        mOriginalCost = (TextView) rootLayout.findViewById(R.id.original_cost);
        mGoodsName = (TextView) rootLayout.findViewById(R.id.goods_name);
        mBuyBtn = (TextView) rootLayout.findViewById(R.id.buy_btn);
    }

    /**
     * Returns null before setData has been given a bean, or when that bean has no notes_info.
     */
    public NoteItemBean getNoteItemBean() {
        return mNoteDetailBean != null ? mNoteDetailBean.notes_info : null;
    }

    /**
     * Returns the data container, not the player view; callers use it as the holder around the
     * video area.
     */
    public RelativeLayout getVideoContainer() {
        return mDataContainer;
    }

    /**
     * A null argument is ignored and leaves the previous content and bean in place. If the bean
     * has no notes_info, nothing is bound, but click listeners are still attached. Each visibility
     * is set explicitly on every call, so a view reused for a different note hides the sections
     * the new note lacks.
     */
    public void setData(NoteDetailBean noteDetailBean) {
        if (noteDetailBean != null) {
            mNoteDetailBean = noteDetailBean;
            final NoteItemBean noteItem = noteDetailBean.notes_info;
            if (noteItem != null) {
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .placeHolder(R.drawable.user_ic_def_avatar)
                        .errorHolder(R.drawable.user_ic_def_avatar)
                        .url(noteItem.photo)
                        .imgView(mAvatar)
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(getContext(), imageLoader, mAvatarSize);
                // The grade label is shown only when a group exists and is_show is exactly 1; any
                // other value hides it and clears its text.
                boolean showGradeName = noteItem.group != null && noteItem.group.is_show == 1;
                mGradeName.setText(showGradeName ?
                        getContext().getString(R.string.user_level_name_format, noteItem.group.gname) : null);
                mGradeName.setVisibility(showGradeName ? VISIBLE : GONE);
                mNickname.setText(noteItem.nickname);

                // create_time is multiplied by 1000 before formatting, so it is treated as
                // seconds. The long literal makes the product long; 1,600,000,000 × 1000 would
                // overflow an int.
                mDisplayTime.setText(NoteTimeUtils.getInstance(getContext())
                        .buildTimeString(noteItem.create_time * 1000L));

                mHotTag.setVisibility(noteItem.top > 0 ? VISIBLE : GONE);
                mNoteContent.setText(noteItem.content);
                // The follow button is hidden only when the note's uid equals the stored user_id.
                // A missing stored id or a null uid leaves the button visible.
                String userId = SpUtil.getInstance().getString("user_id", null);
                if (noteItem.uid != null && noteItem.uid.equals(userId)) {
                    mFollowText.setVisibility(GONE);
                } else {
                    mFollowText.setVisibility(VISIBLE);
                    setFollowState(noteItem.is_follow == 1);
                }
                // Video notes hide the image grid, and other notes hide the player, so at most one
                // of the two is visible.
                if (noteItem.getItemType() == NoteType.ITEM_VIDEO) { //视频类型帖子显示视频
                    mImageContainer.setVisibility(GONE);
                    mAliyunVodPlayerView.setVisibility(VISIBLE);
                    // The cast assumes the player's parent is a RelativeLayout. Both dimensions
                    // are set to the screen width, which makes the player a square as wide as the
                    // display.
                    RelativeLayout.LayoutParams videoViewParams = (LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                    videoViewParams.width = DisplayUtil.getDisplayWidthPixels(getContext());
                    videoViewParams.height = DisplayUtil.getDisplayWidthPixels(getContext());
                    mAliyunVodPlayerView.setLayoutParams(videoViewParams);
                } else {
                    mAliyunVodPlayerView.setVisibility(GONE);
                    if (noteItem.pictures != null && noteItem.pictures.size() > 0) {
                        mImageContainer.setVisibility(VISIBLE);
                        if (mImageAdapter == null) {
                            mImageAdapter = new NoteCommonImageAdapter(null, false, 9);
                            // The layout manager is chosen from the picture count only when the
                            // adapter is first built. A single picture gets the horizontal helper;
                            // two or more get a 3-column grid. Later calls with a different count
                            // keep the first choice.
                            if (noteItem.pictures.size() == 1) {
                                RecyclerViewHelper.initRecyclerViewH(getContext(),
                                        mImageContainer, mImageAdapter);
                            } else {
                                RecyclerViewHelper.initRecyclerViewG(getContext(),
                                        mImageContainer, mImageAdapter, 3);
                            }
                            mImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The browser receives the large URL of every picture
                                    // currently in the adapter, plus the tapped index as a string,
                                    // so it can open at the tapped image.
                                    ArrayList<String> photoList = new ArrayList<>();
                                    for (Object imageItemBean : adapter.getData()) {
                                        photoList.add(((NoteImageItemBean) imageItemBean).big);
                                    }
                                    Intent intentPhoto = new Intent(getContext(), NotePhotoBrowseActivity.class);
                                    intentPhoto.putExtra("note_photo_index", String.valueOf(position));
                                    intentPhoto.putStringArrayListExtra("note_photo_list", photoList);
                                    getContext().startActivity(intentPhoto);
                                }
                            });
                        }
                        mImageAdapter.setNewData(noteItem.pictures);
                        // The adapter is set again on every call, even when reused, so the
                        // RecyclerView always shows the new list.
                        mImageContainer.setAdapter(mImageAdapter);
                    } else {
                        mImageContainer.setVisibility(GONE);
                    }
                }

                if (TextUtils.isEmpty(noteItem.tags)) {
                    mTagLayout.setVisibility(GONE);
                } else {
                    mTagLayout.setVisibility(VISIBLE);
                    // Empty entries from consecutive or leading commas are dropped. For example,
                    // "a,,b" splits into "a", "", "b" and becomes the two tags "a" and "b".
                    // Trailing empty pieces are already removed by split.
                    String[] tags = noteItem.tags.split(",");
                    ArrayList<String> tagList = new ArrayList<>();
                    for (String tag : tags) {
                        if (tag != null && !tag.equals("")) {
                            tagList.add(tag);
                        }
                    }
                    String[] tagArray = new String[tagList.size()];
                    mTagLayout.setAdapter(new TagAdapter<String>(tagList.toArray(tagArray)) {
                        @Override
                        public View getView(FlowLayout parent, int position, String tagName) {
                            return createTagView(parent, position, tagName);
                        }

                        // Each tag view is inflated against mTagLayout without being attached, so
                        // it takes that parent's layout params while the flow layout adds it
                        // itself.
                        public View createTagView(FlowLayout parent, int position, String tagName) {
                            TextView tagView = (TextView) LayoutInflater.from(getContext())
                                    .inflate(R.layout.layout_note_detail_tag, mTagLayout, false);
                            tagView.setText(tagName);
                            return tagView;
                        }
                    });
                }

                // Fills one formatted string with the view count first and the comment count
                // second.
                mNoteCount.setText(getContext().getString(R.string.note_detail_count_format,
                        noteItem.views,
                        noteItem.comment));

                if (noteDetailBean.support_list != null && noteDetailBean.support_list.size() != 0) {
                    // The total number of supporters comes from the note's support field, not from
                    // the size of support_list, which may hold fewer entries.
                    final int userCount = noteDetailBean.notes_info.support;
                    mUserContainer.setVisibility(VISIBLE);
                    if (mUserAdapter == null) {
                        mUserAdapter = new NoteDetailHeaderUserAdapter(null, userCount);
                        RecyclerViewHelper.initRecyclerViewH(getContext(), mUserContainer, mUserAdapter);
                        mUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Positions 0 to 5 open the tapped supporter's user page. Position
                                // 6 and later, which includes the extra trailing item added below,
                                // open the full supporter list for the current note.
                                if (position < 6) {
                                    UserItemBean userItemBean = (UserItemBean) adapter.getData().get(position);
                                    if (userItemBean != null) {
                                        UserCenterActivity.start(getContext(), userItemBean.uid);
                                    }
                                } else {
                                    // The note is read when the tap happens rather than captured
                                    // here, because the listener is attached only once and later
                                    // setData calls may change the note.
                                    NoteItemBean currentNote = getNoteItemBean();
                                    if (currentNote != null) {
                                        UserSupportListActivity.start(getContext(), currentNote.id, CommentType.NOTE);
                                    }
                                }
                            }
                        });
                    }
                    // When there are more than 6 supporters, an empty UserItemBean is appended to
                    // the bean's own support_list. It becomes the last row item, whose tap leads
                    // to the full list.
                    if (userCount > 6) {
                        UserItemBean userItem = new UserItemBean();
                        noteDetailBean.support_list.add(userItem);
                    }
                    // The total count is pushed on every call because the adapter was constructed
                    // with the count from the first call only.
                    mUserAdapter.setTotalCount(userCount);
                    mUserAdapter.setNewData(noteDetailBean.support_list);
                    mUserContainer.setAdapter(mUserAdapter);
                } else {
                    mUserContainer.setVisibility(GONE);
                }

                boolean hasTopic = noteItem.topic_list != null && noteItem.topic_list.size() > 0;
                mMoreTopicBtn.setVisibility(hasTopic ? VISIBLE : GONE);
                mRelatedTopics.setVisibility(hasTopic ? VISIBLE : GONE);
                if (hasTopic) {
                    // Each topic is appended as "#name#" with its own clickable span, followed by
                    // a 4dp gap. For example, topics A and B read as the related-topics label
                    // followed by "#A#", a gap, "#B#" and a gap.
                    int spaceWidth = DisplayUtil.dip2px(getContext(), 4);
                    SpanUtils spanBuilder = new SpanUtils()
                            .append(getContext().getString(R.string.related_topics));
                    for (NoteTopicItemBean topicItemBean : noteItem.topic_list) {
                        spanBuilder.append("#" + topicItemBean.topic_name + "#").setClickSpan(new TopicClickSpan(topicItemBean))
                                .appendSpace(spaceWidth);
                    }
                    mRelatedTopics.setText(spanBuilder.create());
                }

                mSupportCount.setText(getContext().getString(R.string.cartoon_support_format,
                        noteItem.support));
                final boolean hasSupport = noteItem.is_support == 1;
                // A supported note shows the already-supported text at size 14; otherwise the
                // add-support text is shown at size 18. Only is_support == 1 counts as supported.
                mSupportBtn.setTextSize(hasSupport ? 14 : 18);
                mSupportBtn.setText(hasSupport ? R.string.already_support : R.string.add_support);

                TryoutReportDetailProductBean product = mNoteDetailBean.recommendProduct;
                // The goods block is shown only when product_url is non-empty. Otherwise it is
                // hidden.
                if (product != null && !TextUtils.isEmpty(product.product_url)) {
                    mGoodsInfoLayout.setVisibility(VISIBLE);
                    ImageLoaderUtil.getInstance().loadImage(getContext(), product.product_thumb, mGoodsImage);
                    mGoodsName.setText(product.product_name);
                    mPresentPrice.setText(getContext().getString(R.string.money_format, product.product_price));
                    // The original price uses the same money format as the current price, struck
                    // through to mark it as the earlier price.
                    mOriginalCost.setText(new SpanUtils().append(getContext()
                            .getString(R.string.money_format, product.product_original_price))
                            .setStrikethrough()
                            .create());
                } else {
                    mGoodsInfoLayout.setVisibility(GONE);
                }
            }

            // Listeners are attached only after a non-null bean has been stored, so onClick always
            // runs with mNoteDetailBean set.
            mAvatar.setOnClickListener(this);
            mMoreTopicBtn.setOnClickListener(this);
            mSupportBtn.setOnClickListener(this);
            mFollowText.setOnClickListener(this);
            mBuyBtn.setOnClickListener(this);
        }
    }

    //修改关注按钮
    public void setFollowState(boolean isConcern) {
        // The bounds must be set because setCompoundDrawables uses the drawable's own bounds;
        // without them the icon would have zero size. Text, text color, icon and background all
        // switch together between the followed and not-followed looks.
        Drawable drawable = getContext().getResources().getDrawable(
                isConcern ? R.drawable.ic_note_concern : R.drawable.ic_note_follow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mFollowText.setCompoundDrawables(drawable, null, null, null);
        mFollowText.setText(isConcern ? R.string.already_follow : R.string.add_follow);
        mFollowText.setTextColor(isConcern ? Color.rgb(204, 204, 204) : Color.rgb(243, 160, 180));
        mFollowText.setBackgroundResource(isConcern ? R.drawable.bg_note_item_concern : R.drawable.bg_note_item_follow);
    }

    /**
     * Lets the host perform the follow and support actions; this view passes itself so the host
     * can call setFollowState or read getNoteItemBean afterwards.
     */
    public interface OnNoteItemChildClickListener {
        void onFollowClick(NoteDetailHeaderLayout noteDetailHeaderLayout, String uid);

        void onPraiseClick(NoteDetailHeaderLayout noteDetailHeaderLayout, String note_id);
    }

    @Override
    public void onClick(View v) {
        // Every branch depends on notes_info, so taps are ignored until a note has been bound.
        if (mNoteDetailBean != null && mNoteDetailBean.notes_info != null) {
            switch (v.getId()) {
                case R.id.avatar:
                    UserCenterActivity.start(getContext(), mNoteDetailBean.notes_info.uid);
                    break;
                case R.id.buy_btn:
                    // The product URL is only checked for null here, while setData shows the goods
                    // block only for a non-empty URL. The buy button is therefore reachable only
                    // when the URL has text.
                    if (mNoteDetailBean != null && mNoteDetailBean.recommendProduct != null
                            && mNoteDetailBean.recommendProduct.product_url != null) {
                        String url = mNoteDetailBean.recommendProduct.product_url;
                        // The checks run in order, so a URL containing both substrings opens
                        // through openTaobao. A URL with "jbaobao.com" opens in the in-app web
                        // page with a fixed title, and any other URL goes to the external browser.
                        if (url.contains("taobao")) {
                            OpenUrlUtil.openTaobao(getContext(), url);
                        } else if (url.contains("jbaobao.com")) {
                            CommonWebActivity.start(getContext(), "商品详情", url);
                        } else {
                            OpenUrlUtil.openBrowser(getContext(), url);
                        }
                    }
                    break;
                case R.id.more_topic:
                    NoteTopicCategoryActivity.start(getContext());
                    break;
                case R.id.user_follow_text: {
                    // Users who are not logged in are sent to the login screen, and the follow
                    // state is left unchanged.
                    boolean isHasLogin = SpUtil.getInstance().getBoolean("login_state", false);
                    if (isHasLogin) {
                        // When not yet following, the button switches to the followed look
                        // immediately, before the listener reports the action; is_follow itself is
                        // not changed here. When already following, the tap opens the author's
                        // user page instead.
                        if (mNoteDetailBean.notes_info.is_follow == 0) {
                            setFollowState(true);
                            if (onNoteItemChildClickListener != null) {
                                onNoteItemChildClickListener.onFollowClick(this, mNoteDetailBean.notes_info.uid);
                            }
                        } else {
                            UserCenterActivity.start(getContext(), mNoteDetailBean.notes_info.uid);
                        }
                    } else {
                        LoginActivity.start(getContext());
                    }
                    break;
                }
                case R.id.zan_btn:
                    if (onNoteItemChildClickListener != null) {
                        // Only the note id is handed to the host; the support button's text and
                        // count are not changed here.
                        onNoteItemChildClickListener.onPraiseClick(this, mNoteDetailBean.notes_info.id);
                    }
                    break;
            }
        }
    }

    //话题事件
    private static class TopicClickSpan extends ClickableSpan {

        private NoteTopicItemBean topic;

        private TopicClickSpan(NoteTopicItemBean topic) {
            this.topic = topic;
        }

        @Override
        public void onClick(View widget) {
            // Uses the tapped widget's context, since the span has no reference to the header.
            NoteTopicDetailsActivity.start(widget.getContext(),
                    topic.id, topic.topic_name, topic.thumb, topic.notes_count, topic.click);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The default link styling is applied first and then overridden with the theme color
            // and no underline, so topics look like colored plain text.
            super.updateDrawState(ds);
            ds.setColor(Constants.COLOR_THEME);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Exposes the player so the host can load and control video; setData only sets its visibility
     * and size.
     */
    public AliyunVodPlayerView getAliyunVodPlayerView() {
        return mAliyunVodPlayerView;
    }
}
