/*
 * Binds the rows of an encyclopedia detail list, where each EncyclopediasItemModel carries an item
 * type and an untyped data payload. The constructor maps each of the eight type constants to a
 * layout. convert then dispatches on the holder's view type to one bind method, which casts the
 * payload to the shape that type carries: a String for title and notes rows, one content bean for
 * body text, or a list of beans for related entries, knowledge, tools, comics and videos. Most
 * bind methods attach click listeners that read a bean back from a view tag and start another
 * activity with its fields as extras.
 */
package com.welrefen.app.adapter.tool;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.activity.home.cartoon.CartoonDetailActivity;
import com.welrefen.app.activity.tool.BabyFoodActivity;
import com.welrefen.app.activity.tool.BabyNameActivity;
import com.welrefen.app.activity.tool.BedtimeStoriesActivity;
import com.welrefen.app.activity.tool.DietaryGuidelinesActivity;
import com.welrefen.app.activity.tool.EncyclopediasActivity;
import com.welrefen.app.activity.tool.EncyclopediasDetailsActivity;
import com.welrefen.app.activity.tool.HeightWeightActivity;
import com.welrefen.app.activity.tool.MotherRecipesActivity;
import com.welrefen.app.activity.tool.OvulationCalendarActivity;
import com.welrefen.app.activity.tool.OvulationSettingsActivity;
import com.welrefen.app.activity.tool.PregnancyRecipesActivity;
import com.welrefen.app.activity.tool.ToolEatActivity;
import com.welrefen.app.activity.tool.ToolOtherHomeActivity;
import com.welrefen.app.activity.tool.ToolScheduleActivity;
import com.welrefen.app.activity.tool.ToolVaccinationActivity;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.annotation.SearchItemType;
import com.welrefen.app.model.tool.EncyclopediasDetailsBean;
import com.welrefen.app.model.tool.EncyclopediasItemModel;
import com.welrefen.app.module.home.search.activity.HomeSearchListActivity;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.BirthUtil;
import com.welrefen.app.util.RegularUtil;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.SpUtil;

import java.util.List;

/**
 * 百科详情列表适配
 */
public class EncyclopediasDetailsAdapter extends BaseMultiItemQuickAdapter<EncyclopediasItemModel, BaseViewHolder> {
    /**
     * 标题类型
     */
    public static final int ITEM_Title = 0;
    /**
     * 百科内容类型
     */
    public static final int ITEM_info = 1;
    /**
     * 相关百科类型
     */
    public static final int ITEM_baike = 2;
    /**
     * 相关知识类型
     */
    public static final int ITEM_knowledge = 3;
    /**
     * 大家手记方式
     */
    public static final int ITEM_notes = 4;
    /**
     * 相关工具
     */
    public static final int ITEM_tools = 5;
    /**
     * 漫画
     */
    public static final int ITEM_comics = 6;
    /**
     * 热门视频
     */
    public static final int ITEM_videos = 7;

    /**
     * 测名工具
     */
    private final String cemingTool = "ceming";
    /**
     * 宝宝辅食
     */
    private final String bbfsTool = "bbfs";
    /**
     * 产检日程
     */
    private final String chanjianTool = "chanjian";
    /**
     * 百科
     */
    private final String baikeTool = "baike";
    /**
     * 妈妈生活
     */
    private final String lamaTool = "lama";
    /**
     * 性生活
     */
    private final String liangxingTool = "liangxing";
    /**
     * 吃什么
     */
    private final String eatTool = "eat";
    /**
     * 排卵
     */
    private final String pailuanTool = "pailuan";
    /**
     * 膳食指南
     */
    private final String shanshiTool = "shanshi";
    /**
     * 身高体重
     */
    private final String shengaoTool = "shengao";
    /**
     * 睡前故事
     */
    private final String shuiqianTool = "shuiqian";
    /**
     * 疫苗
     */
    private final String yimiaoTool = "yimiao";
    /**
     * 食谱
     */
    private final String shipuTool = "shipu";
    /**
     * 月子餐
     */
    private final String yuezicanTool = "yuezican";
    /**
     * 知识
     */
    private final String zhishiTool = "zhishi";


    /**
     * 构造方法
     *
     * @param data 适配的引入对象类
     */
    public EncyclopediasDetailsAdapter(List<EncyclopediasItemModel> data) {
        // The list goes to the base adapter as its data source; convert binds only the eight types
        // registered below, so a model with any other type gets no binding here.
        super(data);

        // Each addItemType call pairs a type constant with the layout inflated for it, so a row's
        // view type decides both its layout and which case of convert runs.
        addItemType(ITEM_Title, R.layout.adapter_enctclopedias_details_item_title);
        addItemType(ITEM_info, R.layout.adapter_enctclopedias_details_item_info);
        addItemType(ITEM_baike, R.layout.adapter_enctclopedias_details_item_baike);
        addItemType(ITEM_knowledge, R.layout.adapter_enctclopedias_details_item_knowledge);
        addItemType(ITEM_notes, R.layout.adapter_enctclopedias_details_item_notes);
        addItemType(ITEM_tools, R.layout.adapter_enctclopedias_details_item_tools);
        addItemType(ITEM_comics, R.layout.adapter_enctclopedias_details_item_comics);
        addItemType(ITEM_videos, R.layout.adapter_enctclopedias_details_item_videos);
    }

    /**
     * Called by the base adapter for each row being shown; the payload from getData is cast
     * unchecked to the shape its type carries, so a model whose data does not match its type fails
     * with a ClassCastException here.
     */
    @Override
    protected void convert(BaseViewHolder helper, EncyclopediasItemModel item) {
        switch (helper.getItemViewType()) {
            case ITEM_Title://标题
                // Title rows carry a plain String payload, as do notes rows.
                bindTitle(helper, (String) item.getData());
                break;
            case ITEM_info://百科内容
                // Info rows carry one content bean each; its last flag drives the bottom margin
                // set in bindDictContent.
                bindDictContent(helper, (EncyclopediasDetailsBean.DictInfoBean.DictContentBean) item.getData());
                break;
            case ITEM_baike://相关百科
                // From here on the related types carry whole lists, so a single row renders every
                // entry of its list.
                bindBaike(helper, (List<EncyclopediasDetailsBean.RelatedBaikeBean>) item.getData());
                break;
            case ITEM_knowledge://相关知识
                bindKnowledge(helper, (List<EncyclopediasDetailsBean.RelatedKnowledgeBean>) item.getData());
                break;
            case ITEM_notes://大家手记方式
                bindNotes(helper, (String) item.getData());
                break;
            case ITEM_tools://相关工具
                bindTools(helper, (List<EncyclopediasDetailsBean.ToolsBean>) item.getData());
                break;
            case ITEM_comics://漫画
                bindComics(helper, (List<EncyclopediasDetailsBean.ComicsBean>) item.getData());
                break;
            case ITEM_videos://视频
                bindVideos(helper, (List<EncyclopediasDetailsBean.VideosBean>) item.getData());
                break;
        }
    }

    /**
     * 绑定标题数据
     *
     * @param helper 操作控件类
     * @param item   对象类
     */
    void bindTitle(BaseViewHolder helper, String item) {
        // The heading string is set as is, with no formatting.
        helper.setText(R.id.text_title, item);
    }

    /**
     * 绑定视图
     *
     * @param helper 操作控件类
     * @param item   对象类
     */
    void bindDictContent(BaseViewHolder helper, EncyclopediasDetailsBean.DictInfoBean.DictContentBean item) {
        // The raw content string goes through RegularUtil.formatHtml, and that helper's result is
        // what the text view shows.
        helper.setText(R.id.text_content, RegularUtil.formatHtml(item.getContent()));
        RelativeLayout rll_content = (RelativeLayout) helper.getView(R.id.rll_content);
        // The cast to RecyclerView.LayoutParams holds only while rll_content is the root of the
        // row layout, since only the RecyclerView's direct children carry that params type.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rll_content.getLayoutParams();
        // Only the bean flagged last gets a 12dp bottom margin; the else branch resets it to 0
        // because a recycled holder may still carry the margin from an earlier last row.
        if (item.getLast()) {
            lp.bottomMargin = DisplayUtil.dip2px(mContext, 12);
        } else {
            lp.bottomMargin = 0;
        }
        // Setting the params back requests a new layout so the changed margin takes effect.
        rll_content.setLayoutParams(lp);
    }

    /**
     * 绑定视图
     *
     * @param helper 操作控件类
     * @param item   对象类
     */
    void bindBaike(BaseViewHolder helper, List<EncyclopediasDetailsBean.RelatedBaikeBean> item) {
        // The container is filled only while it has no children, so a holder keeps the rows built
        // on its first bind and later binds of that holder add nothing; an empty list leaves the
        // container empty, so the next bind tries again.
        LinearLayout lly_baike = (LinearLayout) helper.getView(R.id.lly_baike);
        if (lly_baike.getChildCount() <= 0) {
            lly_baike.removeAllViews();

            // One single-line, 30dp-tall text row is added per related entry, in list order.
            for (EncyclopediasDetailsBean.RelatedBaikeBean bean : item) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 30));
                textView.setLayoutParams(layoutParams);
                // The two leading tabs put space between the bullet drawable and the entry name.
                textView.setText("\t\t" + bean.getDict_name());
                textView.setTextSize(14);
                textView.setTextColor(mContext.getResources().getColor(R.color.text_content));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ico_encycloperdias_gray_point);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic size first; without this the bullet has empty bounds and does not
                // show.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                textView.setCompoundDrawables(drawable, null, null, null);

                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);

                // The bean is stored in the tag so the listener reads the entry from the clicked
                // view rather than from the loop variable.
                textView.setTag(bean);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EncyclopediasDetailsBean.RelatedBaikeBean bean = (EncyclopediasDetailsBean.RelatedBaikeBean) v.getTag();

                        // The next detail screen receives the entry's name as TITLE, its dict id
                        // as DICT_ID and its own id as SELECT_ID.
                        Intent intent = new Intent(v.getContext(), EncyclopediasDetailsActivity.class);
                        intent.putExtra("TITLE", bean.getDict_name());
                        intent.putExtra("DICT_ID", bean.getDict_id());
                        intent.putExtra("SELECT_ID", bean.getId());
                        mContext.startActivity(intent);

                        // The tracking event is sent after the activity is started, with the
                        // listener itself passed as the first argument.
                        ApiManager.getInstance().dmpEvent(this, "baike_more_recommend");
                    }
                });

                lly_baike.addView(textView);
            }
        }
    }

    /**
     * 绑定视图
     *
     * @param helper 操作控件类
     * @param item   对象类
     */
    void bindKnowledge(BaseViewHolder helper, List<EncyclopediasDetailsBean.RelatedKnowledgeBean> item) {
        // Follows the same build-once rule as bindBaike: rows are created only while the container
        // is empty.
        LinearLayout lly_knowledgebean = (LinearLayout) helper.getView(R.id.lly_knowledgebean);
        if (lly_knowledgebean.getChildCount() <= 0) {
            lly_knowledgebean.removeAllViews();

            // Each related knowledge item becomes a 30dp single-line row with the same bullet and
            // styling as the related entries, showing its title.
            for (EncyclopediasDetailsBean.RelatedKnowledgeBean bean : item) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 30));
                textView.setLayoutParams(layoutParams);
                textView.setText("\t\t" + bean.getTitle());
                textView.setTextSize(14);
                textView.setTextColor(mContext.getResources().getColor(R.color.text_content));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ico_encycloperdias_gray_point);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                textView.setCompoundDrawables(drawable, null, null, null);

                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);

                textView.setTag(bean);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked item comes from the tag, and its id and title are handed to
                        // ToolKnowledgeDetailActivity.start.
                        EncyclopediasDetailsBean.RelatedKnowledgeBean bean = (EncyclopediasDetailsBean.RelatedKnowledgeBean) v.getTag();
                        //跳转到知识详情页面
                        ToolKnowledgeDetailActivity.start(mContext, bean.getId(), bean.getTitle());

                        // Knowledge taps report the same event name as related-entry taps, so this
                        // event alone does not tell the two apart.
                        ApiManager.getInstance().dmpEvent(this, "baike_more_recommend");
                    }
                });

                lly_knowledgebean.addView(textView);
            }
        }
    }

    /**
     * 绑定视图
     *
     * @param helper 操作控件类
     * @param item   对象类
     */
    void bindNotes(BaseViewHolder helper, String item) {
        // Unlike the list rows, the notes text is rewritten on every bind, so a recycled holder
        // always shows the current topic.
        TextView text_notes = (TextView) helper.getView(R.id.text_notes);
        // The topic sits between # marks after a fixed prefix; for a topic of sleep the row reads
        // the tabs, the prefix and #sleep#.
        text_notes.setText("\t\t手记 | 看看达人们怎么说 #" + item + "#");
        // The tag keeps the bare topic, so the search started on click uses the topic itself, not
        // the decorated display text.
        helper.setTag(R.id.text_notes, item);
        helper.setOnClickListener(R.id.text_notes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = (String) v.getTag();
                // The search list opens with SearchItemType.NOTE and the topic as its query text.
                HomeSearchListActivity.start(mContext, SearchItemType.NOTE, title);
            }
        });
    }

    /**
     * 绑定视图
     *
     * @param helper 操作控件类
     * @param item   对象类
     */
    void bindTools(BaseViewHolder helper, final List<EncyclopediasDetailsBean.ToolsBean> item) {
        LinearLayout lly_tool = (LinearLayout) helper.getView(R.id.lly_tool);

        // Tool cells are built only once per holder, while the container is empty, like the other
        // list rows.
        if (lly_tool.getChildCount() <= 0) {
            lly_tool.removeAllViews();

            // Each tool cell is 85dp wide by 80dp tall; both are converted to pixels once, before
            // the loop, and shared by every cell.
            int widthPixels = DisplayUtil.dip2px(mContext, 85);
            int heightPixels = DisplayUtil.dip2px(mContext, 80);

            for (EncyclopediasDetailsBean.ToolsBean bean : item) {
                // Inflating with a null parent drops the layout root's own params, which is why
                // new LinearLayout params are set on the cell right after.
                View conentView = LayoutInflater.from(helper.getConvertView().getContext()).inflate(R.layout.item_encyclopedias_tool_column, null);
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(widthPixels, heightPixels);
                conentView.setLayoutParams(layoutParam);

                // The bean rides in the tag so the click handler resolves the tool from the
                // clicked cell.
                conentView.setTag(bean);
                conentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler fills a Bundle and picks a target activity from the tool's
                        // English name; the launch at the end runs only if some case set
                        // activityClass.
                        Bundle bundle = new Bundle();
                        Class activityClass = null;
                        EncyclopediasDetailsBean.ToolsBean bean = (EncyclopediasDetailsBean.ToolsBean) v.getTag();

                        // The case labels are the private final String fields, which count as
                        // compile-time constants because each is final and set from a literal; a
                        // name matching no case leaves activityClass null and the tap does
                        // nothing.
                        switch (bean.getTool_name_en()) {
                            case cemingTool:
                                // Web-backed tools pass their page address under the url key to
                                // the activity that hosts it.
                                bundle.putString("url", "http://m.sheup.com/xingming_ceshi_1.php");
                                activityClass = BabyNameActivity.class;
                                break;
                            case bbfsTool:
                                bundle.putString("url", "http://app.babyapp.example/h5/v3/recipe_bb.html");
                                activityClass = BabyFoodActivity.class;
                                break;
                            case chanjianTool:
                                activityClass = ToolScheduleActivity.class;
                                break;
                            case baikeTool:
                                activityClass = EncyclopediasActivity.class;
                                break;
                            case lamaTool:
                                // Three tools share ToolOtherHomeActivity and are told apart by
                                // the type int, 2 here, plus a matching content string; the sex
                                // life tool uses 3 and the knowledge tool uses 0.
                                bundle.putInt("type", 2);
                                bundle.putString("content", mContext.getString(R.string.inoculation_tool_mother_life));
                                activityClass = ToolOtherHomeActivity.class;
                                break;
                            case liangxingTool:
                                bundle.putInt("type", 3);
                                bundle.putString("content", mContext.getString(R.string.inoculation_tool_sex_life));
                                activityClass = ToolOtherHomeActivity.class;
                                break;
                            case eatTool:
                                bundle.putString("url", "http://app.babyapp.example/h5/v3/eat.html");
                                activityClass = ToolEatActivity.class;
                                break;
                            case pailuanTool:
                                // The stored ovulation_state flag picks the screen: true opens the
                                // calendar, false or missing opens the settings.
                                if (SpUtil.getInstance().getBoolean("ovulation_state", false)) {
                                    activityClass = OvulationCalendarActivity.class;
                                } else {
                                    activityClass = OvulationSettingsActivity.class;
                                }
                                break;
                            case shanshiTool:
                                activityClass = DietaryGuidelinesActivity.class;
                                break;
                            case shengaoTool:
                                // The height and weight tool opens only when three checks pass in
                                // order: logged in, user state equal to USER_STATE_BABY_BORN (a
                                // missing state reads as USER_STATE_LOOK_AROUND), and
                                // BirthUtil.getAge of the stored baby date below 6; a failed check
                                // shows a dialog and leaves activityClass null.
                                if (SpUtil.getInstance().getBoolean("login_state", false)) {
                                    if (SpUtil.getInstance().getInt("key_user_state", Constants.USER_STATE_LOOK_AROUND) == Constants.USER_STATE_BABY_BORN) {
                                        if (BirthUtil.getAge(SpStateUtil.getBabyCalendar().getTime()) < 6) {
                                            activityClass = HeightWeightActivity.class;
                                        } else {
                                            // An age of 6 or more gets the age reminder instead of
                                            // the tool.
                                            showRemindDialog(R.string.remind_dialog_age_title);
                                        }
                                    } else {
                                        // Any user state other than baby born gets the state
                                        // reminder.
                                        showRemindDialog(R.string.remind_dialog_state_title);
                                    }
                                } else {
                                    // When not logged in, the dialog's positive button opens
                                    // LoginActivity with TOOL_HEIGHT_WEIGHT_INDEX under
                                    // request_code; the negative button has no callback.
                                    new MaterialDialog.Builder(mContext)
                                            .title(R.string.remind_dialog_title)
                                            .content(R.string.remind_dialog_login_title)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                                    // A new Bundle is made for the login intent; it
                                                    // shadows the handler's bundle inside this callback.
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("request_code", RequestCodes.TOOL_HEIGHT_WEIGHT_INDEX);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                }
                                            })
                                            .positiveText(R.string.guide_login)
                                            .negativeText(R.string.cancel)
                                            .show();
                                }
                                break;
                            case shuiqianTool:
                                activityClass = BedtimeStoriesActivity.class;
                                break;
                            case shipuTool:
                                activityClass = PregnancyRecipesActivity.class;
                                break;
                            case yuezicanTool:
                                bundle.putString("url", "http://app.babyapp.example/h5/v3/recipe_yq.html?type=2");
                                activityClass = MotherRecipesActivity.class;
                                break;
                            case zhishiTool:
                                bundle.putInt("type", 0);
                                bundle.putString("content", mContext.getString(R.string.inoculation_tool_knowledge));
                                activityClass = ToolOtherHomeActivity.class;
                                break;
                            case yimiaoTool:
                                activityClass = ToolVaccinationActivity.class;
                                break;
                        }

                        // Each case that set a class launches here with the bundle built above,
                        // which stays empty for tools that add no extras.
                        if (activityClass != null) {
                            Intent intent = new Intent(mContext, activityClass);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }
                });

                // The tool icon is forced to 45dp square, whatever size the inflated layout gives
                // it.
                ImageView image = (ImageView) conentView.findViewById(R.id.image_tool);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(mContext, 45), DisplayUtil.dip2px(mContext, 45));
                image.setLayoutParams(layoutParams);

                // The icon loads through the app's image loader from the tool's picture address
                // into that view.
                ImageLoader.Builder builder = new ImageLoader.Builder();
                ImageLoader loader = builder.url(bean.getTool_picture()).imgView(image).build();
                ImageLoaderUtil.getInstance().loadImage(mContext, loader);

                TextView txt_title = (TextView) conentView.findViewById(R.id.txt_title);
                txt_title.setText(bean.getTool_name());

                // Cells are appended in the order of the tool list.
                lly_tool.addView(conentView);
            }
        }
    }

    /**
     * 绑定漫画
     *
     * @param helper 操作控件类
     * @param item   对象类
     */
    void bindComics(final BaseViewHolder helper, List<EncyclopediasDetailsBean.ComicsBean> item) {
        // Only the first comic is shown, so the list must hold at least one element; get(0) on an
        // empty list throws IndexOutOfBoundsException.
        final EncyclopediasDetailsBean.ComicsBean bean = item.get(0);

        ImageView perspective_image = (ImageView) helper.getView(R.id.perspective_image);
        ImageLoader.Builder builder = new ImageLoader.Builder();
        ImageLoader loader = builder.url(bean.getThumb()).imgView(perspective_image).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, loader);

        // The second line is the view count followed by a fixed suffix, so 120 views reads as
        // 120阅读.
        helper.setText(R.id.perspective_title, bean.getTitle())
                .setText(R.id.perspective_content, bean.getViews() + "阅读");

        // The bean sits in the whole row's tag and the listener is set on the row itself, so a tap
        // anywhere on it opens the comic; each bind replaces both, keeping them in step with the
        // current data.
        helper.getConvertView().setTag(bean);

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EncyclopediasDetailsBean.ComicsBean bean = (EncyclopediasDetailsBean.ComicsBean) v.getTag();

                Bundle bundle = new Bundle();
                // The cartoon screen receives the comic id plus its url, title and thumbnail under
                // the share_ keys.
                bundle.putString("cartoon_id", bean.getId());
                bundle.putString("share_url", bean.getUrl());
                bundle.putString("share_title", bean.getTitle());
                bundle.putString("share_thumb", bean.getThumb());

                Intent intent = new Intent(mContext, CartoonDetailActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 绑定视频资讯
     *
     * @param helper 操作控件类
     * @param item   对象类
     */
    void bindVideos(BaseViewHolder helper, List<EncyclopediasDetailsBean.VideosBean> item) {
        LinearLayout lly_column_1 = (LinearLayout) helper.getView(R.id.lly_column_1);

        // The video cells are built once per holder, while the column container is empty.
        if (lly_column_1.getChildCount() <= 0) {
            lly_column_1.removeAllViews();

            // Cell size comes from the screen width: 36 raw pixels are taken off and the rest
            // split in two, and the image height keeps a 16:9 ratio; for a 1080-pixel screen the
            // width is (1080 - 36) / 2 = 522 and the height is (int)(9 * 522 / 16f) = 293.
            int screenWidth = DisplayUtil.getDisplayWidthPixels(helper.getConvertView().getContext());
            int videoWidth = (screenWidth - 36) / 2;
            int videoHeight = (int) (9 * videoWidth / 16f);

            // The loop visits every item, but the i < 2 check admits only the first two, so at
            // most two videos appear.
            for (int i = 0; i < item.size(); i++) {
                if (i < 2) {
                    View conentView = LayoutInflater.from(helper.getConvertView().getContext()).inflate(R.layout.item_video_column_list, null);
                    LinearLayout lly_item = (LinearLayout) conentView.findViewById(R.id.lly_item);
                    // Each cell's container gets the computed width with wrapping height, and the
                    // cover image below gets exactly that width by the 16:9 height.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(videoWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lly_item.setLayoutParams(layoutParams);

                    ImageView img_video = (ImageView) conentView.findViewById(R.id.img_video_column);
                    RelativeLayout.LayoutParams img_layout = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
                    img_video.setLayoutParams(img_layout);
                    TextView txt_title = (TextView) conentView.findViewById(R.id.txt_video_title);
                    TextView txt_subtitle = (TextView) conentView.findViewById(R.id.txt_video_subtitle);
                    TextView txt_play_time = (TextView) conentView.findViewById(R.id.txt_play_time);

                    ImageLoader.Builder builder = new ImageLoader.Builder();
                    ImageLoader loader = builder.url(item.get(i).getPicture()).imgView(img_video).build();
                    ImageLoaderUtil.getInstance().loadImage(mContext, loader);
                    txt_title.setText(item.get(i).getTitle());
                    txt_subtitle.setText(item.get(i).getShort_desc());
                    txt_play_time.setText(item.get(i).getPlay_time());

                    // Each video's bean goes in its cell's tag, and the click handler reads it
                    // back, because the changing loop index cannot be captured by the listener.
                    lly_item.setTag(item.get(i));
                    lly_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EncyclopediasDetailsBean.VideosBean videoBean = (EncyclopediasDetailsBean.VideosBean) v.getTag();
                            Bundle bundle = new Bundle();
                            // The video address is passed through
                            // WebViewUtil.getFormatUserIdString before it is handed over as
                            // video_url.
                            String video_url = WebViewUtil.getFormatUserIdString(videoBean.getUrl());
                            bundle.putString("video_title", videoBean.getTitle());
                            bundle.putString("video_url", video_url);
                            Intent intent = new Intent(v.getContext(), VideoWebActivity.class);
                            intent.putExtras(bundle);
                            // This launch uses the clicked view's context, where the other
                            // handlers use mContext.
                            v.getContext().startActivity(intent);
                        }
                    });

                    lly_column_1.addView(conentView);
                }
            }
        }
    }

    /**
     * 显示提示对话框
     *
     * @param content 提示内容的字符串资源ID
     */
    private void showRemindDialog(int content) {
        // Shows the fixed reminder title, the given string resource as the body and a single
        // confirm button with no callback attached.
        new MaterialDialog.Builder(mContext)
                .title(R.string.remind_dialog_title)
                .content(content)
                .positiveText(R.string.ensure)
                .show();
    }

}
