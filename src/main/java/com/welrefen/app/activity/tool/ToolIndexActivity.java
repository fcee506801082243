/*
 * Shows the tool list in a four-column grid and lets the user pick up to six tools as home
 * shortcuts. The manage text switches between two modes. In browse mode, tapping an item opens
 * that tool through ToolUtils. In edit mode, tapping an item flips its checkbox and records the
 * checkbox tag in the adapter's selection map. The item click handler, the manage click handler
 * and the back key all decide the mode by whether the cancel text is visible. Saving writes the
 * list through ToolUtils, leaves edit mode and posts an update-home-tools event, and a login event
 * can reopen the height/weight tool.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.tool.ToolAdapter;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.LoginEvent;
import com.welrefen.app.model.tool.ToolItemBean;
import com.welrefen.app.util.ToolUtils;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 设置常用工具
 */

public class ToolIndexActivity extends BaseToolbarActivity {

    public static final int KNOWLEDGE = 0;
    public static final int ENCYCLOPEDIA = 1;
    public static final int MOTHER = 2;
    public static final int SEX = 3;

    private ToolUtils toolUtils = new ToolUtils();
    /**
     * List that the click handler indexes by adapter position; initData replaces it with the
     * result of getAllTools and hands that same list to the adapter.
     */
    private List<ToolItemBean> toolItems = new ArrayList<>();

    private RecyclerView recyclerView;
    private ToolAdapter toolAdapter;
    private TextView manageText;
    private TextView editCancelText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Four cells per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter gets both an item layout and a title-row layout, and is bound to the empty
        // list until initData fills it.
        toolAdapter = new ToolAdapter(R.layout.adapter_tool_item, R.layout.adapter_tool_item_title, toolItems);
        recyclerView.setAdapter(toolAdapter);

        manageText = (TextView) findView(R.id.txt_manage);
        editCancelText = (TextView) findView(R.id.txt_edit_cancel);
    }

    @Override
    protected void initData() {
        // Needed for the LoginEvent subscriber below and paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        // The field is reassigned and passed to setNewData, so the click handler reads the same
        // list the adapter shows.
        toolItems = toolUtils.getAllTools(this);
        toolAdapter.setNewData(toolItems);
        recyclerView.setAdapter(toolAdapter);
        ApiManager.getInstance().dmpEvent(this,"all_tool");
    }

    @Override
    protected void initListeners() {

        toolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cancel text is visible only between enterEditMode and exitEditMode, so it
                // marks edit mode.
                if (editCancelText.getVisibility() == View.VISIBLE) {
                    View vSel = view.findViewById(R.id.ckb_sel);
                    // Rows with no visible checkbox, such as title rows, ignore taps in edit mode.
                    if (vSel != null && vSel.getVisibility() == View.VISIBLE) {
                        CheckBox ckbSel = (CheckBox) vSel;
                        // The cap blocks only new selections: with 6 keys in the map, tapping an
                        // unchecked box shows the toast, while tapping a checked box goes to the
                        // else branch, unchecks it and leaves 5.
                        if (toolAdapter.getSelLabelMap().size() >= 6  && !ckbSel.isChecked()) {
                            ToastUtils.showToast("亲爱的，最多可设置6款常用工具哦~~");
                            ckbSel.setChecked(false);
                        } else {
                            ckbSel.setChecked(!ckbSel.isChecked());
                            // Copies the checkbox state onto the bean, because saveTools reads the
                            // beans and not the views.
                            toolItems.get(position).setSel(ckbSel.isChecked());
                            // The checkbox tag is the key; the map stores key to itself and is
                            // used as a set of selected keys whose size enforces the cap.
                            String key = (String) ckbSel.getTag();
                            if (toolAdapter.getSelLabelMap().get(key) == null && ckbSel.isChecked()) {
                                toolAdapter.getSelLabelMap().put(key, key);
                            } else if (!ckbSel.isChecked()) {
                                toolAdapter.getSelLabelMap().remove(key);
                            }
                        }
                    }
                } else  {
                    //点击工具item
                    toolUtils.itemOnclick(ToolIndexActivity.this, toolItems.get(position).getTools_id());
                }
            }
        });

        manageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manage text also serves as the Save button while edit mode is active.
                if (editCancelText.getVisibility() == View.VISIBLE) {
                    //保存常用工具
                    saveEdits();
                } else {
                    //编辑常用工具
                    enterEditMode();
                }
            }
        });

        editCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出编辑状态
                exitEditMode();
            }
        });
    }


    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        // The back arrow is hidden while editing, so the only ways out are save, cancel or the
        // back key.
        showBack(false);
        editCancelText.setVisibility(View.VISIBLE);
        setTitle("编辑工具");
        manageText.setText("保存");
        toolAdapter.setEdit(true);
        // A full rebind is needed so every cell picks up the adapter's edit flag and shows or
        // hides its checkbox.
        toolAdapter.notifyDataSetChanged();
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode( ) {
        showBack(true);
        setTitle("工具");
        manageText.setText("添加到首页");
        editCancelText.setVisibility(View.GONE);
        toolAdapter.setEdit(false);
        toolAdapter.notifyDataSetChanged();
    }

    /**
     * 保存编辑工具
     */
    private void saveEdits() {
        // Saves first, then leaves edit mode, then posts UPDATE_HOME_TOOLS with no payload so
        // subscribers can refresh.
        toolUtils.saveTools(toolItems);
        exitEditMode();
        ToastUtils.showToast("亲爱的，以上工具已放在首页了哦~");
        EventBus.getDefault().post(new BaseEvent(EventCode.UPDATE_HOME_TOOLS, null));
    }

    /**
     * 登录成功后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Only a successful login whose request code is TOOL_HEIGHT_WEIGHT_INDEX resumes into the
        // height/weight tool; other request codes do nothing.
        if (event.getCode() == EventCode.LOGIN_SUCCESS) {
            switch (event.requestCode) {
                case RequestCodes.TOOL_HEIGHT_WEIGHT_INDEX:
                    toolUtils.itemOnclick(this, "HEIGHTWEIGHTRECORD");
                    break;

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandle = false;
        // In edit mode, back only leaves edit mode; otherwise it closes the activity. Back always
        // returns true, and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editCancelText.getVisibility() == View.VISIBLE) {
                //退出编辑状态
                exitEditMode();
            } else {
                finish();
            }
            isHandle = true;
        }
        return isHandle ? isHandle : super.onKeyDown(keyCode, event);
    }
}
