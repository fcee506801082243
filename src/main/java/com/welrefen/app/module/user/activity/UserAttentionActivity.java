/*
 * Shows a user's fans and followed users as two tabs, switched by a pair of radio buttons over one
 * shared container. start puts the tab type and user id into the intent, and initData reads them
 * back and looks up any existing tab fragments by tag. initListeners wires the buttons so that
 * checking one tab unchecks the other, hides the other's fragment, and shows or creates its own.
 * Its last step checks the requested tab, which fires that tab's listener and adds the first
 * fragment, so the listeners must be set before that call.
 */
package com.welrefen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.module.user.fragment.UserAttentionFragment;

public class UserAttentionActivity extends BaseToolbarActivity {

    private RadioButton fansButton;
    private RadioButton attentionButton;
    private FragmentManager fragmentManager;
    private UserAttentionFragment fansFragment;
    private UserAttentionFragment attentionFragment;
    /**
     * User id passed to each tab fragment; it is null if the intent carried no id extra.
     */
    private String attentionUid;
    /**
     * Tab to open first; the fans tab is the default when the intent has no type extra.
     */
    private int attentionType;
    private TextView addAttentionText;
    private View fansView;
    private View attentionView;

    /**
     * Launches this screen; type picks the starting tab, and any value other than TYPE_ATTENTION
     * opens the fans tab.
     */
    public static void start(Context context, int type, String uuid) {
        Intent intent = new Intent(context, UserAttentionActivity.class);
        intent.putExtra(UserAttentionFragment.KEY_ATTENTION_TYPE, type);
        intent.putExtra(UserAttentionFragment.KEY_ATTENTION_UID, uuid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_attention;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        fansButton = (RadioButton) findViewById(R.id.toolbar_fans);
        attentionButton = (RadioButton) findViewById(R.id.toolbar_attention);
        addAttentionText = (TextView) findViewById(R.id.txt_add_attention);
        fansView = findViewById(R.id.view_fans);
        attentionView = findViewById(R.id.view_attention);
    }

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        // Fragments added earlier keep their tags, so after the activity is recreated these
        // lookups return them and the listeners show them rather than adding a second copy. On a
        // first start both lookups give null.
        fansFragment = (UserAttentionFragment) fragmentManager.findFragmentByTag("fans");
        attentionFragment = (UserAttentionFragment) fragmentManager.findFragmentByTag("attention");
        attentionType = getIntent().getIntExtra(UserAttentionFragment.KEY_ATTENTION_TYPE, UserAttentionFragment.TYPE_FANS);
        attentionUid = getIntent().getStringExtra(UserAttentionFragment.KEY_ATTENTION_UID);
        ApiManager.getInstance().dmpEvent(this, "notes_to_follow");
    }

    @Override
    protected void initListeners() {
        addAttentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(UserAttentionAddActivity.class);
            }
        });

        fansButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each listener opens its own transaction and commits it whichever branch runs, so
                // an uncheck event commits an empty transaction.
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                if (isChecked) {
                    fansView.setVisibility(View.VISIBLE);
                    // Unchecking the other button fires its listener with isChecked false, and
                    // that listener calls setChecked(true) on this button. This button is already
                    // checked, so CompoundButton does not notify again and the chain stops here.
                    attentionButton.setChecked(false);
                    if (attentionFragment != null) {
                        beginTransaction.hide(attentionFragment);
                    }
                    // The fragment is created only on the tab's first selection and is tagged
                    // "fans" so initData can find it later. After that it is only shown.
                    if (fansFragment == null) {
                        fansFragment = UserAttentionFragment.newInstance(UserAttentionFragment.TYPE_FANS, attentionUid);
                        beginTransaction.add(R.id.attention_content, fansFragment, "fans");
                    } else {
                        beginTransaction.show(fansFragment);
                    }
                    buttonView.setTextColor(getResources().getColor(R.color.color_note_f59fb4));
                    ApiManager.getInstance().dmpEvent(UserAttentionActivity.this, "notes_to_my_fans");
                } else {
                    // When this tab is unchecked, the other one is checked so the pair does not
                    // end with neither selected. The other button's listener then swaps the
                    // fragments.
                    attentionButton.setChecked(true);
                    fansView.setVisibility(View.INVISIBLE);
                    buttonView.setTextColor(getResources().getColor(R.color.text_black));
                }
                beginTransaction.commit();
            }
        });
        attentionButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                if (isChecked) {
                    fansButton.setChecked(false);
                    attentionView.setVisibility(View.VISIBLE);
                    if (fansFragment != null) {
                        beginTransaction.hide(fansFragment);
                    }
                    if (attentionFragment == null) {
                        attentionFragment = UserAttentionFragment.newInstance(UserAttentionFragment.TYPE_ATTENTION, attentionUid);
                        beginTransaction.add(R.id.attention_content, attentionFragment, "attention");
                    } else {
                        beginTransaction.show(attentionFragment);
                    }
                    buttonView.setTextColor(getResources().getColor(R.color.color_note_f59fb4));
                    ApiManager.getInstance().dmpEvent(UserAttentionActivity.this, "notes_to_my_follow");
                } else {
                    fansButton.setChecked(true);
                    attentionView.setVisibility(View.INVISIBLE);
                    buttonView.setTextColor(getResources().getColor(R.color.text_black));
                }
                beginTransaction.commit();
            }
        });
        // Checking here fires the listener set above, which adds the first fragment. For example,
        // TYPE_ATTENTION checks attentionButton and creates the attention fragment with
        // attentionUid.
        if (attentionType == UserAttentionFragment.TYPE_ATTENTION) {
            attentionButton.setChecked(true);
        } else {
            fansButton.setChecked(true);
        }
    }
}
