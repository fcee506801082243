package com.welrefen.app.view.share;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrefen.app.R;
import com.welrefen.app.util.ShareManager;
import com.welrefen.core.util.LogUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-width popup that shows a horizontal row of share targets and an optional row of action
 * items, and dims the activity window while shown. A tap on an item's icon either starts a share
 * through ShareManager, using the config's web content, listener and share type, or passes the
 * item to the action listener; either way the board then closes. The constructor fills in
 * defaults, inflates the layout, sets up the popup and the recyclers, then binds adapters in that
 * order.
 */
public class JShareBoard extends PopupWindow {

    private Activity activity;
    private View contentView;

    /**
     * Never null after construction, because a missing config is replaced by a default one.
     */
    private JShareBoardConfig config;

    private RecyclerView shareRecycler;
    private RecyclerView actionRecycler;

    /**
     * Optional; when null, action taps only close the board.
     */
    private ShareActionListener actionListener;
    public void setOnActionListener(ShareActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public JShareBoard(Activity activity) {
        this(activity, null, null);
    }

    public JShareBoard(Activity activity, List<JShareItem> datas, List<JShareItem> actionDatas) {
        this(activity, datas, actionDatas, null);
    }

    public JShareBoard(Activity activity, List<JShareItem> datas, List<JShareItem> actionDatas, JShareBoardConfig config) {
        super(activity);

        // A default config has actions hidden and no web content or share listener, so share taps
        // only log a message.
        if(config == null) {
            config = new JShareBoardConfig();
        }

        if(datas == null) {
            datas = defaultShareItems();
        }

        this.config = config;

        // Default action items are supplied only when actions are enabled; otherwise setupAdapters
        // hides the action row anyway.
        if(config.actionVisible) {
            if(actionDatas == null) {
                actionDatas = deleteShareItems();
            }
        }

        this.activity = activity;
        this.contentView = ((LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_window_share_board, null);

        // initViews must run before setupAdapters, because it assigns the two recyclers that
        // setupAdapters uses.
        initPopup();
        initViews();
        setupAdapters(datas, actionDatas);
    }

    private void setupAdapters(List<JShareItem> datas, List<JShareItem> actionDatas){
        JShareItemAdapter adapter = new JShareItemAdapter(datas);
        shareRecycler.setAdapter(adapter);

        // The action row is hidden when actions are disabled or there are no action items, and it
        // gets the touch listener only when shown.
        if(!config.actionVisible || actionDatas == null || actionDatas.size() == 0) {
            actionRecycler.setVisibility(View.GONE);
        } else {
            JShareItemAdapter actionAdapter = new JShareItemAdapter(actionDatas);
            actionRecycler.setAdapter(actionAdapter);
            actionRecycler.addOnItemTouchListener(itemClickListener);
        }

        // Both rows share one listener, which tells items apart by their type rather than by which
        // row they came from.
        shareRecycler.addOnItemTouchListener(itemClickListener);
    }

    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {}

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The adapter registers each item's image as a clickable child, so icon taps arrive
            // here; position indexes the tapped adapter's own data, so this works for either row.
            JShareItem item = (JShareItem) adapter.getData().get(position);
            // 需要分享的操作
            if(item.getType() == JShareItem.TYPE_SHARE) {
                // Sharing needs both the web content and the share listener; with either one
                // missing, the tap only logs and the board still closes.
                if(config.umWeb == null || config.shareListener == null){
                    LogUtil.d("请配置ShareBoard");
                } else {
                    ShareManager.getInstance().shareSingle(config.shareType, activity, config.umWeb, 
                            item.shareMedia, config.shareListener);
                }
            } else {
                if(actionListener != null) {
                    actionListener.onClick(item);
                }
            }
            // Closes after every item tap, whether or not anything was shared or handled.
            JShareBoard.this.dismiss();
        }
    };

    private void initPopup() {
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.Popup_Animation);
        setBackgroundDrawable(new BitmapDrawable());

    }

    private void initViews() {
        shareRecycler = (RecyclerView) contentView.findViewById(R.id.share_recycler);
        actionRecycler = (RecyclerView) contentView.findViewById(R.id.action_recycler);
        Button button = (Button) contentView.findViewById(R.id.cancel_btn);

        // Each recycler gets its own layout manager, because a RecyclerView cannot share a
        // LayoutManager with another one.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareRecycler.setLayoutManager(manager);

        LinearLayoutManager actionManager = new LinearLayoutManager(activity);
        actionManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        actionRecycler.setLayoutManager(actionManager);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JShareBoard.this.dismiss();
            }
        });

    }

    private List<JShareItem> defaultShareItems(){
        List<JShareItem> shareItems = new ArrayList<>();
        shareItems.add(new JShareItem("微信", R.drawable.ic_share_weixin_selector, SHARE_MEDIA.WEIXIN));
        shareItems.add(new JShareItem("朋友圈", R.drawable.ic_share_weixin_cycle_selector, SHARE_MEDIA.WEIXIN_CIRCLE));
        shareItems.add(new JShareItem("微博", R.drawable.ic_share_sina_selector, SHARE_MEDIA.SINA));
        shareItems.add(new JShareItem("QQ", R.drawable.ic_share_qq_selector, SHARE_MEDIA.QQ));
        shareItems.add(new JShareItem("QQ空间", R.drawable.ic_share_qzone_selector, SHARE_MEDIA.QZONE));
        return shareItems;
    }

    private List<JShareItem> deleteShareItems(){
        List<JShareItem> shareItems = new ArrayList<>();
        // Marked TYPE_ACTION, so a tap goes to the action listener; the media value is read only
        // on the share path.
        shareItems.add(new JShareItem("删除", R.drawable.ic_share_delete_normal, JShareItem.TYPE_ACTION, SHARE_MEDIA.FACEBOOK));
        return shareItems;
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 dims it behind the popup and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.activity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity on every dismiss, including the cancel button and item taps.
        backgroundAlpha(1f);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this overload dims the window; showAsDropDown is not overridden and leaves the
        // window undimmed.
        backgroundAlpha(0.5f);
    }

    public interface ShareActionListener {
        void onClick(JShareItem shareItem);
    }
}
